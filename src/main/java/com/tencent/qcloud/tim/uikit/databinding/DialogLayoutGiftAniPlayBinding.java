/*
 * Binds the dialog_layout_gift_ani_play layout: a FrameLayout root holding an ImageView and an
 * SVGAImageView. inflate builds the unattached tree and passes the root to bind. bind checks
 * gift_ani_image_view and then gift_ani_player, and throws NullPointerException naming the first
 * one missing. Both child views and the root are kept as public fields.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.R;

public final class DialogLayoutGiftAniPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView giftImageView;

  @NonNull
  public final SVGAImageView giftAniPlayer;

  public DialogLayoutGiftAniPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView giftImageView, @NonNull SVGAImageView giftAniPlayer) {
    this.rootView = rootView;
    this.giftImageView = giftImageView;
    this.giftAniPlayer = giftAniPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGiftAniPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGiftAniPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the FrameLayout root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_layout_gift_ani_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGiftAniPlayBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The id here is gift_ani_image_view while the field is giftImageView, so any layout change
      // must keep this id or update the lookup.
      id = R.id.gift_ani_image_view;
      ImageView giftImageView = rootView.findViewById(id);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.gift_ani_player;
      // gift_ani_player must be an SVGAImageView or a subclass; another type fails with
      // ClassCastException on assignment.
      SVGAImageView giftAniPlayer = rootView.findViewById(id);
      if (giftAniPlayer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both lookups pass.
      return new DialogLayoutGiftAniPlayBinding((FrameLayout) rootView, giftImageView,
          giftAniPlayer);
    }
    // The exception names, in package:type/entry form, the id that was being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
