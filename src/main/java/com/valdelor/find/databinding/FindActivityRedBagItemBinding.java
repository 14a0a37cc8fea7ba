/*
 * Binds the red-bag list item layout and keeps only its ConstraintLayout root. bind() casts the
 * root first, then requires the avatar, time and name views in that order, and throws with the
 * first missing ID. The same root object is passed both as rootView and as itemLayout.
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindActivityRedBagItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  // The child views are required by bind() but not kept.
  public FindActivityRedBagItemBinding(ConstraintLayout rootView,
      ConstraintLayout itemLayout, ShapeableImageView avatarView,
      TextView timeTextView, TextView nameTextView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindActivityRedBagItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindActivityRedBagItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_activity_red_bag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindActivityRedBagItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child ID is present.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.avatarView;
      ShapeableImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      return new FindActivityRedBagItemBinding(rootView_, rootView_, avatarView, timeTextView,
          nameTextView);
    }
    // Example: with avatarView found but timeTextView missing, id holds R.id.timeTextView, so the
    // message names that ID rather than nameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
