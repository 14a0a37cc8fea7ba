/*
 * Binds the notice bar layout: a FrameLayout root with a close image and a text view. inflate
 * produces the tree and bind checks both ids, returning a binding or throwing with the name of the
 * first id not found.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

/** The Android view binding class that corresponds to {@code chat_notice_layout.xml}. */
public final class ChatNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView noticeContent;

  private ChatNoticeLayoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView btnClose, @NonNull final AppCompatTextView noticeContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.noticeContent = noticeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView below, if at
    // all.
    View root = inflater.inflate(R.layout.chat_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the same bind path runs, so a tree missing a child throws even
    // after it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ChatNoticeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The close button's id is written as an integer literal; the lookup and error path use it
      // like an R.id value.
      id = 2131362086;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.notice_content;
      AppCompatTextView noticeContent = rootView.findViewById(id);
      if (noticeContent == null) {
        break missingId;
      }

      // Runs only once both views were found; the cast needs a FrameLayout root.
      return new ChatNoticeLayoutBinding((FrameLayout) rootView, btnClose, noticeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
