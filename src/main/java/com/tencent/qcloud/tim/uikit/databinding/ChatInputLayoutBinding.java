/*
 * Builds a view binding for the chat input bar, a LinearLayout root with eleven required child
 * views: buttons, the mention-aware text field, and the voice-record controls. Both inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and then hand it to
 * bind. bind checks each id in the order the constructor takes its arguments and stops at the
 * first lookup that returns null. The resource name of that id is then raised in a
 * NullPointerException, so a layout edit that drops or renames any of these ids fails at bind time
 * rather than later.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.message.presentation.chat.ui.layout.input.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it must be a LinearLayout because bind casts to
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  public ChatInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonFaceLayout,
      @NonNull MaterialButton buttonMoreInputLayout,
      @NonNull ConstraintLayout chatInput,
      @NonNull TIMMentionEditText chatInputEdit,
      @NonNull Button chatInputHistory, @NonNull ImageView chatInputReturn,
      @NonNull ImageView recordDelImg, @NonNull FrameLayout recordFrame,
      @NonNull Button recordTip, @NonNull TextView rocordVoice,
      @NonNull ImageView voicePreCl) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and false, so the result
    // has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from the parent but
    // leaves adding to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.chatInputLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labelled block: every break lands after the return, where id still holds the most recent id
    // tried. For example, if the first five views resolve but chatInputReturn is absent, the
    // exception reports the chatInputReturn id and none of the later ids are searched.
    missingId: {
      id = ViewIdRes.buttonFaceLayout;
      MaterialButton buttonFaceLayout = rootView.findViewById(id);
      if (buttonFaceLayout == null) {
        break missingId;
      }

      id = ViewIdRes.buttonMoreInputLayout;
      MaterialButton buttonMoreInputLayout = rootView.findViewById(id);
      if (buttonMoreInputLayout == null) {
        break missingId;
      }

      id = ViewIdRes.chatInput;
      ConstraintLayout chatInput = rootView.findViewById(id);
      if (chatInput == null) {
        break missingId;
      }

      id = ViewIdRes.chatInputEdit;
      // findViewById is generic, so the assignment casts the found view to TIMMentionEditText; a
      // view of another class under this id throws ClassCastException rather than breaking out.
      TIMMentionEditText chatInputEdit = rootView.findViewById(id);
      if (chatInputEdit == null) {
        break missingId;
      }

      id = ViewIdRes.chatInputHistory;
      Button chatInputHistory = rootView.findViewById(id);
      if (chatInputHistory == null) {
        break missingId;
      }

      id = ViewIdRes.chatInputReturn;
      ImageView chatInputReturn = rootView.findViewById(id);
      if (chatInputReturn == null) {
        break missingId;
      }

      id = ViewIdRes.recordDelImg;
      ImageView recordDelImg = rootView.findViewById(id);
      if (recordDelImg == null) {
        break missingId;
      }

      id = ViewIdRes.recordFrame;
      FrameLayout recordFrame = rootView.findViewById(id);
      if (recordFrame == null) {
        break missingId;
      }

      id = ViewIdRes.recordTip;
      Button recordTip = rootView.findViewById(id);
      if (recordTip == null) {
        break missingId;
      }

      id = ViewIdRes.rocordVoice;
      TextView rocordVoice = rootView.findViewById(id);
      if (rocordVoice == null) {
        break missingId;
      }

      id = ViewIdRes.voicePreCl;
      ImageView voicePreCl = rootView.findViewById(id);
      if (voicePreCl == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null; arguments go in the same order as the
      // checks above.
      return new ChatInputLayoutBinding((LinearLayout) rootView, buttonFaceLayout,
          buttonMoreInputLayout, chatInput, chatInputEdit, chatInputHistory, chatInputReturn,
          recordDelImg, recordFrame, recordTip, rocordVoice, voicePreCl);
    }
    // The id left by the last failed step is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
