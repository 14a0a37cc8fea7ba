/*
 * Gives typed access to the diooto_fragment_video_item layout: a FrameLayout root with a cover
 * ImageView, a ViewStub and an ExoPlayer PlayerView. inflate creates the tree and delegates to
 * bind, which resolves cover_image, layout_progress and player_view in order. It builds the
 * binding once all are found, and otherwise throws a NullPointerException naming the first id
 * missing.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class DiootoFragmentVideoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  /**
   * Until the stub is inflated it shows no content. Once inflated it leaves the tree, and only the
   * view returned by inflate() stays attached.
   */
  @NonNull
  public final ViewStub layoutProgress;

  /**
   * The ExoPlayer PlayerView shows nothing until a Player is set on it; the binding leaves that to
   * its caller.
   */
  @NonNull
  public final PlayerView playerView;

  public DiootoFragmentVideoItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView coverImage, @NonNull ViewStub layoutProgress,
      @NonNull PlayerView playerView) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.layoutProgress = layoutProgress;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiootoFragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoFragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diooto_fragment_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoFragmentVideoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ViewStub layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      // If player_view is missing after the first two are found, the message names player_view.
      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      return new DiootoFragmentVideoItemBinding((FrameLayout) rootView, coverImage, layoutProgress,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
