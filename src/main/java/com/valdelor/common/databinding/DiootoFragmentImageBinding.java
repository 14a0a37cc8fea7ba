/*
 * Gives typed access to the diooto_fragment_image layout, a FrameLayout root holding a
 * DragDiootoView and a FrameLayout. inflate builds the tree and calls bind, which resolves
 * drag_view then layout. It constructs the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.common.ui.widget.diooto.DragDiootoView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class DiootoFragmentImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Holds the view with id drag_view; the field name does not follow the id.
   */
  @NonNull
  public final DragDiootoView largeImage;

  /**
   * An inner FrameLayout with id layout, distinct from the root.
   */
  @NonNull
  public final FrameLayout layout;

  public DiootoFragmentImageBinding(@NonNull FrameLayout rootLayout,
      @NonNull DragDiootoView largeImage, @NonNull FrameLayout layout) {
    this.rootLayout = rootLayout;
    this.largeImage = largeImage;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiootoFragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoFragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is this layout's root even when
    // parent is given.
    View root = inflater.inflate(R.layout.diooto_fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoFragmentImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // If drag_view is absent the message names it and layout is never checked, even when it too
      // is missing.
      id = R.id.drag_view;
      DragDiootoView largeImage = rootView.findViewById(id);
      if (largeImage == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      return new DiootoFragmentImageBinding((FrameLayout) rootView, largeImage, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
