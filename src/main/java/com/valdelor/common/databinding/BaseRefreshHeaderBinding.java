/*
 * Wraps the refresh-header layout, whose root is itself a MaterialHeader and which has no child
 * views to bind.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.header.MaterialHeader;


/**
 * 基础用刷新_头部
 */
public final class BaseRefreshHeaderBinding implements ViewBinding {
  private final MaterialHeader rootView;

  private BaseRefreshHeaderBinding(MaterialHeader rootView) {
    this.rootView = rootView;
  }

  @Override
  public MaterialHeader getRoot() {
    return rootView;
  }

  public static BaseRefreshHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseRefreshHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layoutBaseRefreshHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseRefreshHeaderBinding bind(View rootView) {
    // With no child lookups, the only check is a null root; a root that is not a MaterialHeader
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseRefreshHeaderBinding((MaterialHeader) rootView);
  }
}
