/*
 * Wraps a ConstraintLayout-rooted item layout with a single ImageView. inflate creates it and
 * passes the root to bind, which finds iv_photo or throws NullPointerException naming that id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class CommonPhotoItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivPhoto;

  private CommonPhotoItemBinding(ConstraintLayout rootView, ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonPhotoItemBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CommonPhotoItemBinding((ConstraintLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CommonPhotoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching inside inflate keeps the returned view the item root, which bind requires;
    // addView then attaches it only on request.
    View root = inflater.inflate(R.layout.common_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
