/*
 * Binds the views of the order_activity_create_offline layout to typed, final fields. inflate
 * builds the view tree and hands its root to bind. bind looks up every required child by ID, stops
 * at the first one that is absent, and otherwise passes all of them to the constructor. The
 * constructor stores each view under its own field, then stores several of the same objects again
 * under a second set of names, so tv1 and label, tv2 and orderNoText, userGroup and group, and v5
 * and divider5 are each one view instance. The sex view is kept as a nested binding, and sexLayout
 * is built from that binding's sexText view.
 */
package com.valdelor.order.databinding;

import app.order.resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.CommonSexViewBinding;


public final class OrderActivityCreateOfflineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the nested binding for the included sex view rather than a plain View, so that view's
   * own children are reached through this object.
   */
  @NonNull
  public final CommonSexViewBinding sexView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView payTypeText;

  @NonNull
  public final Group group;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /** The five rows of the offline order form (what, where, when, demand, reward) and the rest of
   * the names the form uses for these views. */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWork;

  @NonNull
  public final Group userGroup;

  @NonNull
  public final View v5;

  /**
   * Wraps the sexText view taken from sexView, so it and sexView.sexText share one TextView; each
   * constructor call builds a new wrapper.
   */
  @NonNull
  public final app.main.order.databinding.ActivityOrderDetailBinding.SexLayout sexLayout;

  public OrderActivityCreateOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull ShapeableImageView avatar, @NonNull ImageView icon,
      @NonNull CommonSexViewBinding sexView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView label, @NonNull TextView orderNoText, @NonNull TextView createTimeText,
      @NonNull TextView amountText, @NonNull TextView addressText, @NonNull TextView phoneText,
      @NonNull TextView nameText, @NonNull TextView remarkText, @NonNull TextView payTypeText,
      @NonNull Group group, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6) {
    this.rootView = rootView;
    this.button = button;
    this.avatar = avatar;
    this.icon = icon;
    this.sexView = sexView;
    this.toolbar = toolbar;
    this.label = label;
    this.orderNoText = orderNoText;
    this.createTimeText = createTimeText;
    this.amountText = amountText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.nameText = nameText;
    this.remarkText = remarkText;
    this.payTypeText = payTypeText;
    this.group = group;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    // From here on, fields receive objects already stored above, not new lookups, so text or
    // visibility set through tv1 is seen through label, and the same holds for every other pair.
    this.tv1 = label;
    this.tv2 = orderNoText;
    this.tv3 = createTimeText;
    this.tv4 = amountText;
    this.tv5 = addressText;
    this.tvName = nameText;
    this.tvTips = remarkText;
    this.tvWork = payTypeText;
    this.userGroup = group;
    this.v5 = divider5;
    // Reads sexText from the sexView parameter, so it needs a non-null nested binding, which bind
    // always supplies.
    this.sexLayout = new app.main.order.databinding.ActivityOrderDetailBinding.SexLayout(sexView.sexText);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityCreateOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityCreateOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root that suit
    // that parent. Attaching is done in the next step, so the value returned here is always the
    // layout's own root, which is what bind must receive, rather than the parent.
    View root = inflater.inflate(R.layout.order_activity_create_offline, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityCreateOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out of this labeled block to the error code below. id is set before
    // each lookup so that, after a break, it still holds the ID that was not found.
    missingId: {
      id = R.id.button;
      // findViewById searches rootView and all its descendants, and returns null when no view
      // carries this ID.
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sex_view;
      View sexView = rootView.findViewById(id);
      if (sexView == null) {
        break missingId;
      }
      // The sex view is found as a plain View and then handed to the common binding's bind, which
      // runs its own lookups inside it and can throw for its own missing children.
      CommonSexViewBinding binding_sexView = CommonSexViewBinding.bind(sexView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The view with ID tv1 goes into label, and the IDs tv2 to tv5 go into orderNoText,
      // createTimeText, amountText and addressText in that order. The constructor later exposes
      // these views as tv1 to tv5 as well.
      id = R.id.tv1;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView orderNoText = rootView.findViewById(id);
      if (orderNoText == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.pay_type_text;
      TextView payTypeText = rootView.findViewById(id);
      if (payTypeText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new OrderActivityCreateOfflineBinding((ConstraintLayout) rootView, button, avatar,
          icon, binding_sexView, toolbar, label, orderNoText, createTimeText, amountText,
          addressText, phoneText, nameText, remarkText, payTypeText, group, divider1, divider2,
          divider3, divider4, divider5, divider6);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so the message names the first required view, in lookup order, that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
