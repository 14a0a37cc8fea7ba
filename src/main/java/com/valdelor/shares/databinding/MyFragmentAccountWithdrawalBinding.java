/*
 * Gives typed access to the account withdrawal screen, whose root is a LinearLayout holding
 * buttons, two TextInputEditText fields, a toolbar and several text views. Inflation always
 * finishes in bind, which is also the entry point when the tree already exists. bind checks ten
 * ids in a fixed order and either builds the instance or throws a NullPointerException carrying
 * the resource name of the first id it could not find. The container field and getRoot return the
 * same root view, and all fields are final.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.shares.R;

public final class MyFragmentAccountWithdrawalBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot and identical to container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnAll;

  @NonNull
  public final MaterialButton btnProve;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * This field is filled from the root view itself, not from an id lookup, so it can never be
   * missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText etCoin;

  @NonNull
  public final TextInputEditText etWithAccountNo;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * bind calls this only after every lookup has succeeded, so all twelve arguments are non-null.
   */
  private MyFragmentAccountWithdrawalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnAll, @NonNull MaterialButton btnProve,
      @NonNull MaterialButton btnSubmit, @NonNull LinearLayout container,
      @NonNull TextInputEditText etCoin, @NonNull TextInputEditText etWithAccountNo,
      @NonNull AppCompatTextView title, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnProve = btnProve;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.etCoin = etCoin;
    this.etWithAccountNo = etWithAccountNo;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCoin = tvCoin;
    this.tvInfo = tvInfo;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAccountWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAccountWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches from the parent so that the layout root, not the parent, reaches
    // bind; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.my_fragment_account_withdrawal, parent, false);
    // A true flag with a null parent would fail here, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAccountWithdrawalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each lookup sets id before it searches, so whenever a break leaves this block, id names the
    // view that was not found.
    missingId: {
      // Order matters for the error: if btn_all and tv_unit were both missing, only btn_all would
      // be reported, because the first break ends the search.
      id = R.id.btn_all;
      AppCompatTextView btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_prove;
      MaterialButton btnProve = rootView.findViewById(id);
      if (btnProve == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This is an unchecked cast of the root; a root of another type throws ClassCastException
      // here, before any later id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.et_coin;
      TextInputEditText etCoin = rootView.findViewById(id);
      if (etCoin == null) {
        break missingId;
      }

      // Both text input fields are required views; a layout without et_with_account_no fails
      // binding even when et_coin is present.
      id = R.id.et_with_account_no;
      TextInputEditText etWithAccountNo = rootView.findViewById(id);
      if (etWithAccountNo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.tv_info;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; this is the same object already stored
      // in container.
      return new MyFragmentAccountWithdrawalBinding((LinearLayout) rootView, btnAll, btnProve,
          btnSubmit, container, etCoin, etWithAccountNo, title, toolbar, tvCoin, tvInfo, tvUnit);
    }
    // The id is turned into its full package:type/entry name, so the message points directly at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
