/*
 * Wraps the common_layout_dynamic_video layout, whose root is itself a PlayerViewForList, so
 * binding needs no child lookup and cannot fail on a missing id. inflate builds the tree and hands
 * it to bind, which checks for null and casts the root.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.common.ui.widget.exoplayer.PlayerViewForList;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommonLayoutDynamicVideoBinding implements ViewBinding {
  @NonNull
  public final PlayerViewForList rootView;

  public CommonLayoutDynamicVideoBinding(@NonNull PlayerViewForList rootView,
      @NonNull PlayerViewForList playerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerViewForList getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutDynamicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_dynamic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutDynamicVideoBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding with a null root
    // from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PlayerViewForList playerView = (PlayerViewForList) rootView;
    return new CommonLayoutDynamicVideoBinding((PlayerViewForList) rootView, playerView);
  }
}
