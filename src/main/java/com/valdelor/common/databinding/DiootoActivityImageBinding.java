/*
 * Gives typed access to the diooto_activity_image layout: a FrameLayout root containing another
 * FrameLayout, an AppCompat Toolbar and a ViewPager2. inflate builds the tree and calls bind,
 * which finds content, toolbar and view_pager in that order and builds the binding once all three
 * exist. A missing id ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class DiootoActivityImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * A FrameLayout distinct from the root, found by id content; rootLayout is the outer one.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ViewPager2 shows no pages until its caller sets an adapter; the binding does not set one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public DiootoActivityImageBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout content, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiootoActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diooto_activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoActivityImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // If toolbar is missing but content is found, the message names toolbar.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DiootoActivityImageBinding((FrameLayout) rootView, content, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
