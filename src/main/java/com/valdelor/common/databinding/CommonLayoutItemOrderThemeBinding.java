/*
 * Gives typed access to the common_layout_item_order_theme layout, whose root is a
 * MaterialCardView containing a ConstraintLayout, two ImageViews and two TextViews. inflate builds
 * the tree and calls bind, which checks the five child ids in order and throws naming the first
 * one missing. getRoot returns the card, the only view this class holds in a field.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommonLayoutItemOrderThemeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public CommonLayoutItemOrderThemeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cdDetails, @NonNull ConstraintLayout details,
      @NonNull ImageView image, @NonNull ImageView imgState, @NonNull TextView tvOrderState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutItemOrderThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutItemOrderThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_item_order_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutItemOrderThemeBinding bind(@NonNull View rootView) {
    // cdDetails is the root itself, cast before any lookup, so a root that is not a
    // MaterialCardView throws ClassCastException even when every child id is present.
    MaterialCardView cdDetails = (MaterialCardView) rootView;

    // A missing view breaks out with its id, which is then reported.
    int id;
    // Checked ids run details, image, img_state, tv_order_state, tv_time. If img_state and tv_time
    // are both absent, only img_state is named.
    missingId: {
      id = R.id.details;
      ConstraintLayout details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The card is passed twice, as the root and as cdDetails, because both refer to the same
      // view.
      return new CommonLayoutItemOrderThemeBinding((MaterialCardView) rootView, cdDetails, details,
          image, imgState, tvOrderState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
