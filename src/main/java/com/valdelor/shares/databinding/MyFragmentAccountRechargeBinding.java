/*
 * Holds typed references to the views of the account recharge screen, so callers do not repeat
 * findViewById lookups. Both inflate overloads build the tree from
 * R.layout.my_fragment_account_recharge and pass its root to bind. bind resolves each required
 * child by id and either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find. The root is a ConstraintLayout and is reachable twice,
 * through getRoot and through the container field. Every field is final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class MyFragmentAccountRechargeBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPay;

  /**
   * This view is not looked up by id: bind casts the root view itself, so it is always identical
   * to getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton payAliPay;

  @NonNull
  public final MaterialButton payWeChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvPay;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these arguments
   * arrives null.
   */
  private MyFragmentAccountRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPay, @NonNull ConstraintLayout container,
      @NonNull MaterialButton payAliPay, @NonNull MaterialButton payWeChat,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvPay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.container = container;
    this.payAliPay = payAliPay;
    this.payWeChat = payWeChat;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvBalance = tvBalance;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout_width and layout_height have nothing to
    // resolve against, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAccountRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching happens
    // below instead, because inflate with attach set to true returns the parent rather than the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.my_fragment_account_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAccountRechargeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this block while id still holds the id just searched. The
    // block ends in a return, so control reaches the code after it only when a view is missing.
    missingId: {
      // findViewById searches the root and all of its descendants. The checks run in this order,
      // so if both tv_2 and tv_balance were absent, the error would name tv_2.
      id = R.id.btn_pay;
      AppCompatTextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      // The cast is unchecked; if the layout root were not a ConstraintLayout, this would throw
      // ClassCastException rather than the missing-view error.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      // Reached only when all ten lookups have returned non-null views.
      return new MyFragmentAccountRechargeBinding((ConstraintLayout) rootView, btnPay, container,
          payAliPay, payWeChat, recyclerView, toolbar, tv1, tv2, tv3, tvBalance, tvPay);
    }
    // getResourceName returns the full package:type/entry name, so when only tv_pay is absent the
    // message ends in id/tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
