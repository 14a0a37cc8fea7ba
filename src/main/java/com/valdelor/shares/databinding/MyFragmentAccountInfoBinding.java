/*
 * Binds the my_fragment_account_info layout, holding six MaterialButtons, a MaterialCardView, a
 * MaterialToolbar, four AppCompatTextViews, a plain View and the container as final fields.
 * inflate creates the view tree from the layout resource and passes its root to bind. bind
 * resolves each ID in declaration order and stops at the first absent one with a
 * NullPointerException naming it. The container field is not looked up at all: it is the root view
 * itself. As a result, two fields of every instance refer to the same ConstraintLayout.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdelor.shares.R;

public final class MyFragmentAccountInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDetail;

  @NonNull
  public final MaterialButton btnPayCoin;

  @NonNull
  public final MaterialButton btnServer;

  @NonNull
  public final MaterialButton btnSet;

  @NonNull
  public final MaterialButton btnWithdrawalCoin;

  @NonNull
  public final MaterialButton btnWithdrawalYuan;

  @NonNull
  public final MaterialCardView card;

  /**
   * Filled by bind with the root view itself, not found by ID, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as a plain View, so any view type carrying R.id.line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvTipsCoin;

  @NonNull
  public final AppCompatTextView tvTipsYuan;

  @NonNull
  public final AppCompatTextView tvYuan;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The root arrives twice, once as rootView and once as container.
   */
  private MyFragmentAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDetail, @NonNull MaterialButton btnPayCoin,
      @NonNull MaterialButton btnServer, @NonNull MaterialButton btnSet,
      @NonNull MaterialButton btnWithdrawalCoin, @NonNull MaterialButton btnWithdrawalYuan,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout container, @NonNull View line,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvTipsCoin, @NonNull AppCompatTextView tvTipsYuan,
      @NonNull AppCompatTextView tvYuan) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnPayCoin = btnPayCoin;
    this.btnServer = btnServer;
    this.btnSet = btnSet;
    this.btnWithdrawalCoin = btnWithdrawalCoin;
    this.btnWithdrawalYuan = btnWithdrawalYuan;
    this.card = card;
    this.container = container;
    this.line = line;
    this.toolbar = toolbar;
    this.tvCoin = tvCoin;
    this.tvTipsCoin = tvTipsCoin;
    this.tvTipsYuan = tvTipsYuan;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, because its third argument is false. With
    // attachToParent true the parent must be non-null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.my_fragment_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAccountInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a break leaves id holding the view that was not found.
    // Example: with btn_server absent, id stays R.id.btn_server and the four later buttons, card
    // and text views are never searched.
    missingId: {
      id = R.id.btn_detail;
      // findViewById is generic, so this assignment casts to MaterialButton. A view of another
      // type under btn_detail throws ClassCastException here rather than reaching the missing-ID
      // message.
      MaterialButton btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_pay_coin;
      MaterialButton btnPayCoin = rootView.findViewById(id);
      if (btnPayCoin == null) {
        break missingId;
      }

      id = R.id.btn_server;
      MaterialButton btnServer = rootView.findViewById(id);
      if (btnServer == null) {
        break missingId;
      }

      id = R.id.btn_set;
      MaterialButton btnSet = rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal_coin;
      MaterialButton btnWithdrawalCoin = rootView.findViewById(id);
      if (btnWithdrawalCoin == null) {
        break missingId;
      }

      id = R.id.btn_withdrawal_yuan;
      MaterialButton btnWithdrawalYuan = rootView.findViewById(id);
      if (btnWithdrawalYuan == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      // The root is reused without a lookup. The cast throws ClassCastException if the layout root
      // is not a ConstraintLayout, which happens after the seven earlier IDs were found and before
      // line is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_tips_coin;
      AppCompatTextView tvTipsCoin = rootView.findViewById(id);
      if (tvTipsCoin == null) {
        break missingId;
      }

      id = R.id.tv_tips_yuan;
      AppCompatTextView tvTipsYuan = rootView.findViewById(id);
      if (tvTipsYuan == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      AppCompatTextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      return new MyFragmentAccountInfoBinding((ConstraintLayout) rootView, btnDetail, btnPayCoin,
          btnServer, btnSet, btnWithdrawalCoin, btnWithdrawalYuan, card, container, line, toolbar,
          tvCoin, tvTipsCoin, tvTipsYuan, tvYuan);
    }
    // Reached only through a break, when id holds the first absent ID. getResourceName turns that
    // ID into a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
