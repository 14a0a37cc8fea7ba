/*
 * Binds the input dialog layout: a ConstraintLayout root with an edit text, confirm and cancel
 * buttons and two text views. bind() resolves each by id in a fixed order and reports the first
 * one missing via NullPointerException.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;


/**
 * 对话框_输入
 */
public final class CommonDialogInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatEditText content;

  public final MaterialButton mbSure;

  public final MaterialButton mbCancel;

  public final AppCompatTextView tvTips;

  public final AppCompatTextView messageText;

  /**
   * Parameters land in fields under other names: inputEditText to content, confirmButton to
   * mbSure, cancelButton to mbCancel, titleText to tvTips.
   */
  private CommonDialogInputBinding(ConstraintLayout rootView,
      AppCompatEditText inputEditText, MaterialButton confirmButton,
      MaterialButton cancelButton, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    this.rootView = rootView;
    this.content = inputEditText;
    this.mbSure = confirmButton;
    this.mbCancel = cancelButton;
    this.tvTips = titleText;
    this.messageText = messageText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonDialogInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent; addView follows only when
    // attachToParent is true, requiring a non-null parent.
    View root = inflater.inflate(AppResources.layoutCommonDialogInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogInputBinding bind(View rootView) {
    int id;
    missingId: {
      // The edit text is found under the subtitle id, and the view with that id here must be an
      // AppCompatEditText or the cast throws.
      id = AppIds.subtitle;
      AppCompatEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      // In this layout the confirm and cancel ids must resolve to MaterialButton instances.
      id = AppIds.confirm;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppIds.cancel;
      MaterialButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // tvTips comes from the inputTitle id, while messageText comes from the title id.
      id = AppIds.inputTitle;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = AppIds.title;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new CommonDialogInputBinding((ConstraintLayout) rootView, inputEditText, confirmButton,
          cancelButton, titleText, messageText);
    }
    // The missing view is reported by resource name, taken from the last id set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
