/*
 * Wraps an inflated list screen layout and exposes its fourteen required child views as typed
 * final fields, so callers reach them without doing their own lookups. Both inflate overloads
 * build the view tree from the layout resource and hand it to bind. bind resolves every id against
 * that tree before calling the private constructor. A binding therefore only exists when all
 * fourteen views were found; otherwise bind throws and nothing is returned.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFragmentInvListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that bind received.
   */
  private final LinearLayout rootView;

  /**
   * This field shares its name with its type, so inside this class the bare name in an expression
   * means the field, while in a declaration it still names the type.
   */
  public final CoordinatorLayout CoordinatorLayout;

  public final AppBarLayout appbarLayout;

  public final AppCompatTextView btnInvTips;

  public final MaterialButton btnShare;

  public final AppCompatTextView error;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  public final MaterialButton tv1;

  public final AppCompatTextView tv2;

  public final AppCompatTextView tvAllCoin;

  public final AppCompatTextView tvAllInv;

  public final ImageView tvHeadBg;

  private MyFragmentInvListBinding(LinearLayout rootView, CoordinatorLayout CoordinatorLayout,
      AppBarLayout appbarLayout, AppCompatTextView btnInvTips, MaterialButton btnShare,
      AppCompatTextView error, ProgressBar progressBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, MaterialToolbar toolbar, MaterialButton tv1,
      AppCompatTextView tv2, AppCompatTextView tvAllCoin, AppCompatTextView tvAllInv,
      ImageView tvHeadBg) {
    this.rootView = rootView;
    this.CoordinatorLayout = CoordinatorLayout;
    this.appbarLayout = appbarLayout;
    this.btnInvTips = btnInvTips;
    this.btnShare = btnShare;
    this.error = error;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAllCoin = tvAllCoin;
    this.tvAllInv = tvAllInv;
    this.tvHeadBg = tvHeadBg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MyFragmentInvListBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static MyFragmentInvListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_fragment_inv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyFragmentInvListBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view that was not
    // found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.CoordinatorLayout;
      CoordinatorLayout CoordinatorLayout = rootView.findViewById(id);
      if (CoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_inv_tips;
      AppCompatTextView btnInvTips = rootView.findViewById(id);
      if (btnInvTips == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      // findViewById is generic, so the cast to MaterialButton happens on this assignment, and a
      // view of another type at tv1 throws ClassCastException.
      MaterialButton tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_all_coin;
      AppCompatTextView tvAllCoin = rootView.findViewById(id);
      if (tvAllCoin == null) {
        break missingId;
      }

      id = R.id.tv_all_inv;
      AppCompatTextView tvAllInv = rootView.findViewById(id);
      if (tvAllInv == null) {
        break missingId;
      }

      id = R.id.tv_head_bg;
      ImageView tvHeadBg = rootView.findViewById(id);
      if (tvHeadBg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child view was found.
      return new MyFragmentInvListBinding((LinearLayout) rootView, CoordinatorLayout, appbarLayout,
          btnInvTips, btnShare, error, progressBar, recyclerView, refreshLayout, toolbar, tv1, tv2,
          tvAllCoin, tvAllInv, tvHeadBg);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
