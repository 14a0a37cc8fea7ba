/*
 * Binds an image item layout: a FrameLayout root holding an image view, a progress ViewStub and a
 * caption text. inflate builds the layout and passes its root to bind. bind checks that all three
 * children exist before building the binding, and throws a NullPointerException naming the first
 * one missing. The binding's only field is the root, returned by getRoot.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.panpf.sketch.SketchImageView;

public final class DiootoFragmentImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DiootoFragmentImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull SketchImageView image, @NonNull ViewStub stubProgress, @NonNull TextView textCaption) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiootoFragmentImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoFragmentImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the addView below is the only attachment. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoFragmentImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362346;
      SketchImageView image = (SketchImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131362595;
      // A ViewStub removes itself from the hierarchy when inflated. Binding a root whose stub has
      // already been inflated fails at this lookup, unless the inflated view carries the same ID.
      ViewStub stubProgress = (ViewStub) rootView.findViewById(id);
      if (stubProgress == null) {
        break missingId;
      }

      id = 2131363052;
      TextView textCaption = (TextView) rootView.findViewById(id);
      if (textCaption == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is then cast to FrameLayout.
      return new DiootoFragmentImageItemBinding((FrameLayout) rootView, image, stubProgress,
          textCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
