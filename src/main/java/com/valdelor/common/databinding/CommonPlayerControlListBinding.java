/*
 * Gives typed access to the common_player_control_list layout: a FrameLayout root with
 * full-screen, play and quality ImageViews and an ExoPlayer DefaultTimeBar. inflate creates the
 * tree and delegates to bind, which resolves the four ids in order and stores each view in a
 * public final field. If any id is missing, bind stops at it and throws a NullPointerException
 * carrying its resource name, so no partial binding is returned.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommonPlayerControlListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView btnFullScreen;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnQuality;

  /**
   * DefaultTimeBar is the ExoPlayer UI seek bar; it shows position, buffered position and duration
   * and reports scrubbing to its listeners.
   */
  @NonNull
  public final DefaultTimeBar timeBar;

  public CommonPlayerControlListBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView btnFullScreen, @NonNull ImageView btnPlay, @NonNull ImageView btnQuality,
      @NonNull DefaultTimeBar timeBar) {
    this.rootLayout = rootLayout;
    this.btnFullScreen = btnFullScreen;
    this.btnPlay = btnPlay;
    this.btnQuality = btnQuality;
    this.timeBar = timeBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonPlayerControlListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPlayerControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_player_control_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPlayerControlListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Order is btn_full_screen, btn_play, btn_quality, time_bar. If btn_play is missing, the
    // message names btn_play and btn_quality is never looked up.
    missingId: {
      id = R.id.btn_full_screen;
      ImageView btnFullScreen = rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_quality;
      ImageView btnQuality = rootView.findViewById(id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.time_bar;
      DefaultTimeBar timeBar = rootView.findViewById(id);
      if (timeBar == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all four children are found.
      return new CommonPlayerControlListBinding((FrameLayout) rootView, btnFullScreen, btnPlay,
          btnQuality, timeBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
