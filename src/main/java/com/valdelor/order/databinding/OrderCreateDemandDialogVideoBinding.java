/*
 * Binds the video variant of the demand dialog, a ConstraintLayout root with three buttons, three
 * text views, a switch and a plain view. bind() finds all eight by id in a fixed order, and the
 * constructor keeps seven of them. As in the other dialogs, field numbers differ from id numbers,
 * and the first missing id raises a NullPointerException naming it.
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;


public final class OrderCreateDemandDialogVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * button holds the IdRes.button2 view.
   */
  public final MaterialButton button;

  public final TextView textView1;

  /**
   * button1 holds IdRes.button3, and button2 holds IdRes.button4.
   */
  public final MaterialButton button1;

  /**
   * textView1 holds IdRes.textView2, and textView2 holds IdRes.textView3.
   */
  public final TextView textView2;

  public final MaterialButton button2;

  public final SwitchMaterial switchMaterial;

  public final View view;

  public OrderCreateDemandDialogVideoBinding(ConstraintLayout rootView,
      MaterialButton button4, TextView textView31,
      MaterialButton button31, TextView textView18,
      MaterialButton button3, SwitchMaterial switchMaterial, TextView textView19,
      View view) {
    // Fields take arguments by position. The argument from IdRes.textView4 is not assigned to a
    // field.
    this.rootView = rootView;
    this.button = button4;
    this.textView1 = textView31;
    this.button1 = button31;
    this.textView2 = textView18;
    this.button2 = button3;
    this.switchMaterial = switchMaterial;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderCreateDemandDialogVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCreateDemandDialogVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.order_create_demand_dialog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCreateDemandDialogVideoBinding bind(View rootView) {
    int id;
    missingId: {
      // The eight lookups run in this order. If both IdRes.button2 and IdRes.view are missing,
      // only IdRes.button2 is reported, since the search stops at the first failure.
      id = IdRes.button2;
      MaterialButton button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = IdRes.textView2;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = IdRes.button3;
      MaterialButton button31 = rootView.findViewById(id);
      if (button31 == null) {
        break missingId;
      }

      id = IdRes.textView3;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = IdRes.button4;
      MaterialButton button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = IdRes.switchMaterial;
      SwitchMaterial switchMaterial = rootView.findViewById(id);
      if (switchMaterial == null) {
        break missingId;
      }

      // IdRes.textView4 must be present even though no field keeps it.
      id = IdRes.textView4;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = IdRes.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws after every lookup has passed.
      return new OrderCreateDemandDialogVideoBinding((ConstraintLayout) rootView, button4,
          textView31, button31, textView18, button3, switchMaterial, textView19, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
