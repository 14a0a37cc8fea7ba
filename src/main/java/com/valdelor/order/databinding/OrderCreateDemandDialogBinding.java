/*
 * Binds the demand dialog layout, a ConstraintLayout root holding an input field, a Group, three
 * buttons, a switch, seven text views and four plain views. bind() looks up all fifteen ids in a
 * fixed order and stops at the first absent one, which it reports by resource name in a
 * NullPointerException. The constructor stores twelve of them. Field numbers are often shifted
 * from the id numbers, so a view's field must be traced through the constructor rather than read
 * off its name.
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;


public final class OrderCreateDemandDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText inputEditText;

  public final Group group;

  public final MaterialButton button;

  /**
   * Field textView1 holds the IdRes.textView2 view.
   */
  public final TextView textView1;

  public final MaterialButton button1;

  /**
   * Field textView2 holds the IdRes.textView3 view.
   */
  public final TextView textView2;

  public final MaterialButton button2;

  public final SwitchMaterial switchMaterial;

  /**
   * Field textView3 holds the IdRes.textView7 view, not IdRes.textView3.
   */
  public final TextView textView3;

  /**
   * The four view fields come from IdRes.view, IdRes.view2, IdRes.view3 and IdRes.view4 in that
   * order.
   */
  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  public OrderCreateDemandDialogBinding(ConstraintLayout rootView,
      TextInputEditText inputEditText, Group group, MaterialButton button5,
      TextView textView41, MaterialButton button4,
      TextView textView21, MaterialButton button14,
      SwitchMaterial switchMaterial, TextView textView18,
      TextView textView19, TextView textView20, TextView textView1,
      View view12, View view13, View view, View view4) {
    // Each field takes the argument at its position. The buttons map as button from IdRes.button2,
    // button1 from IdRes.button3 and button2 from IdRes.button4. The arguments filled from
    // IdRes.textView4, IdRes.textView5 and IdRes.textView6 are not assigned to any field.
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.group = group;
    this.button = button5;
    this.textView1 = textView41;
    this.button1 = button4;
    this.textView2 = textView21;
    this.button2 = button14;
    this.switchMaterial = switchMaterial;
    this.textView3 = textView1;
    this.view1 = view12;
    this.view2 = view13;
    this.view3 = view;
    this.view4 = view4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderCreateDemandDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderCreateDemandDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.order_create_demand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All fifteen lookups must succeed before the binding is built. Removing any of these ids from
   * the layout makes every bind of it throw, even for views that are not stored.
   */
  public static OrderCreateDemandDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.inputEditText;
      TextInputEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = IdRes.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The button lookups start at IdRes.button2. IdRes.button2, IdRes.button3 and IdRes.button4
      // land in fields button, button1 and button2.
      id = IdRes.button2;
      MaterialButton button5 = rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      id = IdRes.textView2;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = IdRes.button3;
      MaterialButton button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = IdRes.textView3;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = IdRes.button4;
      MaterialButton button14 = rootView.findViewById(id);
      if (button14 == null) {
        break missingId;
      }

      id = IdRes.switchMaterial;
      SwitchMaterial switchMaterial = rootView.findViewById(id);
      if (switchMaterial == null) {
        break missingId;
      }

      // IdRes.textView4 through IdRes.textView6 are required here, though the constructor keeps
      // none of them.
      id = IdRes.textView4;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = IdRes.textView5;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = IdRes.textView6;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = IdRes.textView7;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = IdRes.view;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = IdRes.view2;
      View view13 = rootView.findViewById(id);
      if (view13 == null) {
        break missingId;
      }

      id = IdRes.view3;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = IdRes.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Arguments are matched by position, and many share the TextView, MaterialButton or View
      // type. A swap in this list compiles and silently moves views between fields.
      return new OrderCreateDemandDialogBinding((ConstraintLayout) rootView, inputEditText, group,
          button5, textView41, button4, textView21, button14, switchMaterial, textView18,
          textView19, textView20, textView1, view12, view13, view, view4);
    }
    // id holds the failed lookup. A layout lacking IdRes.group reports that name, and later ids
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
