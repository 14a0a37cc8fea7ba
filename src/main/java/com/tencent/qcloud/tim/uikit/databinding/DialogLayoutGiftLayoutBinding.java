/*
 * Builds a typed binding for the gift dialog layout, whose LinearLayout root must contain a
 * ViewPager2. Both inflate overloads create the view tree and hand it to bind, which checks that
 * the pager exists, casts the root and builds the binding. Callers then reach the tree through
 * getRoot. bind can also be called directly on a view tree that was inflated elsewhere.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;


public final class DialogLayoutGiftLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogLayoutGiftLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 giftViewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater apply the parent's layout
    // parameters to the root; attaching then happens only through the explicit addView below.
    View root = inflater.inflate(LayoutIds.dialog_layout_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGiftLayoutBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants; null means the layout lacks the
    // pager, and the error then carries the id's full resource name.
    ViewPager2 giftViewPager = rootView.findViewById(ViewIdRes.gift_view_pager);
    if (giftViewPager == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.gift_view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogLayoutGiftLayoutBinding((LinearLayout) rootView, giftViewPager);
  }
}
