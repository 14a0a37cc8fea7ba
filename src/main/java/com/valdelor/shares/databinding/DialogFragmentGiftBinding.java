/*
 * Holds direct references to the views of the gift dialog layout, found once so callers can use
 * them without repeated searches. The inflate overloads build the layout and pass its root to
 * bind, which can also wrap a root inflated elsewhere. bind looks up each required child in a
 * fixed order and throws on the first one that is absent.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.gift.InputGiftLayout;

public final class DialogFragmentGiftBinding implements ViewBinding {
  private final LinearLayout rootView_;

  public final MaterialButton btnPay;

  public final MaterialButton btnSend;

  public final InputGiftLayout inputGiftArea;

  public final LinearLayout rootView;

  public final AppCompatTextView tvBalance;

  public final AppCompatTextView tvTemporary;

  /**
   * The public rootView field is filled from the rootView5 parameter, while getRoot returns the
   * first parameter; bind passes the same root view for both.
   */
  private DialogFragmentGiftBinding(LinearLayout rootView,
      MaterialButton btnPay, MaterialButton btnSend, InputGiftLayout inputGiftArea,
      LinearLayout rootView5, AppCompatTextView tvBalance,
      AppCompatTextView tvTemporary) {
    this.rootView_ = rootView;
    this.btnPay = btnPay;
    this.btnSend = btnSend;
    this.inputGiftArea = inputGiftArea;
    this.rootView = rootView5;
    this.tvBalance = tvBalance;
    this.tvTemporary = tvTemporary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView_;
  }

  public static DialogFragmentGiftBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // with id still set to the lookup that failed, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.btn_pay;
      MaterialButton btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.input_gift_area;
      InputGiftLayout inputGiftArea = rootView.findViewById(id);
      if (inputGiftArea == null) {
        break missingId;
      }

      // The root itself backs the public rootView field, so it needs no search; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout rootView5 = (LinearLayout) rootView;

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_temporary;
      AppCompatTextView tvTemporary = rootView.findViewById(id);
      if (tvTemporary == null) {
        break missingId;
      }

      return new DialogFragmentGiftBinding((LinearLayout) rootView, btnPay, btnSend, inputGiftArea,
          rootView5, tvBalance, tvTemporary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogFragmentGiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
