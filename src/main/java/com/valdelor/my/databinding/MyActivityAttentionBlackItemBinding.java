/*
 * Binds the blocked-user list item layout, a ConstraintLayout holding a close icon, a shaped
 * avatar image and two text views. bind looks up those four children in order and returns a
 * binding only when all of them exist. At the first missing one it throws, naming it.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.valdelor.my.R;

public final class MyActivityAttentionBlackItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ImageView even though the ID is close_button, so the layout may use an ImageButton or
   * any other ImageView subclass.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ShapeableImageView decorationHeadImage;

  /**
   * Bound from R.id.label_text.
   */
  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Receives views that bind has already verified; all arguments are stored.
   */
  public MyActivityAttentionBlackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ShapeableImageView decorationHeadImage,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.decorationHeadImage = decorationHeadImage;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAttentionBlackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAttentionBlackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params and adds the view to it only when
    // attachToParent is true; the parent must then be non-null.
    View root = inflater.inflate(R.layout.my_activity_attention_black_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing child stops the lookup sequence, and id keeps that child's resource ID for
   * the error message.
   */
  @NonNull
  public static MyActivityAttentionBlackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.decoration_head_image;
      ShapeableImageView decorationHeadImage = (ShapeableImageView) rootView.findViewById(id);
      if (decorationHeadImage == null) {
        break missingId;
      }

      // The same label_text ID is used in the withdrawal layout; IDs are only looked up within
      // this root, so the two layouts do not conflict.
      id = R.id.label_text;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.black_item_text;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MyActivityAttentionBlackItemBinding((ConstraintLayout) rootView, closeButton,
          decorationHeadImage, tv2, tv3);
    }
    // The message names the missing view's full resource name, for example the black_item_text
    // entry when tv3's view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
