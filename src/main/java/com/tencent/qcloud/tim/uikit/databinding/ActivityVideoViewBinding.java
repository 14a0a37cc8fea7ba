/*
 * Binds the video playback layout: a FrameLayout root holding a UIKitVideoView and a close
 * ImageView. inflate produces the tree and bind checks both views by id. It returns the binding
 * with both exposed as public fields, or throws with the missing id's name.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.component.video.UIKitVideoView;

import androidx.viewbinding.ViewBinding;


public final class ActivityVideoViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final UIKitVideoView videoView;

  public final ImageView videoViewClose;

  public ActivityVideoViewBinding(FrameLayout rootView, UIKitVideoView videoView,
      ImageView videoViewClose) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.videoViewClose = videoViewClose;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent afterwards only when attachToParent is
    // true; that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // video_view is checked before video_view_close, so when both are absent only video_view
    // appears in the message.
    missingId: {
      UIKitVideoView videoView = (UIKitVideoView) rootView.findViewById(ViewIdRes.video_view);
      if (videoView == null) {
        id = ViewIdRes.video_view;
        break missingId;
      }

      ImageView videoViewClose = (ImageView) rootView.findViewById(ViewIdRes.video_view_close);
      if (videoViewClose == null) {
        id = ViewIdRes.video_view_close;
        break missingId;
      }

      // Casting the root to FrameLayout ties this binding to layouts whose top element is a
      // FrameLayout.
      return new ActivityVideoViewBinding((FrameLayout) rootView, videoView, videoViewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
