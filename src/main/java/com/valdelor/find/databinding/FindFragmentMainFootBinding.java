/*
 * Binds the main fragment footer layout: two card views and two image views under a
 * ConstraintLayout root, all kept as fields. bind() looks them up in the order card one, card two,
 * image one, image two, and stops at the first absent one, throwing with its resource name.
 * inflate() builds the tree from the layout and routes it through bind().
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindFragmentMainFootBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Field names keep the underscores of their layout IDs, so cardView_one holds the view found by
   * R.id.cardView_one, and likewise for the other three.
   */
  public final MaterialCardView cardView_one;

  public final MaterialCardView cardView_two;

  public final ImageView imageView_one;

  public final ImageView imageView_two;

  public FindFragmentMainFootBinding(ConstraintLayout rootView,
      MaterialCardView cardView_one, MaterialCardView cardView_two,
      ImageView imageView_one, ImageView imageView_two) {
    this.rootView = rootView;
    this.cardView_one = cardView_one;
    this.cardView_two = cardView_two;
    this.imageView_one = imageView_one;
    this.imageView_two = imageView_two;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindFragmentMainFootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindFragmentMainFootBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.find_fragment_main_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentMainFootBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardView_one;
      MaterialCardView cardViewOne = rootView.findViewById(id);
      if (cardViewOne == null) {
        break missingId;
      }

      id = R.id.cardView_two;
      MaterialCardView cardViewTwo = rootView.findViewById(id);
      if (cardViewTwo == null) {
        break missingId;
      }

      id = R.id.imageView_one;
      ImageView imageViewOne = rootView.findViewById(id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.imageView_two;
      ImageView imageViewTwo = rootView.findViewById(id);
      if (imageViewTwo == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new FindFragmentMainFootBinding((ConstraintLayout) rootView, cardViewOne, cardViewTwo,
          imageViewOne, imageViewTwo);
    }
    // Example: if both cards and imageView_one exist but imageView_two does not, id equals
    // R.id.imageView_two and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
