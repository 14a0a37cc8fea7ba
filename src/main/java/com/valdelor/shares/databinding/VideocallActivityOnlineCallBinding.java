/*
 * Binds the online call screen, a ConstraintLayout holding 22 required views: text buttons and
 * labels, two ConstraintLayout Groups, a Guideline, a waiting row, the sponsor avatar and shade,
 * and a TRTCVideoLayoutManager. inflate creates the tree, optionally adds it to a parent and
 * passes the root to bind. bind checks each id in a fixed order and throws at the first one
 * absent. The views then stay reachable through the public final fields for as long as the binding
 * lives.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.call.ui.TRTCVideoLayoutManager;

public final class VideocallActivityOnlineCallBinding implements ViewBinding {
  /**
   * This is the cast root of the inflated tree, and getRoot returns it with its ConstraintLayout
   * type.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnGame;

  public final AppCompatTextView btnGift;

  public final AppCompatTextView btnMuteVideo;

  public final AppCompatTextView callPrice;

  public final AppCompatTextView calling;

  public final AppCompatTextView freeBullet;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so
   * groupActionViews and groupSponsor each show or hide a set of views in one call.
   */
  public final Group groupActionViews;

  public final Group groupSponsor;

  /**
   * This is typed as AppCompatTextView despite the img prefix, as are imgHangup, imgMute,
   * imgMuteVideo and imgSwitchCamera; only imgSponsorAvatar and shadeSponsor are ImageViews.
   */
  public final AppCompatTextView imgDialing;

  public final AppCompatTextView imgHangup;

  public final AppCompatTextView imgMute;

  public final AppCompatTextView imgMuteVideo;

  public final ImageView imgSponsorAvatar;

  public final AppCompatTextView imgSwitchCamera;

  public final LinearLayout llWaiting;

  public final ImageView shadeSponsor;

  /**
   * A Guideline draws nothing and only positions other views by constraint, yet bind still
   * requires it like any visible view.
   */
  public final Guideline topGuideLine;

  /**
   * This is a custom view type from the call UI package; the layout must contain it under exactly
   * this class for the lookup to succeed.
   */
  public final TRTCVideoLayoutManager trtcLayoutManager;

  public final AppCompatTextView tvHint;

  public final AppCompatTextView tvSponsorUserName;

  public final AppCompatTextView tvSponsorVideoTag;

  public final AppCompatTextView tvTime;

  private VideocallActivityOnlineCallBinding(ConstraintLayout rootView, AppCompatTextView btnGame,
      AppCompatTextView btnGift, AppCompatTextView btnMuteVideo, AppCompatTextView callPrice,
      AppCompatTextView calling, AppCompatTextView freeBullet, Group groupActionViews,
      Group groupSponsor, AppCompatTextView imgDialing, AppCompatTextView imgHangup,
      AppCompatTextView imgMute, AppCompatTextView imgMuteVideo, ImageView imgSponsorAvatar,
      AppCompatTextView imgSwitchCamera, LinearLayout llWaiting, ImageView shadeSponsor,
      Guideline topGuideLine, TRTCVideoLayoutManager trtcLayoutManager, AppCompatTextView tvHint,
      AppCompatTextView tvSponsorUserName, AppCompatTextView tvSponsorVideoTag,
      AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnMuteVideo = btnMuteVideo;
    this.callPrice = callPrice;
    this.calling = calling;
    this.freeBullet = freeBullet;
    this.groupActionViews = groupActionViews;
    this.groupSponsor = groupSponsor;
    this.imgDialing = imgDialing;
    this.imgHangup = imgHangup;
    this.imgMute = imgMute;
    this.imgMuteVideo = imgMuteVideo;
    this.imgSponsorAvatar = imgSponsorAvatar;
    this.imgSwitchCamera = imgSwitchCamera;
    this.llWaiting = llWaiting;
    this.shadeSponsor = shadeSponsor;
    this.topGuideLine = topGuideLine;
    this.trtcLayoutManager = trtcLayoutManager;
    this.tvHint = tvHint;
    this.tvSponsorUserName = tvSponsorUserName;
    this.tvSponsorVideoTag = tvSponsorVideoTag;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideocallActivityOnlineCallBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and no attaching leaves the root free of container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static VideocallActivityOnlineCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false with a non-null parent still applies the parent's layout params, and the manual
    // addView keeps the inflated root as what bind receives. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.videocall_activity_online_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideocallActivityOnlineCallBinding bind(View rootView) {
    int id;
    // Each null check breaks out of this block and skips the constructor; id keeps the last id
    // tried, so the error names the missing view.
    missingId: {
      id = R.id.btn_game;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // the right id but a different class throws ClassCastException instead of reaching the null
      // check.
      AppCompatTextView btnGame = rootView.findViewById(id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      AppCompatTextView btnGift = rootView.findViewById(id);
      if (btnGift == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike btn_game, and it is separate from imgMuteVideo;
      // both must be present.
      id = R.id.btnMuteVideo;
      AppCompatTextView btnMuteVideo = rootView.findViewById(id);
      if (btnMuteVideo == null) {
        break missingId;
      }

      id = R.id.call_price;
      AppCompatTextView callPrice = rootView.findViewById(id);
      if (callPrice == null) {
        break missingId;
      }

      id = R.id.calling;
      AppCompatTextView calling = rootView.findViewById(id);
      if (calling == null) {
        break missingId;
      }

      id = R.id.free_bullet;
      AppCompatTextView freeBullet = rootView.findViewById(id);
      if (freeBullet == null) {
        break missingId;
      }

      id = R.id.group_action_views;
      Group groupActionViews = rootView.findViewById(id);
      if (groupActionViews == null) {
        break missingId;
      }

      id = R.id.group_sponsor;
      Group groupSponsor = rootView.findViewById(id);
      if (groupSponsor == null) {
        break missingId;
      }

      id = R.id.imgDialing;
      AppCompatTextView imgDialing = rootView.findViewById(id);
      if (imgDialing == null) {
        break missingId;
      }

      id = R.id.imgHangup;
      AppCompatTextView imgHangup = rootView.findViewById(id);
      if (imgHangup == null) {
        break missingId;
      }

      id = R.id.imgMute;
      AppCompatTextView imgMute = rootView.findViewById(id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.imgMuteVideo;
      AppCompatTextView imgMuteVideo = rootView.findViewById(id);
      if (imgMuteVideo == null) {
        break missingId;
      }

      // This is one of only two ImageView lookups here; a text view with this id would fail the
      // assignment cast.
      id = R.id.img_sponsor_avatar;
      ImageView imgSponsorAvatar = rootView.findViewById(id);
      if (imgSponsorAvatar == null) {
        break missingId;
      }

      id = R.id.imgSwitchCamera;
      AppCompatTextView imgSwitchCamera = rootView.findViewById(id);
      if (imgSwitchCamera == null) {
        break missingId;
      }

      id = R.id.ll_waiting;
      LinearLayout llWaiting = rootView.findViewById(id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R.id.shade_sponsor;
      ImageView shadeSponsor = rootView.findViewById(id);
      if (shadeSponsor == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = rootView.findViewById(id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.trtc_layout_manager;
      // If this view is missing, bind fails just like it does for a plain widget, so the call
      // screen cannot be bound without it.
      TRTCVideoLayoutManager trtcLayoutManager = rootView.findViewById(id);
      if (trtcLayoutManager == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_user_name;
      AppCompatTextView tvSponsorUserName = rootView.findViewById(id);
      if (tvSponsorUserName == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_video_tag;
      AppCompatTextView tvSponsorVideoTag = rootView.findViewById(id);
      if (tvSponsorVideoTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The constructor takes the views in field declaration order. The root cast means only a
      // ConstraintLayout-rooted tree gets this far without a ClassCastException.
      return new VideocallActivityOnlineCallBinding((ConstraintLayout) rootView, btnGame, btnGift,
          btnMuteVideo, callPrice, calling, freeBullet, groupActionViews, groupSponsor, imgDialing,
          imgHangup, imgMute, imgMuteVideo, imgSponsorAvatar, imgSwitchCamera, llWaiting,
          shadeSponsor, topGuideLine, trtcLayoutManager, tvHint, tvSponsorUserName,
          tvSponsorVideoTag, tvTime);
    }
    // For example, if tv_hint is absent, id still equals R.id.tv_hint here and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
