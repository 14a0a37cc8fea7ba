/*
 * Wraps the attention screen, a LinearLayout root containing a filter ImageView, a TabLayout, a
 * toolbar and a ViewPager2, in typed fields. inflate creates R.layout.my_fragment_attention and
 * passes the root to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first absent id. Unlike several sibling bindings, this one has
 * no container field; the root is reachable only through getRoot.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valdelor.shares.R;

public final class MyFragmentAttentionBinding implements ViewBinding {
  /**
   * The only route to the root view, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * bind reaches this only after all four lookups have succeeded.
   */
  private MyFragmentAttentionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFilter,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must reach bind, so attachment is done manually below.
    View root = inflater.inflate(R.layout.my_fragment_attention, parent, false);
    // A null parent combined with a true flag fails on addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAttentionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every break happens right after id is set, so the error path always knows which view was
    // missing.
    missingId: {
      id = R.id.btn_filter;
      ImageView btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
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

      // The id here is camelCase viewPager, while the others use underscores; the XML id must
      // match this exact name.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new MyFragmentAttentionBinding((LinearLayout) rootView, btnFilter, tabLayout, toolbar,
          viewPager);
    }
    // The numeric id is converted into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
