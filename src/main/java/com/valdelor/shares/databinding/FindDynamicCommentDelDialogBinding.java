/*
 * Binds the find_dynamic_comment_del_dialog layout: a cancel and a delete TextView under a
 * LinearLayoutCompat root. inflate inflates and hands the root to bind, which looks up btn_cancel
 * then btn_del and fails on the first absent one.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class FindDynamicCommentDelDialogBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final TextView btnCancel;

  public final TextView btnDel;

  private FindDynamicCommentDelDialogBinding(LinearLayoutCompat rootView,
      TextView btnCancel, TextView btnDel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDel = btnDel;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FindDynamicCommentDelDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      // The root is cast, not searched; ClassCastException arises here if the layout's top element
      // is not a LinearLayoutCompat.
      return new FindDynamicCommentDelDialogBinding((LinearLayoutCompat) rootView, btnCancel,
          btnDel);
    }
    // Reached only through a break, so id is always one of the two ids just assigned and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FindDynamicCommentDelDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindDynamicCommentDelDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_dynamic_comment_del_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
