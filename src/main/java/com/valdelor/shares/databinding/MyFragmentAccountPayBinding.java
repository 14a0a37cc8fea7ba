/*
 * Binds the my_fragment_account_pay layout to typed final fields. These include a Chronometer from
 * the common widget package, two MaterialButtons, a SwitchMaterial, a MaterialToolbar and nine
 * AppCompatTextViews. inflate builds the tree and hands its root to bind. bind searches thirteen
 * IDs in a fixed order and sets container to the root itself, constructing the binding only when
 * every search succeeds. The first failed search ends bind with a NullPointerException that names
 * the missing ID, so a returned instance never holds a null field.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.shares.R;

public final class MyFragmentAccountPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Chronometer class from the common widget package, so bind accepts the view at
   * btn_pay only if it is that class or a subclass; any other type throws ClassCastException.
   */
  @NonNull
  public final Chronometer btnPay;

  /**
   * Not looked up by ID. bind assigns the cast root here, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton payAliPay;

  @NonNull
  public final MaterialButton payWeChat;

  @NonNull
  public final SwitchMaterial switchCoin;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv41;

  @NonNull
  public final AppCompatTextView tv42;

  @NonNull
  public final AppCompatTextView tv43;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvPay;

  /**
   * Private and reached only from bind after every view was checked. rootView and container
   * receive the same reference.
   */
  private MyFragmentAccountPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer btnPay, @NonNull ConstraintLayout container,
      @NonNull MaterialButton payAliPay, @NonNull MaterialButton payWeChat,
      @NonNull SwitchMaterial switchCoin, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv41, @NonNull AppCompatTextView tv42,
      @NonNull AppCompatTextView tv43, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvPay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.container = container;
    this.payAliPay = payAliPay;
    this.payWeChat = payWeChat;
    this.switchCoin = switchCoin;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv41 = tv41;
    this.tv42 = tv42;
    this.tv43 = tv43;
    this.tvAmount = tvAmount;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAccountPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAccountPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent contributes only layout parameters. The
    // explicit addView runs when attachToParent is true and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.my_fragment_account_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAccountPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching, so a break carries the first missing ID
    // out of the block. Example: with tv_3 absent, id is left at R.id.tv_3, and tv_4 through
    // tv_pay are never searched.
    missingId: {
      id = R.id.btn_pay;
      Chronometer btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      // The cast comes right after btn_pay is found. If the layout root is not a ConstraintLayout,
      // ClassCastException is thrown here and none of the remaining IDs are checked.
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

      id = R.id.switch_coin;
      // The generic findViewById result is cast to SwitchMaterial on assignment. A different view
      // type under switch_coin throws ClassCastException, which is not the missing-view error.
      SwitchMaterial switchCoin = rootView.findViewById(id);
      if (switchCoin == null) {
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

      id = R.id.tv_4_1;
      AppCompatTextView tv41 = rootView.findViewById(id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv_4_2;
      AppCompatTextView tv42 = rootView.findViewById(id);
      if (tv42 == null) {
        break missingId;
      }

      id = R.id.tv_4_3;
      AppCompatTextView tv43 = rootView.findViewById(id);
      if (tv43 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, because both were taken
      // from the same argument.
      return new MyFragmentAccountPayBinding((ConstraintLayout) rootView, btnPay, container,
          payAliPay, payWeChat, switchCoin, toolbar, tv1, tv3, tv4, tv41, tv42, tv43, tvAmount,
          tvPay);
    }
    // Only a break reaches this line, with id holding the failed lookup. The message reports that
    // ID's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
