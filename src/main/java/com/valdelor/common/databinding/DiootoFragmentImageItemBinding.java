/*
 * Gives typed access to the diooto_fragment_image_item layout: a FrameLayout root with a
 * SketchImageView, a ViewStub and a TextView. inflate builds the tree and calls bind, which checks
 * large_image, layout_progress and progress in turn. It throws with the resource name of the first
 * one absent.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

import me.panpf.sketch.SketchImageView;

public final class DiootoFragmentImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SketchImageView largeImage;

  /**
   * A ViewStub inflates its layout only when inflate() or setVisibility is called. It then
   * replaces itself in its parent, so afterwards this reference no longer points into the tree.
   */
  @NonNull
  public final ViewStub layoutProgress;

  public DiootoFragmentImageItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull SketchImageView largeImage, @NonNull ViewStub layoutProgress,
      @NonNull TextView progress) {
    this.rootLayout = rootLayout;
    this.largeImage = largeImage;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiootoFragmentImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoFragmentImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diooto_fragment_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoFragmentImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.large_image;
      SketchImageView largeImage = rootView.findViewById(id);
      if (largeImage == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ViewStub layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      // progress is looked up while the stub is still uninflated, so a TextView with that id must
      // already be in the tree when bind runs.
      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three lookups
      // succeed.
      return new DiootoFragmentImageItemBinding((FrameLayout) rootView, largeImage, layoutProgress,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
