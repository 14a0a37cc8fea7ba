/*
 * Binds one offline order row of the order list. The row is a FrameLayout root holding a card with
 * two action buttons, a chronometer, four avatar images, a route line image, an actor container,
 * six location labels, an order data label, a status label and two divider views. inflate hands
 * the new root to bind, which looks up twenty ids in a fixed order, stops at the first one not
 * found and reports it through NullPointerException. All twenty views must be present for binding
 * to succeed, while the root and the two dividers are the public fields.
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


public final class OrderFragmentListItemOfflineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View lineDividerView;

  @NonNull
  public final View lineDividerBottomView;

  /**
   * Parameters follow the lookup order in bind. A caller that constructs a binding directly takes
   * on the requirement that each view belongs to rootView's tree.
   */
  public OrderFragmentListItemOfflineBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialButton actionSecondButton,
      @NonNull MaterialCardView card, @NonNull Chronometer timerRemainView,
      @NonNull View lineDividerView, @NonNull ShapeableImageView fromCenterAvatarView,
      @NonNull ShapeableImageView fromLeftAvatarView,
      @NonNull ShapeableImageView fromRightAvatarView, @NonNull ShapeableImageView codeAvatarView,
      @NonNull ImageView imageRouteLine, @NonNull ConstraintLayout linearActor,
      @NonNull View lineDividerBottomView, @NonNull TextView locationView0,
      @NonNull TextView locationView1, @NonNull TextView locationView2,
      @NonNull TextView locationView3, @NonNull TextView locationView4,
      @NonNull TextView locationView5, @NonNull TextView orderDataView,
      @NonNull TextView statusView) {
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
  public static OrderFragmentListItemOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentListItemOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's XML width and height become real layout params for that
    // parent type. With a null parent the inflater leaves the root's layout params unset.
    View root = inflater.inflate(Layouts.orderFragmentListItemOffline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentListItemOfflineBinding bind(@NonNull View rootView) {
    // The id of the last lookup is reported if a required view is missing.
    int id;
    // The card and its buttons are looked up first, then the chronometer, dividers and images, and
    // the text labels last. For example, with statusView absent, all nineteen earlier views are
    // found and the message names statusView.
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

      // linearActor is typed ConstraintLayout. The view with this id must be a ConstraintLayout or
      // a subclass, or the assignment throws ClassCastException.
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

      // Each of the six location labels, numbered 0 to 5, is required. Removing any one of them
      // from the layout makes bind throw.
      id = ViewIds.locationView0;
      TextView locationView0 = rootView.findViewById(id);
      if (locationView0 == null) {
        break missingId;
      }

      id = ViewIds.locationView1;
      TextView locationView1 = rootView.findViewById(id);
      if (locationView1 == null) {
        break missingId;
      }

      id = ViewIds.locationView2;
      TextView locationView2 = rootView.findViewById(id);
      if (locationView2 == null) {
        break missingId;
      }

      id = ViewIds.locationView3;
      TextView locationView3 = rootView.findViewById(id);
      if (locationView3 == null) {
        break missingId;
      }

      id = ViewIds.locationView4;
      TextView locationView4 = rootView.findViewById(id);
      if (locationView4 == null) {
        break missingId;
      }

      id = ViewIds.locationView5;
      TextView locationView5 = rootView.findViewById(id);
      if (locationView5 == null) {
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

      // The root is cast to FrameLayout. The argument list must keep the constructor's order,
      // because many neighbouring parameters share a type and would still compile if swapped.
      return new OrderFragmentListItemOfflineBinding((FrameLayout) rootView, actionButton,
          actionSecondButton, card, timerRemainView, lineDividerView, fromCenterAvatarView,
          fromLeftAvatarView, fromRightAvatarView, codeAvatarView, imageRouteLine, linearActor,
          lineDividerBottomView, locationView0, locationView1, locationView2, locationView3,
          locationView4, locationView5, orderDataView, statusView);
    }
    // This point is reached only through a break, so id always holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
