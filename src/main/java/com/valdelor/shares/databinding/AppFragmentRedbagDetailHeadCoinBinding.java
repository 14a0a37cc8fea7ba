/*
 * Holds typed references to the avatar and four text views of the
 * app_fragment_redbag_detail_head_coin layout under a ConstraintLayout root; unlike the plain head
 * binding, these include a coin text. bind checks the five ids one after another and returns a
 * holder only if every lookup succeeds. The inflate methods build the layout, optionally add it to
 * a parent, and defer to bind. The fields are final, so a holder always points at the views of the
 * tree it was bound to.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.shares.R;

public final class AppFragmentRedbagDetailHeadCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTotal;

  private AppFragmentRedbagDetailHeadCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCoin = tvCoin;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static AppFragmentRedbagDetailHeadCoinBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup: break skips the constructor
    // and falls through to the throw. id then holds the last id tried, e.g. R.id.tv_coin when only
    // the coin text is missing.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the view handed to bind is
      // some other type, even after all the child lookups have passed.
      return new AppFragmentRedbagDetailHeadCoinBinding((ConstraintLayout) rootView, ivAvatar,
          tvCoin, tvMessage, tvName, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppFragmentRedbagDetailHeadCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentRedbagDetailHeadCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_fragment_redbag_detail_head_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
