/*
 * Binds the dialog_call_cost layout, whose ConstraintLayout root holds a card view and a set of
 * text views. inflate creates the tree without attaching it and passes the root to bind. bind
 * resolves twenty-two child ids in a fixed order, failing fast with a NullPointerException that
 * names the first id not found. It then passes every found view to the constructor, which keeps
 * the root and fourteen text views as public fields for callers to fill in.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class DialogCallCostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView summaryText;

  /**
   * Arguments arrive in the same order bind looks the views up. Adding or removing a view means
   * changing the lookup sequence, this parameter list and the call in bind together.
   */
  public DialogCallCostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull CardView cardView, @NonNull TextView amountValue, @NonNull TextView balanceText,
      @NonNull TextView balanceValue, @NonNull TextView costLabel,
      @NonNull TextView discountText, @NonNull TextView discountValue,
      @NonNull TextView durationText, @NonNull TextView durationValue,
      @NonNull TextView minuteText, @NonNull TextView noteText, @NonNull TextView priceText,
      @NonNull TextView priceValue, @NonNull TextView rateText, @NonNull TextView secondText,
      @NonNull TextView timeText, @NonNull TextView tipsText, @NonNull TextView totalText,
      @NonNull TextView totalValue, @NonNull TextView unitText,
      @NonNull TextView summaryText) {
    // The views are held as final fields, so one binding refers to one inflated tree for its whole
    // life. A second inflate call gives a separate set of views.
    this.rootView = rootView;
    this.amountText = amountText;
    this.durationText = durationText;
    this.durationValue = durationValue;
    this.minuteText = minuteText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.priceValue = priceValue;
    this.rateText = rateText;
    this.secondText = secondText;
    this.timeText = timeText;
    this.tipsText = tipsText;
    this.totalText = totalText;
    this.totalValue = totalValue;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not turned into layout params until
    // the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the ConstraintLayout root itself. A true attachToParent
    // needs a non-null parent, to which the root is added before binding.
    View root = inflater.inflate(R.layout.dialog_call_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallCostBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Twenty-two ids are checked one after another, and the block is left at the first null. For
    // example, a layout lacking both discount_value and summary_text reports discount_value, the
    // eighth check, and the later ids are never looked up.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.card_view;
      // findViewById's result is cast on assignment, so card_view must name a CardView or a
      // subclass. Any other view type throws ClassCastException rather than the missing-view
      // error.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = rootView.findViewById(id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = rootView.findViewById(id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.cost_label;
      TextView costLabel = rootView.findViewById(id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = rootView.findViewById(id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.duration_value;
      TextView durationValue = rootView.findViewById(id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = rootView.findViewById(id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = rootView.findViewById(id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = rootView.findViewById(id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.unit_text;
      // unit_text is required for binding to succeed, even though it is not kept as a field.
      TextView unitText = rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two lookups pass. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogCallCostBinding((ConstraintLayout) rootView, amountText, cardView,
          amountValue, balanceText, balanceValue, costLabel, discountText, discountValue,
          durationText, durationValue, minuteText, noteText, priceText, priceValue, rateText,
          secondText, timeText, tipsText, totalText, totalValue, unitText, summaryText);
    }
    // The id still holds the value of the failed check, so getResourceName yields its
    // package:type/entry name. An id unknown to these resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
