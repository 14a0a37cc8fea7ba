package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;


/**
 * A view binding class for the layout 'message_adapter_item_star.xml'.
 */
public final class MessageAdapterItemStarBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final CardView rootView;

  public MessageAdapterItemStarBinding(@NonNull CardView rootView, @NonNull TextView userName,
      @NonNull ShapeableImageView starAvatar, @NonNull ImageView starStatus,
      @NonNull ConstraintLayout starBody, @NonNull ShapeableImageView avatarLeft,
      @NonNull TextView starView, @NonNull TextView readView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterItemStarBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root stays detached.
    return MessageAdapterItemStarBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterItemStarBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the new root, not the parent. The parent is
    // passed only for layout params.
    View root = inflater.inflate(LayoutIds.message_adapter_item_star, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterItemStarBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterItemStarBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemStarBinding bind(@NonNull View view) {
    int id;
    // Seven views are required, checked in this order. id is set before each lookup, so a break
    // names the first missing view, and later ones are not checked.
    missingId: {
      id = ViewIdRes.userName;
      TextView userName = view.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIdRes.starAvatar;
      ShapeableImageView starAvatar = view.findViewById(id);
      if (starAvatar == null) {
        break missingId;
      }

      id = ViewIdRes.starStatus;
      ImageView starStatus = view.findViewById(id);
      if (starStatus == null) {
        break missingId;
      }

      id = ViewIdRes.starBody;
      ConstraintLayout starBody = view.findViewById(id);
      if (starBody == null) {
        break missingId;
      }

      id = ViewIdRes.avatarLeft;
      // Here avatarLeft is typed as ShapeableImageView. A view with this id of another class
      // throws ClassCastException at the assignment rather than the missing-id error.
      ShapeableImageView avatarLeft = view.findViewById(id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = ViewIdRes.starView;
      TextView starView = view.findViewById(id);
      if (starView == null) {
        break missingId;
      }

      id = ViewIdRes.readView;
      TextView readView = view.findViewById(id);
      if (readView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new MessageAdapterItemStarBinding((CardView) view, userName, starAvatar, starStatus,
          starBody, avatarLeft, starView, readView);
    }
    // Throws Resources.NotFoundException if id cannot be resolved to a name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
