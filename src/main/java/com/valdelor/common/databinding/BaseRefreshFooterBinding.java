/*
 * Wraps the refresh-footer layout, whose root is itself a ClassicsFooter and which has no child
 * views to bind.
 */
package com.valdelor.common.databinding;

import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;


/**
 * 基础用刷新_底部栏
 */
public final class BaseRefreshFooterBinding implements ViewBinding {
  private final ClassicsFooter rootView;

  private BaseRefreshFooterBinding(ClassicsFooter rootView) {
    this.rootView = rootView;
  }

  @Override
  public ClassicsFooter getRoot() {
    return rootView;
  }

  public static BaseRefreshFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseRefreshFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params; attaching happens separately and needs
    // a non-null parent.
    View root = inflater.inflate(AppResources.layoutBaseRefreshFooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseRefreshFooterBinding bind(View rootView) {
    // No child lookups here, so the only check is a null root; a root of another type fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseRefreshFooterBinding((ClassicsFooter) rootView);
  }
}
