/*
 * Binds the album screen's ConstraintLayout root to fields for a button, an error text, a progress
 * bar, a RecyclerView inside a SmartRefreshLayout, a toolbar and a tips text. inflate builds
 * R.layout.my_fragment_album and delegates to bind. bind performs seven id lookups in a fixed
 * order and throws a NullPointerException with the first missing id's resource name if any lookup
 * fails. container and getRoot give back the same root view.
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
import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFragmentAlbumBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and stored a second time as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSetRed;

  /**
   * This is the root cast to ConstraintLayout, not a child found by id.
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

  @NonNull
  public final AppCompatTextView tvRedTips;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private MyFragmentAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSetRed, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView error, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvRedTips) {
    this.rootView = rootView;
    this.btnSetRed = btnSetRed;
    this.container = container;
    this.error = error;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvRedTips = tvRedTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved, and the caller must add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind gets the layout root; inflate with attach set to
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.my_fragment_album, parent, false);
    // parent is dereferenced when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAlbumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A break leaves id set to the view that was just missed; a normal exit from the block is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.btn_set_red;
      MaterialButton btnSetRed = rootView.findViewById(id);
      if (btnSetRed == null) {
        break missingId;
      }

      // This is an unchecked cast of the root itself; a root of another type raises
      // ClassCastException instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      // This layout uses the camelCase ids progressBar and recyclerView but refresh_layout for the
      // refresh view, so renaming any of them in the XML must be matched here.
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

      id = R.id.tv_red_tips;
      AppCompatTextView tvRedTips = rootView.findViewById(id);
      if (tvRedTips == null) {
        break missingId;
      }

      // Runs only once all seven lookups have succeeded.
      return new MyFragmentAlbumBinding((ConstraintLayout) rootView, btnSetRed, container, error,
          progressBar, recyclerView, refreshLayout, toolbar, tvRedTips);
    }
    // getResourceName expands the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
