/*
 * Binds the withdrawal screen's layout, rooted in a LinearLayout, to typed references for its text
 * fields, inputs and button. bind looks up each required ID in order and returns a binding only if
 * every view exists. At the first missing view it throws, naming that view's resource. The inflate
 * overloads inflate R.layout.my_activity_account_withdrawal and then hand the result to bind.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.valdelor.my.R;

public final class MyActivityAccountWithdrawalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  /**
   * Despite its name this is a MaterialButton, bound from R.id.withdrawal_button.
   */
  @NonNull
  public final MaterialButton tv2;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputEditText accountInput;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView serviceText;

  /**
   * Bound from R.id.label_text, not from an ID numbered like the field.
   */
  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  /**
   * Callers normally get instances from bind, which has already verified that every argument is
   * present.
   */
  public MyActivityAccountWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull MaterialButton tv2, @NonNull LinearLayout content,
      @NonNull TextInputEditText amountInput, @NonNull TextInputEditText accountInput,
      @NonNull TextView balanceText, @NonNull MaterialToolbar toolbar,
      @NonNull TextView serviceText, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.amountInput = amountInput;
    this.accountInput = accountInput;
    this.balanceText = balanceText;
    this.serviceText = serviceText;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAccountWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAccountWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; the view is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_account_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityAccountWithdrawalBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the exception after a break names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.withdrawal_text;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.withdrawal_button;
      MaterialButton tv2 = (MaterialButton) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root doubles as the content argument; if it is not a LinearLayout, bind throws
      // ClassCastException here before any remaining lookups run.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.amount_input;
      TextInputEditText amountInput = (TextInputEditText) rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.account_input;
      TextInputEditText accountInput = (TextInputEditText) rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.withdrawal_balance_text;
      TextView balanceText = (TextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      // The toolbar is still required: a layout without R.id.toolbar makes bind throw, even though
      // no public field holds it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.service_text;
      TextView serviceText = (TextView) rootView.findViewById(id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = (TextView) rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = (TextView) rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      // Reached only after all nine child lookups returned non-null views.
      return new MyActivityAccountWithdrawalBinding((LinearLayout) rootView, tv1, tv2, content,
          amountInput, accountInput, balanceText, toolbar, serviceText, tv5, tv6, tv7);
    }
    // Converts the last assigned ID into its full resource name for the message; for example, if
    // service_text is absent, id is R.id.service_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
