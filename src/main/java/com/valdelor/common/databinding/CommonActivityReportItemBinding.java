/*
 * Wraps the common_activity_report_item layout, whose root view is itself a MaterialButton.
 * Because of that, bind looks up no children and only checks and casts the root. inflate builds
 * the layout, optionally adds it to a parent, and passes the root to bind.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.valdelor.common.R;

public final class CommonActivityReportItemBinding implements ViewBinding {
  public final MaterialButton rootView;

  public CommonActivityReportItemBinding(MaterialButton rootView, MaterialButton root) {
    this.rootView = rootView;
  }

  @Override
  public MaterialButton getRoot() {
    return rootView;
  }

  public static CommonActivityReportItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonActivityReportItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only by the addView call below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.common_activity_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonActivityReportItemBinding bind(View rootView) {
    // This explicit check makes a null root fail with the message "rootView". No findViewById call
    // here would catch it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the item layout's root is not a MaterialButton.
    MaterialButton root = (MaterialButton) rootView;
    return new CommonActivityReportItemBinding((MaterialButton) rootView, root);
  }
}
