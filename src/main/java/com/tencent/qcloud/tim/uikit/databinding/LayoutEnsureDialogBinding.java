/*
 * Binds the layout_ensure_dialog layout: a LinearLayout root with four TextViews, namely a title,
 * an info line and two action views under positive_button and negative_button. bind checks them in
 * that order, then wraps the root. The first absent view ends the checks with a
 * NullPointerException naming it.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutEnsureDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutEnsureDialogBinding(LinearLayout rootView, TextView title,
      TextView dialogInfoTxt, TextView positiveButton,
      TextView negativeButton) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutEnsureDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEnsureDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added by addView rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.layout_ensure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEnsureDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_title_txt;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // dialog_info_txt is the one lookup this dialog has in place of the input_edit view in
      // LayoutDialogBinding.
      id = R.id.dialog_info_txt;
      TextView dialogInfoTxt = rootView.findViewById(id);
      if (dialogInfoTxt == null) {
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

      // All four finds succeeded by this point, but the cast still fails if the layout's root is
      // not a LinearLayout.
      return new LayoutEnsureDialogBinding((LinearLayout) rootView, title, dialogInfoTxt,
          positiveButton, negativeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
