/*
 * Binds the inventory list layout, whose root must be a SmartRefreshLayout. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up ten child views in a fixed order and
 * throws on the first absent one, naming its ID. The binding exposes seven fields besides
 * rootView. One of them, us, is the root itself, and the app bar, btnInvList, tvInvListEdit and
 * the image view are only checked for presence.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.my.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyActivityInvListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final MaterialButton btnInvAdd;

  @NonNull
  public final RecyclerView usList;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final SmartRefreshLayout us;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvInvListSize;

  @NonNull
  public final TextView tvInvListState;

  /**
   * Four arguments are not stored: appBarLayout, btnInvList, tvInvListEdit and
   * ivInvListMicroPhone. bind still requires each of them to exist.
   */
  public MyActivityInvListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView tvEmpty,
      @NonNull MaterialButton btnInvAdd, @NonNull RecyclerView usList,
      @NonNull SmartRefreshLayout us, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton btnInvList, @NonNull TextView tvInvListEdit,
      @NonNull TextView tvInvListSize, @NonNull TextView tvInvListState,
      @NonNull ImageView ivInvListMicroPhone) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.btnInvAdd = btnInvAdd;
    this.usList = usList;
    this.us = us;
    this.toolbar = toolbar;
    this.tvInvListSize = tvInvListSize;
    this.tvInvListState = tvInvListState;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityInvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityInvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root and not the parent.
    // Attaching, when asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.my_activity_inv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityInvListBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, control jumps past the return with id still set to that view's
    // ID. For example, if both toolbar and tvInvListEdit are absent, the message names toolbar,
    // because it is looked up first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.btnInvAdd;
      MaterialButton btnInvAdd = rootView.findViewById(id);
      if (btnInvAdd == null) {
        break missingId;
      }

      id = R.id.usList;
      RecyclerView usList = rootView.findViewById(id);
      if (usList == null) {
        break missingId;
      }

      // No lookup here: us is the root itself, and the cast throws ClassCastException if the
      // layout root is not a SmartRefreshLayout.
      SmartRefreshLayout us = (SmartRefreshLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btnInvList;
      MaterialButton btnInvList = rootView.findViewById(id);
      if (btnInvList == null) {
        break missingId;
      }

      id = R.id.tvInvListEdit;
      TextView tvInvListEdit = rootView.findViewById(id);
      if (tvInvListEdit == null) {
        break missingId;
      }

      id = R.id.tvInvListSize;
      TextView tvInvListSize = rootView.findViewById(id);
      if (tvInvListSize == null) {
        break missingId;
      }

      id = R.id.tvInvListState;
      TextView tvInvListState = rootView.findViewById(id);
      if (tvInvListState == null) {
        break missingId;
      }

      id = R.id.ivInvListMicroPhone;
      ImageView ivInvListMicroPhone = rootView.findViewById(id);
      if (ivInvListMicroPhone == null) {
        break missingId;
      }

      // The root cast here cannot fail, because the same cast already succeeded when us was
      // assigned.
      return new MyActivityInvListBinding((SmartRefreshLayout) rootView, appBarLayout, tvEmpty,
          btnInvAdd, usList, us, toolbar, btnInvList, tvInvListEdit, tvInvListSize,
          tvInvListState, ivInvListMicroPhone);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
