/*
 * Holds typed references to the views of the message_chat_danmaku_input layout: an editable
 * content field, an input counter, tips, a title, a recharge label and cancel and confirm buttons.
 * Callers get an instance from inflate, which builds the layout and then calls bind, or from bind
 * on a view tree that already exists. bind looks up each child by id and stops at the first one it
 * cannot find, so any binding that is returned has every field filled.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.message.presentation.chat.ui.layout.input.TIMMentionEditText;
import com.valdelor.shares.R;

/**
 * Instances exist only once all seven children have been found, because the private constructor is
 * called from bind alone.
 */
public final class MessageChatDanmakuInputBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the inflated root to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnRecharge;

  @NonNull
  public final TIMMentionEditText content;

  @NonNull
  public final AppCompatTextView inputNum;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final MaterialButton mbSure;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MessageChatDanmakuInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnRecharge, @NonNull TIMMentionEditText content,
      @NonNull AppCompatTextView inputNum, @NonNull MaterialButton mbCancel,
      @NonNull MaterialButton mbSure, @NonNull AppCompatTextView tvTips,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.content = content;
    this.inputNum = inputNum;
    this.mbCancel = mbCancel;
    this.mbSure = mbSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatDanmakuInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatDanmakuInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated layout rather than the parent;
    // a non-null parent only supplies layout params, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.message_chat_danmaku_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatDanmakuInputBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break out of the labelled block the
    // error names the view that was missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and only the first missing id is reported, even when several
      // views are absent.
      id = R.id.btn_recharge;
      AppCompatTextView btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.content;
      TIMMentionEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inputNum;
      AppCompatTextView inputNum = rootView.findViewById(id);
      if (inputNum == null) {
        break missingId;
      }

      id = R.id.mbCancel;
      MaterialButton mbCancel = rootView.findViewById(id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mbSure;
      MaterialButton mbSure = rootView.findViewById(id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MessageChatDanmakuInputBinding((ConstraintLayout) rootView, btnRecharge, content,
          inputNum, mbCancel, mbSure, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/tv_tips when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
