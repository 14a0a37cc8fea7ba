/*
 * Wraps the message_adapter_content_text layout, whose root is itself the single
 * AppCompatTextView, so getRoot and msgBodyTv refer to the same view. inflate inflates the layout
 * and passes the root to bind, which needs no child lookup.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageAdapterContentTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView msgBodyTv;

  private MessageAdapterContentTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView msgBodyTv) {
    this.rootView = rootView;
    this.msgBodyTv = msgBodyTv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching happens through addView after
    // inflation with attach false.
    View root = inflater.inflate(R.layout.message_adapter_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here; there is no missing-ID error
    // path in this binding.
    AppCompatTextView msgBodyTv = (AppCompatTextView) rootView;

    return new MessageAdapterContentTextBinding((AppCompatTextView) rootView, msgBodyTv);
  }
}
