/*
 * Holds typed references to the views of the find_activity_dynamic_circle layout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each required child by id
 * and builds the binding, or throws when one is missing. The root must be a LinearLayout, because
 * bind casts it without a check.
 */
package com.valdelor.find.databinding;

import app.resources.find.Id;
import app.resources.find.Layout;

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


public final class FindActivityDynamicCircleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tv;

  public FindActivityDynamicCircleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialButton button2,
      @NonNull LinearLayout llTopOperation, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivityDynamicCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityDynamicCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind works on a detached root. parent is still
    // passed so the root gets layout params that suit it. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(Layout.find_activity_dynamic_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivityDynamicCircleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves the id of the first missing view for the error message below.
    missingId: {
      id = Id.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = Id.button2;
      MaterialButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      // llTopOperation is the root itself cast to LinearLayout, not a child found by lookup.
      LinearLayout llTopOperation = (LinearLayout) rootView;

      id = Id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = Id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = Id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new FindActivityDynamicCircleBinding((LinearLayout) rootView, button, button2,
          llTopOperation, recyclerView, refreshLayout, toolbar, tv);
    }
    // Ids are checked in the order button, button2, recyclerView, refreshLayout, toolbar, tv. When
    // several are missing, the first in that order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
