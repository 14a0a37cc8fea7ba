/*
 * Binds the empty-list layout, a ConstraintLayout root with a message text and an image, to typed
 * fields. bind() finds both children by id and exposes the root twice, as rootView and as
 * container.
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
 * 通用_布局_空列表
 */
public final class CommonLayoutEmptyListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView messageText;

  public final ConstraintLayout container;

  public final ImageView imageView;

  private CommonLayoutEmptyListBinding(ConstraintLayout rootView,
      AppCompatTextView messageText, ConstraintLayout container,
      ImageView imageView) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.container = container;
    this.imageView = imageView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonLayoutEmptyListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLayoutEmptyListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the parent only supplies layout params unless attachToParent is true,
    // when parent must be non-null.
    View root = inflater.inflate(AppResources.layoutCommonLayoutEmptyList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLayoutEmptyListBinding bind(View rootView) {
    int id;
    missingId: {
      // messageText is looked up under the message id, not one named messageText.
      id = AppIds.message;
      AppCompatTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The cast happens before the image lookup, so a root of the wrong type throws
      // ClassCastException even when image is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = AppIds.image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new CommonLayoutEmptyListBinding((ConstraintLayout) rootView, messageText, container,
          imageView);
    }
    // Only reached by break; id then holds the first missing id, message or image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
