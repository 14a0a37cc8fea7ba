/*
 * Binds the shop screen layout. inflate() builds the tree, bind() finds nine required views in a
 * fixed order, and the constructor places them in fields. Several field names differ from the ids
 * their views come from, and the constructor adds four tv aliases over existing fields, so the
 * same view can be reached under two names. A missing id raises a NullPointerException naming the
 * resource, and a root that is not a ConstraintLayout fails on the cast.
 */
package com.valdelor.order.databinding;

import app.order.res.IdRes;
import app.order.res.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;


public final class OrderActivityOrderShopBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Banner banner;

  public final MaterialButton button;

  public final AppCompatRatingBar ratingBar;

  public final MaterialToolbar toolbar;

  public final MaterialButton button1;

  public final TextView textView2;

  public final MaterialButton button2;

  public final TextView textView3;

  public final TextView textView4;

  /** The names the shop screen uses: kind of place, distance, phone and address. */
  @NonNull
  public final TextView tvSubTitle;

  /**
   * The androidx NonNull annotation only informs tools. It adds no null check when the code runs.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvAddress;

  public OrderActivityOrderShopBinding(ConstraintLayout rootView,
      Banner banner, MaterialButton button14,
      AppCompatRatingBar ratingBar, MaterialToolbar toolbar, TextView textView5,
      MaterialButton button24, TextView textView7,
      MaterialButton button1, TextView textView2) {
    // Fields are filled by argument position. button1 holds IdRes.button5, button2 holds
    // IdRes.button6, textView2 holds IdRes.textView8 and textView3 holds IdRes.textView9. Only
    // button and textView4 match their id names.
    this.rootView = rootView;
    this.banner = banner;
    this.button = button14;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.button1 = button24;
    this.textView2 = textView7;
    this.button2 = button1;
    this.textView3 = textView2;
    this.textView4 = textView5;
    // The four tv fields are second names for views already held, not new lookups. tvSubTitle is
    // the IdRes.textView8 view, tvDistance the IdRes.textView9 view, tvPhone the IdRes.button5
    // button and tvAddress the IdRes.button6 button. These lines read fields set just above, so
    // they must stay after those assignments.
    this.tvSubTitle = this.textView2;
    this.tvDistance = this.textView3;
    // MaterialButton is a TextView subclass, so a button fits in this TextView field. Setting text
    // through tvPhone changes that button's label.
    this.tvPhone = this.button1;
    this.tvAddress = this.button2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderActivityOrderShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderActivityOrderShopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root. Passing attachToParent as
    // true with a null parent throws on addView.
    View root = inflater.inflate(LayoutRes.order_activity_order_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderActivityOrderShopBinding bind(View rootView) {
    int id;
    missingId: {
      // The nine lookups run in this order, and the first null ends the search, so only one
      // missing id is ever reported.
      id = IdRes.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = IdRes.button;
      MaterialButton button14 = rootView.findViewById(id);
      if (button14 == null) {
        break missingId;
      }

      id = IdRes.ratingBar;
      AppCompatRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.textView4;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = IdRes.button5;
      MaterialButton button24 = rootView.findViewById(id);
      if (button24 == null) {
        break missingId;
      }

      id = IdRes.textView8;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = IdRes.button6;
      MaterialButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = IdRes.textView9;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Views pass by position, and three arguments share the MaterialButton type and three share
      // TextView. Reordering either list swaps which field holds which view, and the compiler
      // gives no warning.
      return new OrderActivityOrderShopBinding((ConstraintLayout) rootView, banner, button14,
          ratingBar, toolbar, textView5, button24, textView7, button1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
