/*
 * Binds the message_fragment_chat layout, whose FrameLayout root holds a ChatLayout and an error
 * text view. inflate creates the tree and then calls bind, which requires both children and throws
 * with the missing id's name if either is absent.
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

public final class MessageFragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final AppCompatTextView error;

  private MessageFragmentChatBinding(@NonNull FrameLayout rootView,
      @NonNull ChatLayout chatLayout, @NonNull AppCompatTextView error) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.error = error;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the fragment layout itself, which is what bind must
    // receive; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.message_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatLayout;
      ChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      // This cast needs the layout root to be a FrameLayout; a different root type throws
      // ClassCastException here.
      return new MessageFragmentChatBinding((FrameLayout) rootView, chatLayout, error);
    }
    // If chatLayout is found but error is not, id still holds R.id.error, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
