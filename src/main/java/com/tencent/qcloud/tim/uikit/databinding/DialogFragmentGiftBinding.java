/*
 * Binds the dialog_fragment_gift layout under a LinearLayout root. inflate builds the tree
 * unattached and hands the root to bind. bind checks five child ids in order and stops with a
 * NullPointerException naming the first one absent. The root is passed to the constructor twice,
 * as rootView and as dialogLayout, and the resulting fields give callers the two button views, the
 * gift layout and the two text views.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.gift.InputGiftLayout;
import com.tencent.qcloud.tim.uikit.R;

public final class DialogFragmentGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final InputGiftLayout giftLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userText;

  public DialogFragmentGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView sendButton,
      @NonNull InputGiftLayout giftLayout, @NonNull LinearLayout dialogLayout,
      @NonNull TextView titleText, @NonNull TextView userText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sendButton = sendButton;
    this.giftLayout = giftLayout;
    this.titleText = titleText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root. When attachToParent is true, parent must
    // be non-null so the root can be added to it.
    View root = inflater.inflate(R.layout.dialog_fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGiftBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Only the first missing id is reported. A layout lacking both send_button and user_text names
    // send_button.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      // Here gift_layout must resolve to an InputGiftLayout, otherwise the assignment throws
      // ClassCastException.
      InputGiftLayout giftLayout = rootView.findViewById(id);
      if (giftLayout == null) {
        break missingId;
      }

      // The cast happens before title_text and user_text are checked, so a root that is not a
      // LinearLayout fails with ClassCastException even when those ids are also missing.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_text;
      TextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      // dialogLayout appears twice because the root view doubles as the dialog layout argument.
      return new DialogFragmentGiftBinding(dialogLayout, cancelButton, sendButton, giftLayout,
          dialogLayout, titleText, userText);
    }
    // The failed id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
