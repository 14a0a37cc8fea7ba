/*
 * Binds the find_dynamic_more_dialog layout, with three numbered text views and a cancel text view
 * under a ConstraintLayout root. inflate builds the tree and forwards its root to bind, which
 * looks up btn1, btn2, btn3 and btn_cancel in that order and returns a binding only when all four
 * are present. Every field is therefore non-null once a binding exists.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class FindDynamicMoreDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView btn1;

  public final AppCompatTextView btn2;

  public final AppCompatTextView btn3;

  public final AppCompatTextView btnCancel;

  private FindDynamicMoreDialogBinding(ConstraintLayout rootView, AppCompatTextView btn1,
      AppCompatTextView btn2, AppCompatTextView btn3, AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnCancel = btnCancel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindDynamicMoreDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: if btn2 and btn_cancel are both
      // absent, the exception names btn2, because the break happens at the first failure.
      id = R.id.btn1;
      AppCompatTextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      AppCompatTextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      AppCompatTextView btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      return new FindDynamicMoreDialogBinding((ConstraintLayout) rootView, btn1, btn2, btn3,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FindDynamicMoreDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindDynamicMoreDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the layout
    // root that bind expects; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.find_dynamic_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
