/*
 * Binds the main screen layout: a RelativeLayout root holding a release image, two floating views,
 * a content frame and a bottom navigation view. inflate builds the layout and passes its root to
 * bind. bind resolves all five children by ID and, if any is absent, throws a NullPointerException
 * naming the first missing one. Every field is final and is filled only by the constructor.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valdelor.common.ui.widget.floatVIew.FloatView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRelease;

  @NonNull
  public final FloatView floatBtnOrder;

  @NonNull
  public final FloatView floatBtnRed;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final BottomNavigationView navView;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnRelease,
      @NonNull FloatView floatBtnOrder, @NonNull FloatView floatBtnRed,
      @NonNull FrameLayout contentContainer,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.floatBtnOrder = floatBtnOrder;
    this.floatBtnRed = floatBtnRed;
    this.contentContainer = contentContainer;
    this.navView = navView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the addView below is the only attachment and root
    // stays the layout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131558431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is btnRelease, floatBtnOrder, floatBtnRed, contentContainer, then navView. The
    // reported ID is the first null result in that order.
    missingId: {
      id = 2131361927;
      ImageView btnRelease = (ImageView) rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      id = 2131362253;
      FloatView floatBtnOrder = (FloatView) rootView.findViewById(id);
      if (floatBtnOrder == null) {
        break missingId;
      }

      id = 2131362254;
      FloatView floatBtnRed = (FloatView) rootView.findViewById(id);
      if (floatBtnRed == null) {
        break missingId;
      }

      id = 2131362548;
      FrameLayout contentContainer = (FrameLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131362545;
      BottomNavigationView navView = (BottomNavigationView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found, so a missing
      // child is reported before a wrong root type would surface.
      return new ActivityMainBinding((RelativeLayout) rootView, btnRelease, floatBtnOrder,
          floatBtnRed, contentContainer, navView);
    }
    // Resolves the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
