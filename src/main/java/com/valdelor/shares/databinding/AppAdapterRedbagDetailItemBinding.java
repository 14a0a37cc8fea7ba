/*
 * View binding for the app_adapter_redbag_detail_item row: inflate builds the ConstraintLayout
 * tree and bind fetches the avatar and the coin, name and time text views by id. Each lookup is
 * checked in turn and the first null stops the search, so only one missing id is ever reported. A
 * built binding only keeps view references and loads no data.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.shares.R;

public final class AppAdapterRedbagDetailItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  public final ShapeableImageView ivAvatar;

  public final AppCompatTextView tvCoin;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvTime;

  private AppAdapterRedbagDetailItemBinding(ConstraintLayout rootView,
      ShapeableImageView ivAvatar, AppCompatTextView tvCoin, AppCompatTextView tvName,
      AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppAdapterRedbagDetailItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppAdapterRedbagDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind sees this row's root; attachToParent true with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.app_adapter_redbag_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppAdapterRedbagDetailItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only when ivAvatar exists; for example, if both ivAvatar and tvCoin are missing,
      // the message names ivAvatar, not tvCoin.
      id = R.id.tvCoin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new AppAdapterRedbagDetailItemBinding((ConstraintLayout) rootView, ivAvatar, tvCoin,
          tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
