/*
 * Gives typed access to the views of the fragment_main layout, whose root is a RelativeLayout.
 * Both inflate overloads inflate that layout and hand the root to bind, which looks up each
 * required child by id in a fixed order and either builds the binding or throws for the first id
 * it cannot find. Each view is stored once in a final field by the private constructor, so a
 * binding keeps pointing at the tree it was bound to.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valdelor.common.meett.widget.floatVIew.FloatView;
import com.valdelor.shares.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageView btnCenter;

  @NonNull
  public final View btnCenterBadge;

  @NonNull
  public final FloatView floatBtnRed;

  @NonNull
  public final AppCompatTextView redBagPopTips;

  @NonNull
  public final FrameLayout viewPager;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ImageView btnCenter,
      @NonNull View btnCenterBadge, @NonNull FloatView floatBtnRed,
      @NonNull AppCompatTextView redBagPopTips, @NonNull FrameLayout viewPager) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnCenter = btnCenter;
    this.btnCenterBadge = btnCenterBadge;
    this.floatBtnRed = floatBtnRed;
    this.redBagPopTips = redBagPopTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // explicit addView below does the attaching; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that failed.
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = rootView.findViewById(id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btn_center;
      ImageView btnCenter = rootView.findViewById(id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_center_badge;
      View btnCenterBadge = rootView.findViewById(id);
      if (btnCenterBadge == null) {
        break missingId;
      }

      id = R.id.float_btn_red;
      FloatView floatBtnRed = rootView.findViewById(id);
      if (floatBtnRed == null) {
        break missingId;
      }

      id = R.id.red_bag_pop_tips;
      AppCompatTextView redBagPopTips = rootView.findViewById(id);
      if (redBagPopTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      FrameLayout viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentMainBinding((RelativeLayout) rootView, bottomNav, btnCenter,
          btnCenterBadge, floatBtnRed, redBagPopTips, viewPager);
    }
    // Converts the numeric id to a readable name of the form package:id/btn_center for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
