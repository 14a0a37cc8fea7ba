/*
 * Binds the message_dialog_notify layout, which has five children (desc, icon, title, tv1 and
 * tvTime) under a ConstraintLayout root. inflate creates the views and passes the root to bind.
 * bind resolves each id in turn and either builds the binding or throws, naming the first id that
 * was not found.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageDialogNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so only bind can create an instance, and only after every lookup has passed; each
   * field is therefore non-null.
   */
  private MessageDialogNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull ImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
    this.tv1 = tv1;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the dialog's own root even when a parent is given;
    // the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.message_dialog_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The checks run as desc, icon, title, tv1, tvTime; if desc and tvTime are both missing, only
    // desc appears in the exception.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new MessageDialogNotifyBinding((ConstraintLayout) rootView, desc, icon, title, tv1,
          tvTime);
    }
    // The NullPointerException message is the fixed prefix followed by the full resource name of
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
