/*
 * Wraps a merge layout of six auto-fitting text buttons. inflate adds the layout's children
 * directly to a required parent, then bind finds each button by id under that parent and keeps the
 * parent as the root.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.autofitButton.AutoFitTextView;
import com.valdelor.shares.R;

public final class OrderMergeLayoutActionButtonListBinding implements ViewBinding {
  /**
   * This is the parent given to bind, because a merge layout has no root element of its own.
   */
  private final View rootView;

  public final AutoFitTextView btn0;

  public final AutoFitTextView btn1;

  public final AutoFitTextView btn2;

  public final AutoFitTextView btn3;

  public final AutoFitTextView btn4;

  public final AutoFitTextView btn5;

  private OrderMergeLayoutActionButtonListBinding(View rootView, AutoFitTextView btn0,
      AutoFitTextView btn1, AutoFitTextView btn2, AutoFitTextView btn3, AutoFitTextView btn4,
      AutoFitTextView btn5) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OrderMergeLayoutActionButtonListBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out past the constructor while id still holds the id just tried, so
    // the error names the missing view; for example, an absent btn_3 gives a message with btn_3's
    // resource name.
    missingId: {
      id = R.id.btn_0;
      AutoFitTextView btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      AutoFitTextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      AutoFitTextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      AutoFitTextView btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      AutoFitTextView btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      AutoFitTextView btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      return new OrderMergeLayoutActionButtonListBinding(rootView, btn0, btn1, btn2, btn3, btn4,
          btn5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderMergeLayoutActionButtonListBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The merged children need a parent to land in, so a null parent is refused before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the buttons are already inside
    // parent when bind searches it.
    inflater.inflate(R.layout.order_merge_layout_action_button_list, parent);
    return bind(parent);
  }
}
