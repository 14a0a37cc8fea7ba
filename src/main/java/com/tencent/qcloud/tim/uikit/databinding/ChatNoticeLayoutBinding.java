/*
 * Builds a view binding for a notice bar, a FrameLayout root with a close icon and a message text.
 * inflate always finishes in bind. bind looks for the close icon, then the text, and throws a
 * NullPointerException with the resource name of the first missing id. When both are present it
 * wraps the root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class ChatNoticeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ChatNoticeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView chatNoticeClose, @NonNull TextView chatNoticeTextMessage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.chatNoticeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNoticeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break bypasses the return and reaches the throw with id still set to the view not found;
    // if chatNoticeClose is missing, the text view is not searched.
    missingId: {
      id = ViewIdRes.chatNoticeClose;
      ImageView chatNoticeClose = rootView.findViewById(id);
      if (chatNoticeClose == null) {
        break missingId;
      }

      id = ViewIdRes.chatNoticeTextMessage;
      TextView chatNoticeTextMessage = rootView.findViewById(id);
      if (chatNoticeTextMessage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new ChatNoticeLayoutBinding((FrameLayout) rootView, chatNoticeClose,
          chatNoticeTextMessage);
    }
    // The numeric id is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
