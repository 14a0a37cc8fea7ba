/*
 * Provides typed access to the blacklist screen, a ConstraintLayout root holding an error text, a
 * progress bar, a RecyclerView, a SmartRefreshLayout and a toolbar. inflate produces
 * R.layout.my_fragment_blacklist and hands the root to bind. bind checks five ids in order and
 * throws a NullPointerException naming the first one missing. The container field is the root
 * itself, so it and getRoot return the same view.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFragmentBlacklistBinding implements ViewBinding {
  /**
   * Returned by getRoot; container refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the root itself rather than from a child lookup, so bind can never
   * report it as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * bind calls this only after every lookup has returned a non-null view.
   */
  private MyFragmentBlacklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView error,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.error = error;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params go unresolved and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // requires; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.my_fragment_blacklist, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBlacklistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Here the cast comes before id is ever assigned, but every break follows an assignment, so id
    // is always set on the error path.
    missingId: {
      // This is an unchecked cast; a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so if error and toolbar were both absent, only error would be
      // reported.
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded.
      return new MyFragmentBlacklistBinding((ConstraintLayout) rootView, container, error,
          progressBar, recyclerView, refreshLayout, toolbar);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
