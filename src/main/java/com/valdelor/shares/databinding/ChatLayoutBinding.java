/*
 * Gives typed access to the chat screen layout: a ConstraintLayout root with eight required
 * children, among them title bar, notice, message and input layouts from the app's own packages,
 * plus two text views, an image and a LinearLayout. The inflate overloads only build the view
 * tree; bind does the work, checking the eight ids in turn and stopping at the first one missing.
 * A binding therefore exists only when every child was found. Its fields are final and set once in
 * the private constructor.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.chat.ui.component.NoticeLayout;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout;
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout;

/** The Android view binding class that corresponds to {@code chat_layout.xml}. */
public final class ChatLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatAtTextView;

  @NonNull
  public final InputLayout chatInputLayout;

  @NonNull
  public final MessageLayout chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final AppCompatTextView recordingTips;

  @NonNull
  public final LinearLayout voiceRecordingView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field here is ever
   * null.
   */
  private ChatLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView chatAtTextView,
      @NonNull final InputLayout chatInputLayout,
      @NonNull final MessageLayout chatMessageLayout,
      @NonNull final NoticeLayout chatNoticeLayout,
      @NonNull final TitleBarLayout chatTitleBar,
      @NonNull final ImageView recordingIcon,
      @NonNull final AppCompatTextView recordingTips,
      @NonNull final LinearLayout voiceRecordingView) {
    this.rootView = rootView;
    this.chatAtTextView = chatAtTextView;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTitleBar = chatTitleBar;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.voiceRecordingView = voiceRecordingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root then gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater derives the root's layout params from it; false keeps the root
    // detached until the optional addView below.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order of the fields; if several ids are absent, only the first one in
      // this order is reported.
      id = R.id.chat_at_textView;
      AppCompatTextView chatAtTextView = rootView.findViewById(id);
      if (chatAtTextView == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputLayout chatInputLayout = rootView.findViewById(id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageLayout chatMessageLayout = rootView.findViewById(id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = rootView.findViewById(id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = rootView.findViewById(id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      AppCompatTextView recordingTips = rootView.findViewById(id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      LinearLayout voiceRecordingView = rootView.findViewById(id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; on a root of another type, bind fails
      // here after all eight lookups succeed.
      return new ChatLayoutBinding((ConstraintLayout) rootView, chatAtTextView, chatInputLayout,
          chatMessageLayout, chatNoticeLayout, chatTitleBar, recordingIcon, recordingTips,
          voiceRecordingView);
    }
    // id still holds the failed lookup's id; getResourceName gives its full name, in the form
    // <package>:id/chat_title_bar when the title bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
