/*
 * View binding for app_adapter_report_item, whose root is a MaterialButton: no child lookup
 * happens, so bind fails only on a null root or a root of another type.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class AppAdapterReportItemBinding implements ViewBinding {

  private final MaterialButton rootView;

  /**
   * Same object as the root; the layout's single view serves as both.
   */
  public final MaterialButton content;

  private AppAdapterReportItemBinding(MaterialButton rootView, MaterialButton content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  public static AppAdapterReportItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppAdapterReportItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attached via addView afterwards so bind gets the button itself; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_adapter_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppAdapterReportItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException here.
    MaterialButton content = (MaterialButton) rootView;
    return new AppAdapterReportItemBinding((MaterialButton) rootView, content);
  }
}
