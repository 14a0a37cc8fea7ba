/*
 * Binds the video recording screen, a ConstraintLayout with fifteen child views: a toolbar, title
 * and close/complete controls, a SurfaceView and a VideoView, a seek bar with playing and
 * remaining time, and several LinearLayout containers. inflate creates the tree and delegates to
 * bind, which looks up each view by id and stores it in a public final field through the
 * constructor. A binding exists only when all fifteen lookups succeed; the first absent id aborts
 * construction with an exception carrying its resource name.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;


public final class ActivityVideoRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView mCloseIv;

  public final TextView mCompleteTv;

  public final LinearLayout mFlReplayLayout;

  public final LinearLayout mLlLeft;

  public final LinearLayout mLlRight;

  public final LinearLayout mLlTopSurfaceView;

  public final TextView mTitleTv;

  public final AppCompatSeekBar playBarView;

  public final ImageView playView;

  public final Chronometer playingTimeView;

  public final TextView remainingTimeView;

  public final SurfaceView surfaceView;

  public final MaterialToolbar tlHead;

  public final TextView tvBottom;

  public final VideoView videoView;

  /**
   * Arguments are taken by position in the order bind resolves them. Adding a view therefore means
   * updating the field list, this signature and the call in bind together. Adjacent parameters of
   * the same type, such as the LinearLayouts, can be swapped without any compile error.
   */
  public ActivityVideoRecordBinding(ConstraintLayout rootView, ImageView mCloseIv,
      TextView mCompleteTv, LinearLayout mFlReplayLayout, LinearLayout mLlLeft,
      LinearLayout mLlRight, LinearLayout mLlTopSurfaceView, TextView mTitleTv,
      AppCompatSeekBar playBarView, ImageView playView, Chronometer playingTimeView,
      TextView remainingTimeView, SurfaceView surfaceView, MaterialToolbar tlHead,
      TextView tvBottom, VideoView videoView) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCompleteTv = mCompleteTv;
    this.mFlReplayLayout = mFlReplayLayout;
    this.mLlLeft = mLlLeft;
    this.mLlRight = mLlRight;
    this.mLlTopSurfaceView = mLlTopSurfaceView;
    this.mTitleTv = mTitleTv;
    this.playBarView = playBarView;
    this.playView = playView;
    this.playingTimeView = playingTimeView;
    this.remainingTimeView = remainingTimeView;
    this.surfaceView = surfaceView;
    this.tlHead = tlHead;
    this.tvBottom = tvBottom;
    this.videoView = videoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false so the returned view is the inflated ConstraintLayout itself. When
    // attaching is requested it is added to parent afterwards, which throws if parent is null.
    View root = inflater.inflate(LayoutIds.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree under rootView, and ids are checked in field order,
    // so the reported name is the earliest missing one. For example, when close_iv through
    // ll_top_surface_view exist but title_tv does not, the message names title_tv.
    missingId: {
      ImageView mCloseIv = (ImageView) rootView.findViewById(ViewIdRes.close_iv);
      if (mCloseIv == null) {
        id = ViewIdRes.close_iv;
        break missingId;
      }

      TextView mCompleteTv = (TextView) rootView.findViewById(ViewIdRes.complete_tv);
      if (mCompleteTv == null) {
        id = ViewIdRes.complete_tv;
        break missingId;
      }

      LinearLayout mFlReplayLayout = (LinearLayout) rootView.findViewById(ViewIdRes.fl_replay_layout);
      if (mFlReplayLayout == null) {
        id = ViewIdRes.fl_replay_layout;
        break missingId;
      }

      LinearLayout mLlLeft = (LinearLayout) rootView.findViewById(ViewIdRes.ll_left);
      if (mLlLeft == null) {
        id = ViewIdRes.ll_left;
        break missingId;
      }

      LinearLayout mLlRight = (LinearLayout) rootView.findViewById(ViewIdRes.ll_right);
      if (mLlRight == null) {
        id = ViewIdRes.ll_right;
        break missingId;
      }

      LinearLayout mLlTopSurfaceView = (LinearLayout) rootView.findViewById(ViewIdRes.ll_top_surface_view);
      if (mLlTopSurfaceView == null) {
        id = ViewIdRes.ll_top_surface_view;
        break missingId;
      }

      TextView mTitleTv = (TextView) rootView.findViewById(ViewIdRes.title_tv);
      if (mTitleTv == null) {
        id = ViewIdRes.title_tv;
        break missingId;
      }

      AppCompatSeekBar playBarView = (AppCompatSeekBar) rootView.findViewById(ViewIdRes.play_bar_view);
      if (playBarView == null) {
        id = ViewIdRes.play_bar_view;
        break missingId;
      }

      ImageView playView = (ImageView) rootView.findViewById(ViewIdRes.play_view);
      if (playView == null) {
        id = ViewIdRes.play_view;
        break missingId;
      }

      Chronometer playingTimeView = (Chronometer) rootView.findViewById(ViewIdRes.playing_time_view);
      if (playingTimeView == null) {
        id = ViewIdRes.playing_time_view;
        break missingId;
      }

      TextView remainingTimeView = (TextView) rootView.findViewById(ViewIdRes.remaining_time_view);
      if (remainingTimeView == null) {
        id = ViewIdRes.remaining_time_view;
        break missingId;
      }

      SurfaceView surfaceView = (SurfaceView) rootView.findViewById(ViewIdRes.surface_view);
      if (surfaceView == null) {
        id = ViewIdRes.surface_view;
        break missingId;
      }

      // The field tlHead is filled from the title_bar id, not from an id matching its name, so
      // renaming the field leaves the layout lookup unchanged.
      MaterialToolbar tlHead = (MaterialToolbar) rootView.findViewById(ViewIdRes.title_bar);
      if (tlHead == null) {
        id = ViewIdRes.title_bar;
        break missingId;
      }

      TextView tvBottom = (TextView) rootView.findViewById(ViewIdRes.tv_bottom);
      if (tvBottom == null) {
        id = ViewIdRes.tv_bottom;
        break missingId;
      }

      // videoView comes only from record_video_view; a VideoView elsewhere in the tree under
      // another id is not picked up.
      VideoView videoView = (VideoView) rootView.findViewById(ViewIdRes.record_video_view);
      if (videoView == null) {
        id = ViewIdRes.record_video_view;
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityVideoRecordBinding((ConstraintLayout) rootView, mCloseIv, mCompleteTv,
          mFlReplayLayout, mLlLeft, mLlRight, mLlTopSurfaceView, mTitleTv, playBarView, playView,
          playingTimeView, remainingTimeView, surfaceView, tlHead, tvBottom, videoView);
    }
    // This line is reached only through a break, so id is always assigned here. The
    // NullPointerException reports a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
