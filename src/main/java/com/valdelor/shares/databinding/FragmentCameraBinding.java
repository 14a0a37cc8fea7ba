/*
 * Holds the camera fragment's one required view, a JCameraView under a FrameLayout root. Both
 * inflate overloads end in bind, which checks its single id directly rather than through a
 * labelled block.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.camera.ui.JCameraView;

/**
 * Views of R.layout.fragment_camera: the in-chat camera.
 */
public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JCameraView jCameraView;

  private FragmentCameraBinding(@NonNull FrameLayout rootView, @NonNull JCameraView jCameraView) {
    this.rootView = rootView;
    this.jCameraView = jCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout parameters. The root is attached by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // A missing view throws with the resource name of R.id.jCameraView. A layout that drops or
    // renames the view therefore fails as soon as the fragment binds.
    JCameraView jCameraView = rootView.findViewById(R.id.jCameraView);
    if (jCameraView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.jCameraView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentCameraBinding((FrameLayout) rootView, jCameraView);
  }
}
