/*
 * Binds videocall_activity_online_call, a ConstraintLayout with text views, image views, linear
 * layouts, ConstraintLayout Group and Guideline helpers, and a TRTCVideoLayoutManager. bind
 * resolves 23 children by id in one fixed sequence; the first that is absent ends the sequence and
 * is reported by name in a NullPointerException. Only when all 23 are found does it call the
 * constructor, which stores views in public final fields for callers to use directly. inflate
 * builds the tree from the layout and always passes it through bind.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.call.ui.TRTCVideoLayoutManager;


/**
 * Instances come only from the public constructor or from bind. The fields are final, so a binding
 * never changes which views it refers to after construction.
 */
public final class VideocallActivityOnlineCallBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView audioCallHandUpProgress;

  @NonNull
  public final TextView audioCallHangupProgress;

  @NonNull
  public final TextView audioCallHangupTv;

  @NonNull
  public final TextView audioCallHnadfreeProgress;

  /**
   * Typed as a ConstraintLayout Group, so changing its visibility affects all the views it
   * references.
   */
  @NonNull
  public final Group audioCallStateRadioButton;

  @NonNull
  public final Group debugGroup;

  @NonNull
  public final Group empty;

  @NonNull
  public final TextView enableCardview;

  @NonNull
  public final TextView floatingFindFace;

  @NonNull
  public final TextView groupIdTv;

  @NonNull
  public final TextView hangupAudio;

  @NonNull
  public final ImageView hangupTv;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoText;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ImageView onlineCallHandUpProgress;

  /**
   * Holds the TRTCVideoLayoutManager found at online_call_hangup_tv, the only view here whose type
   * comes from outside the Android and AndroidX libraries.
   */
  @NonNull
  public final TRTCVideoLayoutManager onlineCallHangupTv;

  @NonNull
  public final TextView stopAudio;

  @NonNull
  public final TextView topInfo;

  @NonNull
  public final TextView viewLine;

  @NonNull
  public final TextView videoStream;

  public VideocallActivityOnlineCallBinding(@NonNull ConstraintLayout root,
      @NonNull TextView audioCallHandUpProgress, @NonNull TextView audioCallHangupProgress,
      @NonNull TextView audioCallHangupTv, @NonNull TextView audioCallHnadfreeProgress,
      @NonNull Group audioCallStateRadioButton, @NonNull Group debugGroup, @NonNull Group empty,
      @NonNull TextView enableCardview, @NonNull TextView floatingFindFace,
      @NonNull TextView groupIdTv, @NonNull TextView hangupAudio, @NonNull ImageView hangupTv,
      @NonNull TextView info, @NonNull LinearLayout infoText, @NonNull LinearLayout line,
      @NonNull ImageView onlineCallHandUpProgress, @NonNull Guideline onlineCallHangupProgress,
      @NonNull TRTCVideoLayoutManager onlineCallHangupTv, @NonNull TextView stopAudio,
      @NonNull TextView tip, @NonNull TextView topInfo, @NonNull TextView viewLine,
      @NonNull TextView videoStream) {
    // Each field is assigned from the argument of the same name; the fields refer to the views in
    // the tree rather than to copies.
    this.root = root;
    this.audioCallHandUpProgress = audioCallHandUpProgress;
    this.audioCallHangupProgress = audioCallHangupProgress;
    this.audioCallHangupTv = audioCallHangupTv;
    this.audioCallHnadfreeProgress = audioCallHnadfreeProgress;
    this.audioCallStateRadioButton = audioCallStateRadioButton;
    this.debugGroup = debugGroup;
    this.empty = empty;
    this.enableCardview = enableCardview;
    this.floatingFindFace = floatingFindFace;
    this.groupIdTv = groupIdTv;
    this.hangupAudio = hangupAudio;
    this.hangupTv = hangupTv;
    this.info = info;
    this.infoText = infoText;
    this.line = line;
    this.onlineCallHandUpProgress = onlineCallHandUpProgress;
    this.onlineCallHangupTv = onlineCallHangupTv;
    this.stopAudio = stopAudio;
    this.topInfo = topInfo;
    this.viewLine = viewLine;
    this.videoStream = videoStream;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideocallActivityOnlineCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root gets default layout params
    // when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideocallActivityOnlineCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params of
    // parent's type, while still returning the inflated view rather than the parent, as bind
    // requires.
    View root = inflater.inflate(LayoutIds.videocall_activity_online_call, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideocallActivityOnlineCallBinding bind(@NonNull View rootView) {
    // Each lookup first stores its resource id here, so after a break the code below can report
    // exactly which view was missing.
    int id;
    missingId: {
      id = ViewIdRes.audio_call_hand_up_progress;
      TextView audioCallHandUpProgress = rootView.findViewById(id);
      if (audioCallHandUpProgress == null) {
        break missingId;
      }

      id = ViewIdRes.audio_call_hangup_progress;
      TextView audioCallHangupProgress = rootView.findViewById(id);
      if (audioCallHangupProgress == null) {
        break missingId;
      }

      id = ViewIdRes.audio_call_hangup_tv;
      TextView audioCallHangupTv = rootView.findViewById(id);
      if (audioCallHangupTv == null) {
        break missingId;
      }

      id = ViewIdRes.audio_call_hnadfree_progress;
      TextView audioCallHnadfreeProgress = rootView.findViewById(id);
      if (audioCallHnadfreeProgress == null) {
        break missingId;
      }

      id = ViewIdRes.audio_call_state_radio_button;
      // findViewById is generic, so the assignment casts the result; a view of a different type at
      // this id throws ClassCastException rather than breaking out.
      Group audioCallStateRadioButton = rootView.findViewById(id);
      if (audioCallStateRadioButton == null) {
        break missingId;
      }

      id = ViewIdRes.debug_group;
      Group debugGroup = rootView.findViewById(id);
      if (debugGroup == null) {
        break missingId;
      }

      id = ViewIdRes.empty;
      Group empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = ViewIdRes.enable_cardview;
      TextView enableCardview = rootView.findViewById(id);
      if (enableCardview == null) {
        break missingId;
      }

      id = ViewIdRes.floating_find_face;
      TextView floatingFindFace = rootView.findViewById(id);
      if (floatingFindFace == null) {
        break missingId;
      }

      id = ViewIdRes.group_id_tv;
      TextView groupIdTv = rootView.findViewById(id);
      if (groupIdTv == null) {
        break missingId;
      }

      id = ViewIdRes.hangup_audio;
      TextView hangupAudio = rootView.findViewById(id);
      if (hangupAudio == null) {
        break missingId;
      }

      id = ViewIdRes.hangup_tv;
      ImageView hangupTv = rootView.findViewById(id);
      if (hangupTv == null) {
        break missingId;
      }

      id = ViewIdRes.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = ViewIdRes.info_text;
      LinearLayout infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIdRes.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = ViewIdRes.online_call_hand_up_progress;
      ImageView onlineCallHandUpProgress = rootView.findViewById(id);
      if (onlineCallHandUpProgress == null) {
        break missingId;
      }

      // A Guideline is a View in ConstraintLayout, so it is looked up and null-checked like the
      // visible children.
      id = ViewIdRes.online_call_hangup_progress;
      Guideline onlineCallHangupProgress = rootView.findViewById(id);
      if (onlineCallHangupProgress == null) {
        break missingId;
      }

      id = ViewIdRes.online_call_hangup_tv;
      TRTCVideoLayoutManager onlineCallHangupTv = rootView.findViewById(id);
      if (onlineCallHangupTv == null) {
        break missingId;
      }

      id = ViewIdRes.stop_audio;
      TextView stopAudio = rootView.findViewById(id);
      if (stopAudio == null) {
        break missingId;
      }

      // tip is checked like every other child, so a layout without it fails binding.
      id = ViewIdRes.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = ViewIdRes.top_info;
      TextView topInfo = rootView.findViewById(id);
      if (topInfo == null) {
        break missingId;
      }

      id = ViewIdRes.view_line;
      TextView viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIdRes.video_stream;
      TextView videoStream = rootView.findViewById(id);
      if (videoStream == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a missing id is reported before a root of the wrong
      // type would be.
      return new VideocallActivityOnlineCallBinding((ConstraintLayout) rootView,
          audioCallHandUpProgress, audioCallHangupProgress, audioCallHangupTv,
          audioCallHnadfreeProgress, audioCallStateRadioButton, debugGroup, empty, enableCardview,
          floatingFindFace, groupIdTv, hangupAudio, hangupTv, info, infoText, line,
          onlineCallHandUpProgress, onlineCallHangupProgress, onlineCallHangupTv, stopAudio, tip,
          topInfo, viewLine, videoStream);
    }
    // Reached only through a break; getResourceName maps the failing id to its package:type/name
    // form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
