/*
 * Binds a video item layout: a FrameLayout root holding a cover image, a progress ViewStub and a
 * player view. inflate builds the layout and passes its root to bind. bind requires all three
 * children to be present and throws a NullPointerException naming the first absent one. The
 * binding's only field is the root, returned by getRoot.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class DiootoFragmentVideoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DiootoFragmentVideoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImage, @NonNull ViewStub stubProgress,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiootoFragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoFragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoFragmentVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is cover, stub, then player. If the cover and the player are both missing, the
    // message names the cover's ID.
    missingId: {
      id = 2131362415;
      ImageView cover = (ImageView) rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // Once inflated, a ViewStub is replaced in the hierarchy. Rebinding after that fails here
      // unless the inflated view has the same ID.
      id = 2131362595;
      ViewStub stubProgress = (ViewStub) rootView.findViewById(id);
      if (stubProgress == null) {
        break missingId;
      }

      id = 2131363033;
      PlayerView video = (PlayerView) rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found.
      return new DiootoFragmentVideoItemBinding((FrameLayout) rootView, cover, stubProgress, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
