/*
 * Wraps the recharge list item layout, whose root view is itself a MaterialButton. Binding needs
 * no child lookups, so the only ways bind can fail are a null view or a root of the wrong type.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.valdelor.my.R;

public final class MyActivityAccountRechargeItemBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  /**
   * Callers normally obtain instances through bind or inflate rather than calling this directly.
   */
  public MyActivityAccountRechargeItemBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton contentContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAccountRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAccountRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params, then attaches manually only if requested;
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.my_activity_account_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityAccountRechargeItemBinding bind(@NonNull View rootView) {
    // Guards explicitly despite the annotation, so a null from Java callers fails with a named
    // exception rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same root object is passed twice. A root that is not a MaterialButton throws
    // ClassCastException here.
    MaterialButton contentContainer = (MaterialButton) rootView;

    return new MyActivityAccountRechargeItemBinding((MaterialButton) rootView,
        contentContainer);
  }
}
