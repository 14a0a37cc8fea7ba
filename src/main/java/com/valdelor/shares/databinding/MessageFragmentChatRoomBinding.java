/*
 * Binds the message_fragment_chat_room layout: a FrameLayout root holding a ChatLayout, a
 * DanmakuView from the danmaku library and an error text view. It uses the same chatLayout and
 * error ids as the plain chat fragment binding but also requires danmakuView. A layout that lacks
 * that view fails in bind, with the resource name of danmakuView in the exception.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.chat.ui.ChatLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class MessageFragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatLayout chatLayout;

  /**
   * Looked up by id like the other children; the binding only holds the reference and does not
   * configure or start the view.
   */
  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final AppCompatTextView error;

  private MessageFragmentChatRoomBinding(@NonNull FrameLayout rootView,
      @NonNull ChatLayout chatLayout, @NonNull DanmakuView danmakuView,
      @NonNull AppCompatTextView error) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.danmakuView = danmakuView;
    this.error = error;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and a non-null parent only lends its
    // layout params.
    View root = inflater.inflate(R.layout.message_fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is chatLayout, danmakuView, error; the first null lookup ends the block and
    // is the only one reported.
    missingId: {
      id = R.id.chatLayout;
      ChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      // Needs the layout root to be a FrameLayout, or the cast throws ClassCastException.
      return new MessageFragmentChatRoomBinding((FrameLayout) rootView, chatLayout, danmakuView,
          error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
