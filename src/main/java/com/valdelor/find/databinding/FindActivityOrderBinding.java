/*
 * Binds the find_activity_order layout: a LinearLayout root with a tab strip, a toolbar and a
 * ViewPager2. bind looks up the three children by id and throws with the resource name of the
 * first one that is missing. The constructor stores the pager under two field names.
 */
package com.valdelor.find.databinding;

import app.resources.find.Id;
import app.resources.find.Layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;


public final class FindActivityOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  /** The pager, as FindOrderActivity names it. */
  @NonNull
  public final ViewPager2 viewPager;

  public FindActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainView,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
    // viewPager and viewPager2 refer to the same pager, so a change made through either field
    // shows through the other.
    this.viewPager = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent by hand when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(Layout.find_activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainView is the root itself cast to LinearLayout. A root of any other type throws
      // ClassCastException before any lookup runs.
      LinearLayout mainView = (LinearLayout) rootView;

      id = Id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = Id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FindActivityOrderBinding((LinearLayout) rootView, mainView, tabLayout, toolbar,
          viewPager2);
    }
    // This is reached only through a break, with id holding the first of tabLayout, toolbar and
    // viewPager2 whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
