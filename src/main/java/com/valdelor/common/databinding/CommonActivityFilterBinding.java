/*
 * Gives typed access to the views of the common_activity_filter layout: four labels, three option
 * text views, a confirm button, a toolbar, filter text views and divider views. inflate builds the
 * layout, adds it to a parent only on request, and then calls bind. bind looks up every required
 * ID in a fixed order and stops at the first one that returns null. It then throws with that ID's
 * resource name; otherwise it passes everything it found to the constructor. Several fields have
 * names that differ from the IDs they are bound to, so the constructor mapping is the reference.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.valdelor.common.R;

public final class CommonActivityFilterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView btnReset;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView mb1;

  public final TextView mb2;

  public final TextView mb3;

  public final MaterialButton confirmButton;

  public final MaterialToolbar toolbar;

  public final TextView tvAge;

  public final TextView tvCity;

  public final TextView tvIdentity;

  public final View viewFilterLine2;

  public final View viewFilterLine3;

  public final View viewFilterLine4;

  public final View viewFilterLine5;

  public CommonActivityFilterBinding(ConstraintLayout rootView, TextView btn0,
      TextView btn1, TextView btn2, TextView btn3,
      ConstraintLayout btnContainer0, TextView btnContainer1,
      TextView btnContainer2, TextView btnContainer3,
      MaterialButton buttonMine, MaterialToolbar toolbar, TextView tvHeader,
      TextView tvFilterArriveDate, TextView tvFilterCapacity,
      TextView tvFilterDepartureDate, View viewFilterLine2,
      View viewFilterLine3, View viewFilterLine4, View viewFilterLine5) {
    this.rootView = rootView;
    // btnReset and label1 to label3 take the views found under btn_0 to btn_3, in that order.
    this.btnReset = btn0;
    this.label1 = btn1;
    this.label2 = btn2;
    this.label3 = btn3;
    // mb1 to mb3 hold the text views found under btn_container_1 to btn_container_3.
    this.mb1 = btnContainer1;
    this.mb2 = btnContainer2;
    this.mb3 = btnContainer3;
    // confirmButton holds the MaterialButton found under tv_month.
    this.confirmButton = buttonMine;
    this.toolbar = toolbar;
    // tvAge, tvCity and tvIdentity hold the views under tv_filter_1, tv_filter_2 and tv_filter_3
    // respectively.
    this.tvAge = tvFilterArriveDate;
    this.tvCity = tvFilterCapacity;
    this.tvIdentity = tvFilterDepartureDate;
    this.viewFilterLine2 = viewFilterLine2;
    this.viewFilterLine3 = viewFilterLine3;
    this.viewFilterLine4 = viewFilterLine4;
    this.viewFilterLine5 = viewFilterLine5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonActivityFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonActivityFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own. Adding the view happens only through the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonActivityFilterBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      // Lookups follow this sequence, and the first null ends them. If btn_2 and tv_header are
      // both absent, the exception names btn_2.
      id = R.id.btn_0;
      TextView btn0 = (TextView) rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      TextView btn1 = (TextView) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = (TextView) rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      TextView btn3 = (TextView) rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      // The root itself is cast instead of being looked up, so this step has no ID check. If the
      // root is not a ConstraintLayout, it throws ClassCastException.
      ConstraintLayout btnContainer0 = (ConstraintLayout) rootView;

      id = R.id.btn_container_1;
      TextView btnContainer1 = (TextView) rootView.findViewById(id);
      if (btnContainer1 == null) {
        break missingId;
      }

      id = R.id.btn_container_2;
      TextView btnContainer2 = (TextView) rootView.findViewById(id);
      if (btnContainer2 == null) {
        break missingId;
      }

      id = R.id.btn_container_3;
      TextView btnContainer3 = (TextView) rootView.findViewById(id);
      if (btnContainer3 == null) {
        break missingId;
      }

      id = R.id.tv_month;
      // The view under tv_month must be a MaterialButton here, or the cast throws
      // ClassCastException.
      MaterialButton buttonMine = (MaterialButton) rootView.findViewById(id);
      if (buttonMine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_header must be present for bind to succeed.
      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_filter_1;
      TextView tvFilterArriveDate = (TextView) rootView.findViewById(id);
      if (tvFilterArriveDate == null) {
        break missingId;
      }

      id = R.id.tv_filter_2;
      TextView tvFilterCapacity = (TextView) rootView.findViewById(id);
      if (tvFilterCapacity == null) {
        break missingId;
      }

      id = R.id.tv_filter_3;
      TextView tvFilterDepartureDate = (TextView) rootView.findViewById(id);
      if (tvFilterDepartureDate == null) {
        break missingId;
      }

      id = R.id.view_filter_line_2;
      // The divider views are kept as plain View with no cast, so any view type with these IDs is
      // accepted.
      View viewFilterLine2 = rootView.findViewById(id);
      if (viewFilterLine2 == null) {
        break missingId;
      }

      id = R.id.view_filter_line_3;
      View viewFilterLine3 = rootView.findViewById(id);
      if (viewFilterLine3 == null) {
        break missingId;
      }

      id = R.id.view_filter_line_4;
      View viewFilterLine4 = rootView.findViewById(id);
      if (viewFilterLine4 == null) {
        break missingId;
      }

      id = R.id.view_filter_line_5;
      View viewFilterLine5 = rootView.findViewById(id);
      if (viewFilterLine5 == null) {
        break missingId;
      }

      // This line runs only after all fifteen lookups return non-null views.
      return new CommonActivityFilterBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3,
          btnContainer0, btnContainer1, btnContainer2, btnContainer3, buttonMine, toolbar,
          tvHeader, tvFilterArriveDate, tvFilterCapacity, tvFilterDepartureDate, viewFilterLine2,
          viewFilterLine3, viewFilterLine4, viewFilterLine5);
    }
    // id holds the ID whose lookup failed, and its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
