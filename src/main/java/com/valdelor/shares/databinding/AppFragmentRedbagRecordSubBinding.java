/*
 * Holds typed references to the views of the app_fragment_redbag_record_sub layout. Its root is
 * itself a SmartRefreshLayout wrapping an error text, an avatar, a progress bar, a
 * RecyclerViewAtViewPager list and four text views. bind finds each child by id in turn and
 * throws, naming the first absent one. The refresh layout is not looked up but taken from the
 * root, so rootView and refreshLayout always refer to the same object. The inflate methods build
 * the layout and pass its root to bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.meett.widget.recyclerViewAtViewPager.RecyclerViewAtViewPager;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AppFragmentRedbagRecordSubBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerViewAtViewPager recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvGet;

  @NonNull
  public final AppCompatTextView tvGood;

  private AppFragmentRedbagRecordSubBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatTextView error, @NonNull ShapeableImageView ivAvatar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerViewAtViewPager recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvGet,
      @NonNull AppCompatTextView tvGood) {
    this.rootView = rootView;
    this.error = error;
    this.ivAvatar = ivAvatar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvGet = tvGet;
    this.tvGood = tvGood;
  }

  @NonNull
  public static AppFragmentRedbagRecordSubBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing id in place. For
    // example, a missing tvGet leaves id = R.id.tvGet, and the message names that view.
    missingId: {
      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewAtViewPager recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The refresh-layout step assigns no id. A root that is not a SmartRefreshLayout therefore
      // fails with ClassCastException just before this line rather than with the missing-view
      // message, and id never names the refresh layout.
      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvGet;
      AppCompatTextView tvGet = rootView.findViewById(id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvGood;
      AppCompatTextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as the root and once as refreshLayout.
      return new AppFragmentRedbagRecordSubBinding((SmartRefreshLayout) rootView, error, ivAvatar,
          progressBar, recyclerView, refreshLayout, tv1, tv2, tvGet, tvGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppFragmentRedbagRecordSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentRedbagRecordSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout's root reaches bind, because inflating with attach set to false returns
    // that root rather than the parent. Attaching is left to addView.
    View root = inflater.inflate(R.layout.app_fragment_redbag_record_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
