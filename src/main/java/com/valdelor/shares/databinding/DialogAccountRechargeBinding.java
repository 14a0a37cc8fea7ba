/*
 * Holds the views of a ConstraintLayout-rooted recharge dialog: a balance line, a RecyclerView,
 * two payment-method MaterialButtons, labels and a pay control. inflate creates the layout and
 * passes the root to bind. bind resolves eight ids in a fixed order and throws
 * NullPointerException naming the first that is missing. It then wraps them with the root through
 * the private constructor.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class DialogAccountRechargeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, not as a button class, so the view with this id must be some
   * AppCompatTextView or the implicit cast in bind throws ClassCastException.
   */
  public final AppCompatTextView btnPay;

  /**
   * Same object as the root returned by getRoot(); bind assigns it from the root rather than
   * finding a child.
   */
  public final ConstraintLayout container;

  public final MaterialButton payAliPay;

  public final MaterialButton payWeChat;

  public final RecyclerView recyclerView;

  public final AppCompatTextView tv1;

  public final AppCompatTextView tv2;

  public final AppCompatTextView tv3;

  public final AppCompatTextView tvBalance;

  public final AppCompatTextView tvPay;

  /**
   * Private and reached only after all eight lookups succeed, so every field is non-null.
   */
  private DialogAccountRechargeBinding(ConstraintLayout rootView, AppCompatTextView btnPay,
      ConstraintLayout container, MaterialButton payAliPay, MaterialButton payWeChat,
      RecyclerView recyclerView, AppCompatTextView tv1, AppCompatTextView tv2,
      AppCompatTextView tv3, AppCompatTextView tvBalance, AppCompatTextView tvPay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.container = container;
    this.payAliPay = payAliPay;
    this.payWeChat = payWeChat;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBalance = tvBalance;
    this.tvPay = tvPay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAccountRechargeBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_pay;
      AppCompatTextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pay_ali_pay;
      MaterialButton payAliPay = rootView.findViewById(id);
      if (payAliPay == null) {
        break missingId;
      }

      id = R.id.pay_we_chat;
      MaterialButton payWeChat = rootView.findViewById(id);
      if (payWeChat == null) {
        break missingId;
      }

      // This id is camelCase in R.id, unlike the snake_case ids around it, so the resource name
      // and the field name match exactly here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      return new DialogAccountRechargeBinding((ConstraintLayout) rootView, btnPay, container,
          payAliPay, payWeChat, recyclerView, tv1, tv2, tv3, tvBalance, tvPay);
    }
    // The break leaves id at the value of the failed lookup, e.g. R.id.tv_2 when tv_1 was found
    // but tv_2 was not. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAccountRechargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAccountRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching inside inflate makes the call return the dialog root instead of parent. The
    // manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
