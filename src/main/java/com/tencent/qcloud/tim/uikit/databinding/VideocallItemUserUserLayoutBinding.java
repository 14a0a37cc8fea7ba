/*
 * Binds videocall_item_user_user_layout by inflating it straight into a required parent, then
 * searching that parent for a CardView, a SquareImageView, a ProgressBar, a TXCloudVideoView and a
 * TextView. Because the layout is attached at inflation time, there is no inflate that works
 * without a parent and no bind of the inflated layout alone.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.SquareImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;


import java.util.Objects;

/**
 * A view binding whose layout is inflated directly into the given parent; the views are then
 * bound from that parent.
 */
public final class VideocallItemUserUserLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, which after inflate is the parent, not the inflated
   * layout.
   */
  @NonNull
  public final View root;

  public VideocallItemUserUserLayoutBinding(@NonNull View root, @NonNull CardView cardView,
      @NonNull SquareImageView cover, @NonNull ProgressBar loadingProgress,
      @NonNull TXCloudVideoView txVideoView, @NonNull TextView userVolume) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static VideocallItemUserUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails with the message parent before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent and returns parent, so the result is
    // not kept and bind searches from parent instead.
    inflater.inflate(LayoutIds.videocall_item_user_user_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VideocallItemUserUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up anywhere under rootView; if the parent already holds other views
    // with these ids, the first match found is the one bound.
    missingId: {
      id = ViewIdRes.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIdRes.cover;
      SquareImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIdRes.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = ViewIdRes.tx_video_view;
      TXCloudVideoView txVideoView = rootView.findViewById(id);
      if (txVideoView == null) {
        break missingId;
      }

      id = ViewIdRes.user_volume;
      TextView userVolume = rootView.findViewById(id);
      if (userVolume == null) {
        break missingId;
      }

      return new VideocallItemUserUserLayoutBinding(rootView, cardView, cover, loadingProgress,
          txVideoView, userVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
