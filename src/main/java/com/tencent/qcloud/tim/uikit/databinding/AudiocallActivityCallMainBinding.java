/*
 * Binds the main audio call screen: a ConstraintLayout root with guidelines, a group, call control
 * images, a dialing container, an audio layout manager view and two text views. inflate delegates
 * to bind, which looks up eleven ids in order and throws on the first absent one. Only the root
 * survives into the binding, so callers use getRoot to reach any child; the lookups make the code
 * fail early when the layout does not match.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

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

import com.tencent.liteav.trtcaudiocalldemo.ui.audiolayout.TRTCAudioLayoutManager;

import androidx.viewbinding.ViewBinding;


public final class AudiocallActivityCallMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The eleven child parameters arrive in bind's lookup order. None is stored, so changing which
   * views bind checks needs no field changes here.
   */
  public AudiocallActivityCallMainBinding(ConstraintLayout rootView, Guideline cdCenter,
      Group groupAction, ImageView imgCancel, ImageView imgHandsFree, ImageView imgMic,
      ImageView imgSwitchAudio, LinearLayout layoutDialing, Guideline layoutGuideline,
      TRTCAudioLayoutManager mAudioLayoutManager, TextView textCancel, TextView tvTip) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation so that the returned view is the inflated root, which
    // bind then searches.
    View root = inflater.inflate(LayoutIds.audiocall_activity_call_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiocallActivityCallMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guideline and Group are ConstraintLayout helper views, but they carry ids and findViewById
      // finds them like any other child, so a layout without them fails here too.
      Guideline cdCenter = (Guideline) rootView.findViewById(ViewIdRes.cd_center);
      if (cdCenter == null) {
        id = ViewIdRes.cd_center;
        break missingId;
      }

      // The Group is required on its own; finding the views it references does not satisfy this
      // check.
      Group groupAction = (Group) rootView.findViewById(ViewIdRes.group_action);
      if (groupAction == null) {
        id = ViewIdRes.group_action;
        break missingId;
      }

      ImageView imgCancel = (ImageView) rootView.findViewById(ViewIdRes.img_cancel);
      if (imgCancel == null) {
        id = ViewIdRes.img_cancel;
        break missingId;
      }

      ImageView imgHandsFree = (ImageView) rootView.findViewById(ViewIdRes.img_hands_free);
      if (imgHandsFree == null) {
        id = ViewIdRes.img_hands_free;
        break missingId;
      }

      ImageView imgMic = (ImageView) rootView.findViewById(ViewIdRes.img_mic);
      if (imgMic == null) {
        id = ViewIdRes.img_mic;
        break missingId;
      }

      ImageView imgSwitchAudio = (ImageView) rootView.findViewById(ViewIdRes.img_switch_audio);
      if (imgSwitchAudio == null) {
        id = ViewIdRes.img_switch_audio;
        break missingId;
      }

      LinearLayout layoutDialing = (LinearLayout) rootView.findViewById(ViewIdRes.layout_dialing);
      if (layoutDialing == null) {
        id = ViewIdRes.layout_dialing;
        break missingId;
      }

      Guideline layoutGuideline = (Guideline) rootView.findViewById(ViewIdRes.layout_guideline);
      if (layoutGuideline == null) {
        id = ViewIdRes.layout_guideline;
        break missingId;
      }

      // If audio_layout_manager refers to a view of another type, the cast throws
      // ClassCastException; a null result instead takes the missing-id path.
      TRTCAudioLayoutManager mAudioLayoutManager = (TRTCAudioLayoutManager) rootView.findViewById(ViewIdRes.audio_layout_manager);
      if (mAudioLayoutManager == null) {
        id = ViewIdRes.audio_layout_manager;
        break missingId;
      }

      TextView textCancel = (TextView) rootView.findViewById(ViewIdRes.text_cancel);
      if (textCancel == null) {
        id = ViewIdRes.text_cancel;
        break missingId;
      }

      TextView tvTip = (TextView) rootView.findViewById(ViewIdRes.tv_tip);
      if (tvTip == null) {
        id = ViewIdRes.tv_tip;
        break missingId;
      }

      // The root cast requires the inflated top element to be a ConstraintLayout.
      return new AudiocallActivityCallMainBinding((ConstraintLayout) rootView, cdCenter, groupAction,
          imgCancel, imgHandsFree, imgMic, imgSwitchAudio, layoutDialing, layoutGuideline,
          mAudioLayoutManager, textCancel, tvTip);
    }
    // Example: a layout that lacks img_mic but contains cd_center through img_hands_free reaches
    // this line with id set to img_mic, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
