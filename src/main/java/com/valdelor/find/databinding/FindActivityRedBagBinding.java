/*
 * Binds the red-bag screen layout, whose root is a LinearLayout, and exposes the list, refresh
 * container, toolbar and toolbar title. inflate() builds the tree and bind() looks up each
 * required view by ID. The binding is built only when all four are found; otherwise bind() throws
 * with the first missing ID's resource name. The root itself serves as contentLayout, so that view
 * has no ID lookup of its own.
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindActivityRedBagBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView contentList;

  public final SmartRefreshLayout refreshLayout;

  public final MaterialToolbar toolbarView;

  public final TextView toolbarTitleView;

  /**
   * contentLayout is accepted but not stored; bind() passes the same root object for both it and
   * rootView.
   */
  public FindActivityRedBagBinding(LinearLayout rootView,
      TextView toolbarTitleView, LinearLayout contentLayout, RecyclerView contentList,
      SmartRefreshLayout refreshLayout, MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
    this.toolbarView = toolbarView;
    this.toolbarTitleView = toolbarTitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FindActivityRedBagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindActivityRedBagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the view is added to parent only by the addView below, and
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.find_activity_red_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindActivityRedBagBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarTitleView;
      TextView toolbarTitleView = rootView.findViewById(id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      // This cast needs no ID check, but a root that is not a LinearLayout throws
      // ClassCastException here, after the toolbarTitleView check has already passed.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.contentList;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      MaterialToolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }

      return new FindActivityRedBagBinding(contentLayout, toolbarTitleView, contentLayout,
          contentList, refreshLayout, toolbarView);
    }
    // Example: if the title, list and refresh views exist but toolbarView does not, id equals
    // R.id.toolbarView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
