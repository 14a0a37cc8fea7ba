/*
 * Binds the attention screen's layout: a title text, a tab strip, a toolbar and a ViewPager2, all
 * under a LinearLayout root. bind finds each one by ID in order and returns a binding only if all
 * four exist. Otherwise it throws, naming the first missing resource. The inflate overloads
 * inflate R.layout.my_activity_attention and delegate to bind.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import com.valdelor.my.R;

public final class MyActivityAttentionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Although named content, this is a TabLayout found under R.id.content, not the root view.
   */
  @NonNull
  public final TabLayout content;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public MyActivityAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TabLayout content,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.content = content;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the view is attached to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four required lookups; the first null ends the labeled block, with id naming the view that was
   * not found.
   */
  @NonNull
  public static MyActivityAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Cast to TabLayout, so a layout that puts another view type under this ID throws
      // ClassCastException.
      id = R.id.content;
      TabLayout content = (TabLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups succeed, so a non-LinearLayout
      // root is detected last.
      return new MyActivityAttentionBinding((LinearLayout) rootView, titleText, content, toolbar,
          viewPager);
    }
    // Reports the full resource name of the missing ID, such as the view_pager entry when the
    // pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
