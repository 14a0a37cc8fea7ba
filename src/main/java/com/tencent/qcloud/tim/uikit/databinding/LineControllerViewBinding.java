/*
 * Binds the line_controller_view layout, a LinearLayout row with a divider, a Switch, two text
 * views, a RelativeLayout under navgivate and an ImageView under topArrow. bind requires all six
 * children, checked in that order, and keeps the root and the divider on the binding.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

import androidx.viewbinding.ViewBinding;

public final class LineControllerViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Filled from the view under the dividerView ID, so a binding built by bind always has a
   * non-null divider.
   */
  public final View dividerView;

  public LineControllerViewBinding(LinearLayout rootView, View dividerView,
      Switch lineSwitch, TextView mTextView, RelativeLayout navgivate,
      TextView textTips, ImageView topArrow) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LineControllerViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LineControllerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only. attachToParent true then adds the root and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.line_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LineControllerViewBinding bind(View rootView) {
    int id;
    // The six lookups run in a fixed order and stop at the first null. For example, a layout
    // lacking both line_switch and topArrow is reported as missing line_switch.
    missingId: {
      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.line_switch;
      Switch lineSwitch = rootView.findViewById(id);
      if (lineSwitch == null) {
        break missingId;
      }

      id = R.id.mTextView;
      TextView mTextView = rootView.findViewById(id);
      if (mTextView == null) {
        break missingId;
      }

      id = R.id.navgivate;
      RelativeLayout navgivate = rootView.findViewById(id);
      if (navgivate == null) {
        break missingId;
      }

      id = R.id.textTips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.topArrow;
      ImageView topArrow = rootView.findViewById(id);
      if (topArrow == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the root type. Another type throws ClassCastException
      // instead of the missing-view error.
      return new LineControllerViewBinding((LinearLayout) rootView, dividerView, lineSwitch,
          mTextView, navgivate, textTips, topArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
