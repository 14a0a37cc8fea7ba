/*
 * Gives typed access to the two text views of the message_adapter_content_tips layout under a
 * LinearLayout root. inflate builds the view tree and defers to bind, which looks up chat_time_tv
 * and then chat_tips_tv and constructs the binding only when both exist.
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

public final class MessageAdapterContentTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView chatTimeTv;

  @NonNull
  public final AppCompatTextView chatTipsTv;

  /**
   * Reached only from bind, after both lookups succeed, so neither field is null.
   */
  private MessageAdapterContentTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView chatTimeTv, @NonNull AppCompatTextView chatTipsTv) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.chatTipsTv = chatTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching is left to addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_adapter_content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If both views are absent, id still holds chat_time_tv at the break, so that is the name
    // reported.
    missingId: {
      id = R.id.chat_time_tv;
      AppCompatTextView chatTimeTv = rootView.findViewById(id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.chat_tips_tv;
      AppCompatTextView chatTipsTv = rootView.findViewById(id);
      if (chatTipsTv == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-LinearLayout root with both
      // children present fails with ClassCastException.
      return new MessageAdapterContentTipsBinding((LinearLayout) rootView, chatTimeTv, chatTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
