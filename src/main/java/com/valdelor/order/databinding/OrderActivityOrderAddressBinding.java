/*
 * Binds the order_activity_order_address layout. Judged by its view types, the layout has a
 * toolbar, a search row with an auto-complete input and image buttons, and a list inside a refresh
 * layout. inflate builds the tree, and bind looks up the nine required views by ID, throwing on
 * the first one that is missing. The constructor stores each view under one name, then stores six
 * of them again under second names, so addressCity, addressArea, btnSearchOpen, etSearch,
 * btnSearchClear and recyclerView each share an instance with an earlier field.
 */
package com.valdelor.order.databinding;

import app.order.resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class OrderActivityOrderAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /** The names the address screen uses for these views: city, area, search open and clear, search box, list. */
  @NonNull
  public final TextView addressCity;

  @NonNull
  public final TextView addressArea;

  @NonNull
  public final ImageView btnSearchOpen;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView btnSearchClear;

  @NonNull
  public final RecyclerView recyclerView;

  public OrderActivityOrderAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull ImageView backImage,
      @NonNull ImageView searchImage, @NonNull AutoCompleteTextView searchInput,
      @NonNull ImageView clearImage, @NonNull RecyclerView addressList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.backImage = backImage;
    this.searchImage = searchImage;
    this.searchInput = searchInput;
    this.clearImage = clearImage;
    this.addressList = addressList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    // Each of these names points at a view stored above rather than one from a new lookup. For
    // example, addressCity is leftText, etSearch is searchInput and recyclerView is addressList,
    // so a listener or adapter set through either name lands on the same view.
    this.addressCity = leftText;
    this.addressArea = rightText;
    this.btnSearchOpen = searchImage;
    this.etSearch = searchInput;
    this.btnSearchClear = backImage;
    this.recyclerView = addressList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that fit it. Attaching is
    // always deferred to the next step, so bind gets the layout's root.
    View root = inflater.inflate(R.layout.order_activity_order_address, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityOrderAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, and id is updated before each one, so a break leaves id at the
    // first required view that is absent.
    missingId: {
      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.search_image;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.search_input;
      AutoCompleteTextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_image;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      // The list is found under the ID recycler_view and kept as addressList, which recyclerView
      // also refers to.
      id = R.id.recycler_view;
      RecyclerView addressList = rootView.findViewById(id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, or a ClassCastException is thrown
      // here.
      return new OrderActivityOrderAddressBinding((ConstraintLayout) rootView, leftText, rightText,
          backImage, searchImage, searchInput, clearImage, addressList, refreshLayout, toolbar);
    }
    // Turns the missing ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
