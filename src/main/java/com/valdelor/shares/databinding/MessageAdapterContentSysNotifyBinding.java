/*
 * Gives typed access to the views of the message_adapter_content_sys_notify layout, whose root
 * LinearLayout also serves as layoutMsg. Both inflate overloads inflate the layout and hand the
 * root to bind. bind finds the two text views and builds the binding through the private
 * constructor, so each field is set once.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageAdapterContentSysNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final LinearLayout layoutMsg;

  @NonNull
  public final AppCompatTextView msgBodyTv;

  private MessageAdapterContentSysNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAction, @NonNull LinearLayout layoutMsg,
      @NonNull AppCompatTextView msgBodyTv) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layoutMsg = layoutMsg;
    this.msgBodyTv = msgBodyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentSysNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentSysNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters only. addView attaches
    // the view afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_content_sys_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentSysNotifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set just before each lookup, so after a break it still holds the ID that was not
    // found.
    missingId: {
      id = R.id.btn_action;
      AppCompatTextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // The root is cast, not searched: a root that is not a LinearLayout throws
      // ClassCastException before msg_body_tv is checked.
      LinearLayout layoutMsg = (LinearLayout) rootView;

      id = R.id.msg_body_tv;
      AppCompatTextView msgBodyTv = rootView.findViewById(id);
      if (msgBodyTv == null) {
        break missingId;
      }

      return new MessageAdapterContentSysNotifyBinding((LinearLayout) rootView, btnAction,
          layoutMsg, msgBodyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
