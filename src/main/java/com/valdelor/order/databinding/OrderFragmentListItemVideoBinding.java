/*
 * Binds the video order row of the order list. Its layout shares the card, buttons, chronometer,
 * avatars, route image, actor container and dividers with the offline row. In place of the offline
 * row's six location labels it has a spare label and only locationView0 and locationView4. bind
 * looks up seventeen ids in a fixed order and throws NullPointerException naming the first one
 * absent, so all seventeen must exist in the layout. The finished binding exposes the root and the
 * two divider views.
 */
package com.valdelor.order.databinding;

import app.order.res.Layouts;
import app.order.res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.meett.widget.Chronometer;


public final class OrderFragmentListItemVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View lineDividerView;

  @NonNull
  public final View lineDividerBottomView;

  /**
   * Parameter order matches the lookup order in bind, with spareLabel1 placed between the bottom
   * divider and the location labels.
   */
  public OrderFragmentListItemVideoBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton actionSecondButton,
      @NonNull MaterialCardView card, @NonNull Chronometer timerRemainView,
      @NonNull View lineDividerView, @NonNull ShapeableImageView fromCenterAvatarView,
      @NonNull ShapeableImageView fromLeftAvatarView,
      @NonNull ShapeableImageView fromRightAvatarView, @NonNull ShapeableImageView codeAvatarView,
      @NonNull ImageView imageRouteLine, @NonNull ConstraintLayout linearActor,
      @NonNull View lineDividerBottomView, @NonNull TextView spareLabel1,
      @NonNull TextView locationView0, @NonNull TextView locationView4,
      @NonNull TextView orderDataView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.lineDividerView = lineDividerView;
    this.lineDividerBottomView = lineDividerBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layouts.orderFragmentListItemVideo is a separate layout from the offline row, so ids such as
    // locationView0 are resolved in this tree only.
    View root = inflater.inflate(Layouts.orderFragmentListItemVideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentListItemVideoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is reported if a required view is missing.
    int id;
    // With locationView4 missing, the fourteen earlier lookups succeed, from actionButton through
    // locationView0. id then holds ViewIds.locationView4, and orderDataView and statusView are
    // never searched.
    missingId: {
      id = ViewIds.actionButton;
      MaterialButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.actionSecondButton;
      MaterialButton actionSecondButton = rootView.findViewById(id);
      if (actionSecondButton == null) {
        break missingId;
      }

      id = ViewIds.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.timerRemainView;
      Chronometer timerRemainView = rootView.findViewById(id);
      if (timerRemainView == null) {
        break missingId;
      }

      id = ViewIds.lineDividerView;
      View lineDividerView = rootView.findViewById(id);
      if (lineDividerView == null) {
        break missingId;
      }

      id = ViewIds.fromCenterAvatarView;
      ShapeableImageView fromCenterAvatarView = rootView.findViewById(id);
      if (fromCenterAvatarView == null) {
        break missingId;
      }

      id = ViewIds.fromLeftAvatarView;
      ShapeableImageView fromLeftAvatarView = rootView.findViewById(id);
      if (fromLeftAvatarView == null) {
        break missingId;
      }

      id = ViewIds.fromRightAvatarView;
      ShapeableImageView fromRightAvatarView = rootView.findViewById(id);
      if (fromRightAvatarView == null) {
        break missingId;
      }

      id = ViewIds.codeAvatarView;
      ShapeableImageView codeAvatarView = rootView.findViewById(id);
      if (codeAvatarView == null) {
        break missingId;
      }

      id = ViewIds.imageRouteLine;
      ImageView imageRouteLine = rootView.findViewById(id);
      if (imageRouteLine == null) {
        break missingId;
      }

      id = ViewIds.linearActor;
      ConstraintLayout linearActor = rootView.findViewById(id);
      if (linearActor == null) {
        break missingId;
      }

      id = ViewIds.lineDividerBottomView;
      View lineDividerBottomView = rootView.findViewById(id);
      if (lineDividerBottomView == null) {
        break missingId;
      }

      // spareLabel1 is the same id constant the time dialog requires, so each layout must define
      // its own view with that id.
      id = ViewIds.spareLabel1;
      TextView spareLabel1 = rootView.findViewById(id);
      if (spareLabel1 == null) {
        break missingId;
      }

      id = ViewIds.locationView0;
      TextView locationView0 = rootView.findViewById(id);
      if (locationView0 == null) {
        break missingId;
      }

      // Only locationView0 and locationView4 are looked up here. locationView1 to 3 and 5 may be
      // absent from this layout without any error.
      id = ViewIds.locationView4;
      TextView locationView4 = rootView.findViewById(id);
      if (locationView4 == null) {
        break missingId;
      }

      id = ViewIds.orderDataView;
      TextView orderDataView = rootView.findViewById(id);
      if (orderDataView == null) {
        break missingId;
      }

      id = ViewIds.statusView;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means the layout's top view must be a FrameLayout or a
      // subclass.
      return new OrderFragmentListItemVideoBinding((FrameLayout) rootView, actionButton,
          actionSecondButton, card, timerRemainView, lineDividerView, fromCenterAvatarView,
          fromLeftAvatarView, fromRightAvatarView, codeAvatarView, imageRouteLine, linearActor,
          lineDividerBottomView, spareLabel1, locationView0, locationView4, orderDataView,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
