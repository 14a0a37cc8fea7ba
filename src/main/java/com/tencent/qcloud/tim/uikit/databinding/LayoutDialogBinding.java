/*
 * Binds the layout_dialog layout, a LinearLayout holding a title, an EditText for input and two
 * TextViews under positive_button and negative_button. bind looks them up in that order and builds
 * the binding only when all four exist.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutDialogBinding(LinearLayout rootView, TextView title,
      EditText inputEditText, TextView positiveButton,
      TextView negativeButton) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attachment happens below, and only when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // dialog_title_txt, positive_button and negative_button are also the IDs
      // LayoutEnsureDialogBinding looks up. This layout differs by its input_edit view.
      id = R.id.dialog_title_txt;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      return new LayoutDialogBinding((LinearLayout) rootView, title, inputEditText, positiveButton,
          negativeButton);
    }
    // Reached only through a break, so id is the first of the four IDs whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
