/*
 * Binds a face-group icon layout whose RelativeLayout root holds one required ImageView. Either
 * inflate overload creates the tree and calls bind. bind checks that the image view is present
 * before it casts the root and builds the binding, and getRoot returns that root so callers can
 * add it to the hierarchy.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


public final class FaceGroupIconBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FaceGroupIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView faceGroupImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceGroupIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters, so the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceGroupIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.face_group_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceGroupIconBinding bind(@NonNull View rootView) {
    // A missing image view stops binding with a NullPointerException that names the resource id,
    // so a layout edit that drops or renames the view fails at bind time rather than later.
    ImageView faceGroupImage = rootView.findViewById(ViewIdRes.face_group_image);
    if (faceGroupImage == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.face_group_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is a RelativeLayout; any other root type throws
    // ClassCastException.
    return new FaceGroupIconBinding((RelativeLayout) rootView, faceGroupImage);
  }
}
