/*
 * Binds the find_fragment_dynamic_circle layout: a hint close image, a release text view, a
 * SmartRefreshLayout, a TabLayout, a MaterialToolbar, a TextSwitcher hint and a ViewPager2, all
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind, which
 * resolves each child in order and throws on the first missing one. The container field and
 * getRoot refer to the same ConstraintLayout, since bind uses the root view for both.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FindFragmentDynamicCircleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView btnHintClose;

  public final AppCompatTextView btnRelease;

  public final ConstraintLayout container;

  public final SmartRefreshLayout refreshLayout;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public final TextSwitcher tvHint;

  public final ViewPager2 viewPager;

  private FindFragmentDynamicCircleBinding(ConstraintLayout rootView,
      AppCompatImageView btnHintClose, AppCompatTextView btnRelease,
      ConstraintLayout container, SmartRefreshLayout refreshLayout,
      TabLayout tabLayout, MaterialToolbar toolbar, TextSwitcher tvHint,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnHintClose = btnHintClose;
    this.btnRelease = btnRelease;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindFragmentDynamicCircleBinding bind(View rootView) {
    int id;
    // Lookups run in the order btn_hint_close, btn_release, refresh_layout, tab_layout, toolbar,
    // tv_hint, view_pager; with both toolbar and tv_hint absent, the thrown message names toolbar.
    missingId: {
      id = R.id.btn_hint_close;
      AppCompatImageView btnHintClose = rootView.findViewById(id);
      if (btnHintClose == null) {
        break missingId;
      }

      id = R.id.btn_release;
      AppCompatTextView btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      // container is the root itself, so it is taken by cast with no search or null check, and the
      // cast throws ClassCastException if the top element is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      // TextSwitcher is a ViewGroup, so its id is found like any other view; only the switcher
      // itself is bound, not the text views it switches between.
      TextSwitcher tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FindFragmentDynamicCircleBinding((ConstraintLayout) rootView, btnHintClose,
          btnRelease, container, refreshLayout, tabLayout, toolbar, tvHint, viewPager);
    }
    // The message keeps the entry's full resource name, so a failure here pinpoints which of the
    // seven searched ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FindFragmentDynamicCircleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindFragmentDynamicCircleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_dynamic_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
