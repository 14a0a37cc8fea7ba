/*
 * Binds the account recharge screen's layout to typed view references. You either inflate the
 * layout from R.layout.my_activity_account_recharge or pass in a view that is already inflated,
 * and bind then looks up every required child by ID. It returns a binding only when all of them
 * are found, so callers can use the public fields without checking for null. It throws when any
 * required view is missing.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.valdelor.my.R;

public final class MyActivityAccountRechargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final MaterialButton rechargeButton;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMaterial switchToggle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  /**
   * Callers normally get an instance from bind or inflate, which have already checked every
   * argument for presence.
   */
  public MyActivityAccountRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceText, @NonNull ConstraintLayout content,
      @NonNull MaterialButton rechargeButton, @NonNull MaterialButton refreshButton,
      @NonNull RecyclerView recyclerView, @NonNull SwitchMaterial switchToggle,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.rechargeButton = rechargeButton;
    this.refreshButton = refreshButton;
    this.recyclerView = recyclerView;
    this.switchToggle = switchToggle;
    this.toolbar = toolbar;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static MyActivityAccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAccountRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.my_activity_account_recharge, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in a fixed order and breaks out of the labeled block at the first view that
   * is missing; a wrong view type surfaces as ClassCastException from the cast instead.
   */
  @NonNull
  public static MyActivityAccountRechargeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.balance_text;
      TextView balanceText = (TextView) rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      // The root itself also serves as the content argument; this cast runs before the later
      // lookups, so a non-ConstraintLayout root fails here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.recharge_button;
      MaterialButton rechargeButton = (MaterialButton) rootView.findViewById(id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      MaterialButton refreshButton = (MaterialButton) rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.recycler_view_recharge;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_toggle;
      SwitchMaterial switchToggle = (SwitchMaterial) rootView.findViewById(id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = (TextView) rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = (TextView) rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new MyActivityAccountRechargeBinding((ConstraintLayout) rootView, balanceText, content,
          rechargeButton, refreshButton, recyclerView, switchToggle, toolbar, tv1, tv2, tv3, tv4,
          tv5);
    }
    // Resolves the ID to its full resource name in package:type/entry form. For example, a missing
    // refresh button leaves id at R.id.refresh_button, and that entry name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
