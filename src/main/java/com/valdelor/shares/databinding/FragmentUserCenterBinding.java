/*
 * Wraps the user-center screen's view tree in typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload reads the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, wraps the included refresh header in its
 * own binding, and builds the instance only when every lookup succeeds. A missing view ends the
 * lookups at once and is reported by resource name in a NullPointerException. The root must be a
 * SmartRefreshLayout, so it doubles as the refreshLayout field.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.common.databinding.BaseRefreshHeaderBinding;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and refreshLayout points at the same object.
   */
  private final SmartRefreshLayout rootView;

  /**
   * Named exactly like its type, so inside this class that name in an expression means this field,
   * not the class.
   */
  public final CoordinatorLayout CoordinatorLayout;

  public final AppBarLayout appbarLayout;

  public final ImageView btnAttention;

  public final MaterialButton btnChat;

  public final AppCompatTextView btnOrder;

  public final AppCompatTextView btnPlayVideo;

  public final ImageButton btnShare;

  public final AppCompatTextView error;

  public final ImageView ivAvatar;

  public final LinearLayout layoutAction;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  /**
   * Held as the binding of an included layout rather than as a bare view, so the header's own
   * children are reached through it.
   */
  public final BaseRefreshHeaderBinding refreshHeader;

  /**
   * Never looked up by id: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  public final SmartRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView tvFollow;

  private FragmentUserCenterBinding(SmartRefreshLayout rootView,
      CoordinatorLayout CoordinatorLayout, AppBarLayout appbarLayout, ImageView btnAttention,
      MaterialButton btnChat, AppCompatTextView btnOrder, AppCompatTextView btnPlayVideo,
      ImageButton btnShare, AppCompatTextView error, ImageView ivAvatar,
      LinearLayout layoutAction, ProgressBar progressBar, RecyclerView recyclerView,
      BaseRefreshHeaderBinding refreshHeader, SmartRefreshLayout refreshLayout,
      MaterialToolbar toolbar, AppCompatTextView tvFollow) {
    this.rootView = rootView;
    this.CoordinatorLayout = CoordinatorLayout;
    this.appbarLayout = appbarLayout;
    this.btnAttention = btnAttention;
    this.btnChat = btnChat;
    this.btnOrder = btnOrder;
    this.btnPlayVideo = btnPlayVideo;
    this.btnShare = btnShare;
    this.error = error;
    this.ivAvatar = ivAvatar;
    this.layoutAction = layoutAction;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to become layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while this method
    // decides attachment itself; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step stores the id before its lookup, so a break leaves id holding the first missing
    // view; for example, if btnChat and toolbar are both absent, the lookups stop at btnChat and
    // toolbar is never searched.
    missingId: {
      id = R.id.CoordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnAttention;
      ImageView btnAttention = rootView.findViewById(id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.btnChat;
      MaterialButton btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      AppCompatTextView btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnPlayVideo;
      AppCompatTextView btnPlayVideo = rootView.findViewById(id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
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

      id = R.id.refresh_header;
      View refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the nested bind is never called with null.
      BaseRefreshHeaderBinding binding_refreshHeader = BaseRefreshHeaderBinding.bind(refreshHeader);

      // The root itself serves as the refresh layout; a root of any other type fails this cast
      // with a ClassCastException before the toolbar and tvFollow lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      AppCompatTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      return new FragmentUserCenterBinding((SmartRefreshLayout) rootView, coordinatorLayout,
          appbarLayout, btnAttention, btnChat, btnOrder, btnPlayVideo, btnShare, error, ivAvatar,
          layoutAction, progressBar, recyclerView, binding_refreshHeader, refreshLayout, toolbar,
          tvFollow);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing btnChat yields
    // "Missing required view with ID: <package>:id/btnChat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
