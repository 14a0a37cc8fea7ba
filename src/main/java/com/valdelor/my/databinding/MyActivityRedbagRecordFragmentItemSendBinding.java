/*
 * Wraps the my_activity_redbag_record_fragment_item_send layout: a ConstraintLayout root with the
 * fifth, second, eighth, sixth and seventh TextViews exposed as final fields, and no image view.
 * inflate builds the tree and passes its root to bind. bind looks up the five texts in that order
 * and builds the binding only when all are present.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdelor.my.R;

import androidx.viewbinding.ViewBinding;

public final class MyActivityRedbagRecordFragmentItemSendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  public MyActivityRedbagRecordFragmentItemSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fifthText, @NonNull TextView secondText, @NonNull TextView eighthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.secondText = secondText;
    this.eighthText = eighthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityRedbagRecordFragmentItemSendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityRedbagRecordFragmentItemSendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root, which bind needs. Any attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_redbag_record_fragment_item_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityRedbagRecordFragmentItemSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fifth_text;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // eighth_text sits between second_text and sixth_text in the lookup order. So when it and a
      // later text are both absent, the error names eighth_text.
      id = R.id.eighth_text;
      TextView eighthText = rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only after all five lookups succeed; another root
      // type throws ClassCastException here.
      return new MyActivityRedbagRecordFragmentItemSendBinding((ConstraintLayout) rootView,
          fifthText, secondText, eighthText, sixthText, seventhText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
