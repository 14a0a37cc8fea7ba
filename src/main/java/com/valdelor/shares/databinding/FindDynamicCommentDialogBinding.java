/*
 * Binds the find_dynamic_comment_dialog layout, holding a TIMMentionEditText input and an
 * AppCompatTextView send control under a LinearLayoutCompat root. inflate inflates the layout and
 * passes its root to bind, which resolves content_input then send_btn and builds the binding only
 * when both exist.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.chat.ui.layout.input.TIMMentionEditText;

public final class FindDynamicCommentDialogBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final TIMMentionEditText contentInput;

  public final AppCompatTextView sendBtn;

  private FindDynamicCommentDialogBinding(LinearLayoutCompat rootView,
      TIMMentionEditText contentInput, AppCompatTextView sendBtn) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.sendBtn = sendBtn;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FindDynamicCommentDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_input;
      // The generic findViewById result is cast to TIMMentionEditText at assignment, so a view of
      // another type under content_input throws ClassCastException rather than returning null.
      TIMMentionEditText contentInput = rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatTextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      return new FindDynamicCommentDialogBinding((LinearLayoutCompat) rootView, contentInput,
          sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FindDynamicCommentDialogBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root's layout_ attributes have no container
    // to resolve against until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static FindDynamicCommentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_dynamic_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
