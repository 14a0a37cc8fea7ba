/*
 * Holds the views of a ConstraintLayout-rooted call cost dialog: a CardView, a completion control
 * and many text views for labels, duration, tips, a coin total and a grid of tv_d* cells. inflate
 * creates the layout and passes the root to bind. bind resolves 26 ids in field order and stops at
 * the first null. When nothing is missing, it passes every view with the root to the private
 * constructor, so no field of an instance is null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class DialogCallCostBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnComplete;

  /**
   * The only non-text field; bind requires the id card to resolve to a CardView.
   */
  public final CardView card;

  public final AppCompatTextView tv1;

  public final AppCompatTextView tv2;

  public final AppCompatTextView tv3;

  public final AppCompatTextView tv4;

  public final AppCompatTextView tv5;

  /**
   * Field names drop the underscores of their ids: tvD1 is tv_d1, tvD12 is tv_d1_2 and tvD121 is
   * tv_d1_2_1. tvD11, however, comes from the separate id tv_d11, not from a tv_d1_1.
   */
  public final AppCompatTextView tvD1;

  public final AppCompatTextView tvD11;

  public final AppCompatTextView tvD12;

  public final AppCompatTextView tvD121;

  public final AppCompatTextView tvD13;

  public final AppCompatTextView tvD131;

  public final AppCompatTextView tvD2;

  public final AppCompatTextView tvD22;

  public final AppCompatTextView tvD23;

  public final AppCompatTextView tvD3;

  public final AppCompatTextView tvD32;

  public final AppCompatTextView tvD33;

  public final AppCompatTextView tvD4;

  public final AppCompatTextView tvD42;

  public final AppCompatTextView tvD43;

  public final AppCompatTextView tvDuration;

  public final AppCompatTextView tvLabel;

  public final AppCompatTextView tvTips;

  public final AppCompatTextView tvTotalCoin;

  /**
   * Takes the root plus 26 child views; it is private and reached only from bind after all 26 null
   * checks pass.
   */
  private DialogCallCostBinding(ConstraintLayout rootView, AppCompatTextView btnComplete,
      CardView card, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3,
      AppCompatTextView tv4, AppCompatTextView tv5, AppCompatTextView tvD1,
      AppCompatTextView tvD11, AppCompatTextView tvD12, AppCompatTextView tvD121,
      AppCompatTextView tvD13, AppCompatTextView tvD131, AppCompatTextView tvD2,
      AppCompatTextView tvD22, AppCompatTextView tvD23, AppCompatTextView tvD3,
      AppCompatTextView tvD32, AppCompatTextView tvD33, AppCompatTextView tvD4,
      AppCompatTextView tvD42, AppCompatTextView tvD43, AppCompatTextView tvDuration,
      AppCompatTextView tvLabel, AppCompatTextView tvTips, AppCompatTextView tvTotalCoin) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.card = card;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvD1 = tvD1;
    this.tvD11 = tvD11;
    this.tvD12 = tvD12;
    this.tvD121 = tvD121;
    this.tvD13 = tvD13;
    this.tvD131 = tvD131;
    this.tvD2 = tvD2;
    this.tvD22 = tvD22;
    this.tvD23 = tvD23;
    this.tvD3 = tvD3;
    this.tvD32 = tvD32;
    this.tvD33 = tvD33;
    this.tvD4 = tvD4;
    this.tvD42 = tvD42;
    this.tvD43 = tvD43;
    this.tvDuration = tvDuration;
    this.tvLabel = tvLabel;
    this.tvTips = tvTips;
    this.tvTotalCoin = tvTotalCoin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the same order as the fields. If btn_complete and tv_tips are both missing, the
   * block exits at btn_complete and the message names only that id.
   */
  public static DialogCallCostBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_complete;
      AppCompatTextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      AppCompatTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      AppCompatTextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_d1;
      AppCompatTextView tvD1 = rootView.findViewById(id);
      if (tvD1 == null) {
        break missingId;
      }

      // The id here is tv_d11, written without an inner underscore, unlike tv_d1_2 and tv_d1_3
      // below.
      id = R.id.tv_d11;
      AppCompatTextView tvD11 = rootView.findViewById(id);
      if (tvD11 == null) {
        break missingId;
      }

      id = R.id.tv_d1_2;
      AppCompatTextView tvD12 = rootView.findViewById(id);
      if (tvD12 == null) {
        break missingId;
      }

      // Maps to field tvD121; the nested name follows the pattern tv_dN, tv_dN_2, tv_dN_3 used for
      // rows 2 to 4, with the extra _1 entries only in row 1.
      id = R.id.tv_d1_2_1;
      AppCompatTextView tvD121 = rootView.findViewById(id);
      if (tvD121 == null) {
        break missingId;
      }

      id = R.id.tv_d1_3;
      AppCompatTextView tvD13 = rootView.findViewById(id);
      if (tvD13 == null) {
        break missingId;
      }

      id = R.id.tv_d1_3_1;
      AppCompatTextView tvD131 = rootView.findViewById(id);
      if (tvD131 == null) {
        break missingId;
      }

      id = R.id.tv_d2;
      AppCompatTextView tvD2 = rootView.findViewById(id);
      if (tvD2 == null) {
        break missingId;
      }

      id = R.id.tv_d2_2;
      AppCompatTextView tvD22 = rootView.findViewById(id);
      if (tvD22 == null) {
        break missingId;
      }

      id = R.id.tv_d2_3;
      AppCompatTextView tvD23 = rootView.findViewById(id);
      if (tvD23 == null) {
        break missingId;
      }

      id = R.id.tv_d3;
      AppCompatTextView tvD3 = rootView.findViewById(id);
      if (tvD3 == null) {
        break missingId;
      }

      id = R.id.tv_d3_2;
      AppCompatTextView tvD32 = rootView.findViewById(id);
      if (tvD32 == null) {
        break missingId;
      }

      id = R.id.tv_d3_3;
      AppCompatTextView tvD33 = rootView.findViewById(id);
      if (tvD33 == null) {
        break missingId;
      }

      id = R.id.tv_d4;
      AppCompatTextView tvD4 = rootView.findViewById(id);
      if (tvD4 == null) {
        break missingId;
      }

      id = R.id.tv_d4_2;
      AppCompatTextView tvD42 = rootView.findViewById(id);
      if (tvD42 == null) {
        break missingId;
      }

      id = R.id.tv_d4_3;
      AppCompatTextView tvD43 = rootView.findViewById(id);
      if (tvD43 == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_total_coin;
      AppCompatTextView tvTotalCoin = rootView.findViewById(id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      // The root is cast, not found, so a root that is not a ConstraintLayout throws
      // ClassCastException here only after all 26 lookups have passed.
      return new DialogCallCostBinding((ConstraintLayout) rootView, btnComplete, card, tv1, tv2,
          tv3, tv4, tv5, tvD1, tvD11, tvD12, tvD121, tvD13, tvD131, tvD2, tvD22, tvD23, tvD3, tvD32,
          tvD33, tvD4, tvD42, tvD43, tvDuration, tvLabel, tvTips, tvTotalCoin);
    }
    // getResourceName converts the id left by the break into its resource name, so the exception
    // points at the exact missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCallCostBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams, since
    // there is no parent to create them from.
    return inflate(inflater, null, false);
  }

  public static DialogCallCostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach so it returns the dialog root rather than parent; addView
    // below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_call_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
