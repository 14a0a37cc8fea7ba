/*
 * Binds the order_activity_order_detail layout. Its root is a SmartRefreshLayout, and bind also
 * requires a collapsing toolbar layout, a goods list, a timer and several text rows. inflate
 * builds the tree, and bind looks up each required view by ID in a fixed order, throwing on the
 * first absent one, then passes them all to the constructor. The root is used twice: it is both
 * rootView and refreshLayout, because bind takes refreshLayout from the root itself rather than by
 * lookup. The sex view is stored as a nested common binding.
 */
package com.valdelor.order.databinding;

import app.order.resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.CommonSexViewBinding;
import com.valdelor.common.meett.widget.Chronometer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class OrderActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView orderTimeText;

  /**
   * Filled from the view with ID method_text, not from an ID matching this name.
   */
  @NonNull
  public final TextView payTypeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView goodsList;

  /**
   * Always the same object as rootView, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonSexViewBinding sexView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Filled from the view with ID detail_image.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView detailOrderNoText;

  /**
   * Filled from the view with ID name_text.
   */
  @NonNull
  public final TextView orderTimeText2;

  /**
   * Filled from the view with ID pay_type_detail_text.
   */
  @NonNull
  public final TextView payTypeText2;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView freightText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView receiverText;

  /**
   * Filled from the view with ID extra_text.
   */
  @NonNull
  public final TextView phoneText;

  public OrderActivityOrderDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView orderNoText, @NonNull TextView orderTimeText,
      @NonNull TextView payTypeText, @NonNull TextView statusText, @NonNull Chronometer timer,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ShapeableImageView avatar,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull View divider, @NonNull RecyclerView goodsList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonSexViewBinding sexView,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView icon,
      @NonNull FrameLayout contentLayout, @NonNull TextView detailOrderNoText,
      @NonNull TextView orderTimeText2, @NonNull TextView payTypeText2, @NonNull TextView totalText,
      @NonNull TextView freightText, @NonNull TextView discountText,
      @NonNull TextView receiverText, @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.orderNoText = orderNoText;
    this.orderTimeText = orderTimeText;
    this.payTypeText = payTypeText;
    this.statusText = statusText;
    this.timer = timer;
    this.avatar = avatar;
    this.infoLayout = infoLayout;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.goodsList = goodsList;
    this.refreshLayout = refreshLayout;
    this.sexView = sexView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.detailOrderNoText = detailOrderNoText;
    this.orderTimeText2 = orderTimeText2;
    this.payTypeText2 = payTypeText2;
    this.totalText = totalText;
    this.freightText = freightText;
    this.discountText = discountText;
    this.receiverText = receiverText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater fit the root's layout params to it. Attaching is left to
    // the next step, so bind gets the layout's SmartRefreshLayout root and not the parent.
    View root = inflater.inflate(R.layout.order_activity_order_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup leaves id at the ID that was not found and skips straight to the
    // error code.
    missingId: {
      id = R.id.order_no_text;
      TextView orderNoText = rootView.findViewById(id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.order_time_text;
      TextView orderTimeText = rootView.findViewById(id);
      if (orderTimeText == null) {
        break missingId;
      }

      // The ID here is method_text while the variable is payTypeText. When changing the layout,
      // match fields by the IDs used in these lookups, not by field names.
      id = R.id.method_text;
      TextView payTypeText = rootView.findViewById(id);
      if (payTypeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The goods list is looked up under recycler_view.
      id = R.id.recycler_view;
      RecyclerView goodsList = rootView.findViewById(id);
      if (goodsList == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is the refresh layout. The cast throws
      // ClassCastException if the root is another type, and it does so before the remaining
      // lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.sex_view;
      View sexView = rootView.findViewById(id);
      if (sexView == null) {
        break missingId;
      }
      // Hands the found sex view to the common binding's bind, which runs its own lookups for that
      // view's children.
      CommonSexViewBinding binding_sexView = CommonSexViewBinding.bind(sexView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detail_order_no_text;
      TextView detailOrderNoText = rootView.findViewById(id);
      if (detailOrderNoText == null) {
        break missingId;
      }

      // The view with ID name_text goes into orderTimeText2, and the next IDs go into
      // payTypeText2, totalText and so on.
      id = R.id.name_text;
      TextView orderTimeText2 = rootView.findViewById(id);
      if (orderTimeText2 == null) {
        break missingId;
      }

      id = R.id.pay_type_detail_text;
      TextView payTypeText2 = rootView.findViewById(id);
      if (payTypeText2 == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.freight_text;
      TextView freightText = rootView.findViewById(id);
      if (freightText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.receiver_text;
      TextView receiverText = rootView.findViewById(id);
      if (receiverText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // This cast matches the one already checked for refreshLayout above, so at this point it
      // cannot fail.
      return new OrderActivityOrderDetailBinding((SmartRefreshLayout) rootView, orderNoText,
          orderTimeText, payTypeText, statusText, timer, collapsingLayout, avatar, infoLayout,
          bottomLayout, divider, goodsList, refreshLayout, binding_sexView, toolbar, icon,
          contentLayout, detailOrderNoText, orderTimeText2, payTypeText2, totalText, freightText,
          discountText, receiverText, phoneText);
    }
    // Reached only through a break. The resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
