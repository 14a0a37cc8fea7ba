/*
 * Gives typed access to the commont_fragment_gift layout, a LinearLayout root holding two
 * TextViews, two MaterialButtons and an InputGiftLayout. inflate builds the tree and passes it to
 * bind, which finds the children by id in order and throws naming the first missing one. The root
 * reaches the constructor twice, once as the root and once as rootLayout.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.message.presentation.gift.InputGiftLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommontFragmentGiftBinding implements ViewBinding {
  /**
   * Named rootView but holds the LinearLayout root, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bNumber;

  @NonNull
  public final MaterialButton btnOne;

  @NonNull
  public final MaterialButton btnTen;

  @NonNull
  public final InputGiftLayout gift;

  @NonNull
  public final TextView zsc;

  public CommontFragmentGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView bNumber,
      @NonNull MaterialButton btnOne, @NonNull MaterialButton btnTen,
      @NonNull InputGiftLayout gift, @NonNull LinearLayout rootLayout, @NonNull TextView zsc) {
    this.rootView = rootView;
    this.bNumber = bNumber;
    this.btnOne = btnOne;
    this.btnTen = btnTen;
    this.gift = gift;
    this.zsc = zsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommontFragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommontFragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commont_fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommontFragmentGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // With gift absent the message names gift, and zsc is then never checked.
    missingId: {
      id = R.id.b_number;
      TextView bNumber = rootView.findViewById(id);
      if (bNumber == null) {
        break missingId;
      }

      id = R.id.btn_one;
      MaterialButton btnOne = rootView.findViewById(id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_ten;
      MaterialButton btnTen = rootView.findViewById(id);
      if (btnTen == null) {
        break missingId;
      }

      id = R.id.gift;
      InputGiftLayout gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      // This cast sits between the gift and zsc lookups. A root of another type therefore throws
      // ClassCastException only after b_number, btn_one, btn_ten and gift are found, and before
      // zsc is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.zsc;
      TextView zsc = rootView.findViewById(id);
      if (zsc == null) {
        break missingId;
      }

      // rootView and rootLayout are the same instance, passed in both positions.
      return new CommontFragmentGiftBinding((LinearLayout) rootView, bNumber, btnOne, btnTen, gift,
          rootLayout, zsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
