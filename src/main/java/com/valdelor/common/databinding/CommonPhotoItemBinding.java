/*
 * Gives typed access to the common_photo_item layout, a ConstraintLayout root holding one
 * ImageView with id iv_photo. inflate builds the tree and calls bind, which looks up that single
 * id and either builds the binding or throws a NullPointerException naming it.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommonPhotoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public CommonPhotoItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivPhoto) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment to the caller lets the root keep its XML layout_
    // sizes inside that parent.
    View root = inflater.inflate(R.layout.common_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPhotoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // With only one required child there are two ways to fail. Either iv_photo is absent, or the
      // root is not a ConstraintLayout, which throws ClassCastException at this cast.
      return new CommonPhotoItemBinding((ConstraintLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
