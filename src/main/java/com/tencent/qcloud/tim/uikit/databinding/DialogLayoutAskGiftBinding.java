/*
 * Binds the dialog_layout_ask_gift layout under a LinearLayout root. inflate builds the tree
 * unattached and passes its root to bind. bind checks text_button, gift_image_view and
 * ask_gift_title in that order, and the first one absent ends binding with a NullPointerException
 * naming it. The three found views and the root are stored as public fields.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class DialogLayoutAskGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final ImageView giftImageView;

  @NonNull
  public final TextView titleText;

  public DialogLayoutAskGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textButton, @NonNull ImageView giftImageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.textButton = textButton;
    this.giftImageView = giftImageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutAskGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutAskGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's root itself. attachToParent true needs a non-null parent for the
    // manual addView.
    View root = inflater.inflate(R.layout.dialog_layout_ask_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutAskGiftBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Checks stop at the first null, so a layout missing both gift_image_view and ask_gift_title
    // reports gift_image_view.
    missingId: {
      id = R.id.text_button;
      TextView textButton = rootView.findViewById(id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.gift_image_view;
      ImageView giftImageView = rootView.findViewById(id);
      if (giftImageView == null) {
        break missingId;
      }

      // The view stored in titleText comes from the ask_gift_title id, so the layout must use that
      // id for the title.
      id = R.id.ask_gift_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogLayoutAskGiftBinding((LinearLayout) rootView, textButton, giftImageView,
          titleText);
    }
    // The message carries the failed id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
