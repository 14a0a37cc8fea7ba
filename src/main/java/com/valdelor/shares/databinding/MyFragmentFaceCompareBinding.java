/*
 * Holds typed references to the face compare screen: a ConstraintLayout root with an ImageView, a
 * notice text, a progress bar, a SurfaceView and a toolbar. Either inflate overload creates
 * R.layout.my_fragment_face_compare and finishes in bind. bind resolves the five children in order
 * and throws a NullPointerException with the first missing id's resource name. There is no
 * container field, so the root is available only through getRoot.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;

public final class MyFragmentFaceCompareBinding implements ViewBinding {
  /**
   * The root of the tree and the only way to reach it, through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final AppCompatTextView noticeMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, with every view already confirmed non-null.
   */
  private MyFragmentFaceCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFg, @NonNull AppCompatTextView noticeMsg,
      @NonNull ProgressBar progressBar, @NonNull SurfaceView surfaceView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ivFg = ivFg;
    this.noticeMsg = noticeMsg;
    this.progressBar = progressBar;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentFaceCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentFaceCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching separately keeps the layout root as the
    // value handed to bind.
    View root = inflater.inflate(R.layout.my_fragment_face_compare, parent, false);
    // parent is dereferenced here, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentFaceCompareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each break leaves id set to the view whose lookup just failed.
    missingId: {
      // Order decides the report: if iv_fg and surface_view were both missing, only iv_fg would be
      // named.
      id = R.id.iv_fg;
      ImageView ivFg = rootView.findViewById(id);
      if (ivFg == null) {
        break missingId;
      }

      id = R.id.notice_msg;
      AppCompatTextView noticeMsg = rootView.findViewById(id);
      if (noticeMsg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The SurfaceView is located and type-checked like the other views; if the view found under
      // this id were not a SurfaceView, assigning it here would throw ClassCastException.
      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all five lookups have succeeded.
      return new MyFragmentFaceCompareBinding((ConstraintLayout) rootView, ivFg, noticeMsg,
          progressBar, surfaceView, toolbar);
    }
    // The numeric id becomes a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
