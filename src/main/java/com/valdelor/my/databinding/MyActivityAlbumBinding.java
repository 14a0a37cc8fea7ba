/*
 * Binds the album screen's layout to typed view references, including a RecyclerView inside a
 * SmartRefreshLayout. bind walks the required IDs in order and builds the binding only after every
 * lookup succeeds. At the first missing view it throws with that resource's name. The inflate
 * overloads inflate R.layout.my_activity_album and pass the result to bind.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.valdelor.my.R;

public final class MyActivityAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView decorationTitle;

  @NonNull
  public final MaterialButton decorationToggle;

  /**
   * Looked up by the shared R.id.recycler_view ID, so it resolves to the first matching view that
   * findViewById finds under the root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The refresh container, looked up as a child by R.id.refresh_layout rather than being the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tv2;

  public MyActivityAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView decorationTitle, @NonNull MaterialButton decorationToggle,
      @NonNull LinearLayout content, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.decorationTitle = decorationTitle;
    this.decorationToggle = decorationToggle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate, explicit step, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed in turn; the first null breaks out with id still set to the failing
   * resource.
   */
  @NonNull
  public static MyActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decoration_title;
      TextView decorationTitle = (TextView) rootView.findViewById(id);
      if (decorationTitle == null) {
        break missingId;
      }

      id = R.id.decoration_toggle;
      MaterialButton decorationToggle = (MaterialButton) rootView.findViewById(id);
      if (decorationToggle == null) {
        break missingId;
      }

      // This cast runs between the lookups, so a root that is not a LinearLayout throws after the
      // first two lookups but before the rest.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Bound to the field tv2 from R.id.album_text.
      id = R.id.album_text;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all six child views were found.
      return new MyActivityAlbumBinding((LinearLayout) rootView, decorationTitle, decorationToggle,
          content, recyclerView, refreshLayout, toolbar, tv2);
    }
    // Formats the missing ID as its full resource name; for example, a layout lacking
    // refresh_layout reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
