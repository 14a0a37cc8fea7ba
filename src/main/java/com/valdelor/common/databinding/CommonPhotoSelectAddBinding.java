/*
 * Binds the add-photo cell layout: a ConstraintLayout root with a photo image, a remove image and
 * an add text. bind() resolves the three by id in order and throws naming the first one absent.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;


/**
 * 通用_相片_选择_添加
 */
public final class CommonPhotoSelectAddBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView photoImage;

  public final ImageView removeImage;

  public final AppCompatTextView addText;

  private CommonPhotoSelectAddBinding(ConstraintLayout rootView,
      ImageView photoImage, ImageView removeImage,
      AppCompatTextView addText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.removeImage = removeImage;
    this.addText = addText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonPhotoSelectAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonPhotoSelectAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation; addView runs only when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(AppResources.layoutCommonPhotoSelectAdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonPhotoSelectAddBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing: photoImage,
      // then removeImage, then addText.
      id = AppIds.photoImage;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = AppIds.removeImage;
      ImageView removeImage = rootView.findViewById(id);
      if (removeImage == null) {
        break missingId;
      }

      id = AppIds.addText;
      // addText must be an AppCompatTextView, and both images ImageView, or the assignment's
      // implicit cast throws ClassCastException.
      AppCompatTextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails at this cast after all lookups
      // succeed.
      return new CommonPhotoSelectAddBinding((ConstraintLayout) rootView, photoImage, removeImage,
          addText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
