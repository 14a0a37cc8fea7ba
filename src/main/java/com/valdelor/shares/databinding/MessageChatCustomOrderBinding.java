/*
 * Gives typed access to the message_chat_custom_order layout, a ConstraintLayout root that is also
 * exposed as container, holding seven text views and two plain views. inflate inflates the layout
 * and passes the root to bind. bind looks up the children in a fixed order, casts the root midway,
 * and calls the private constructor once all lookups succeed.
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

import com.valdelor.shares.R;

public final class MessageChatCustomOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView btnDetail;

  /**
   * container is the root itself, so getRoot and container return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView demand;

  /**
   * Typed as plain View, so any view class with the line1 ID satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView themes;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Only bind calls this, with each argument already checked non-null.
   */
  private MessageChatCustomOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView btnDetail,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView demand, @NonNull View line1,
      @NonNull View line2, @NonNull AppCompatTextView price, @NonNull AppCompatTextView themes,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView tv1) {
    this.rootView = rootView;
    this.address = address;
    this.btnDetail = btnDetail;
    this.container = container;
    this.demand = demand;
    this.line1 = line1;
    this.line2 = line2;
    this.price = price;
    this.themes = themes;
    this.time = time;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatCustomOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatCustomOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout parameters, and attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_chat_custom_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatCustomOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned just before each lookup, so when a break leaves the block it holds exactly
    // the ID that failed, for example R.id.demand if address and btn_detail were found but demand
    // was not.
    missingId: {
      id = R.id.address;
      AppCompatTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppCompatTextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      // Casting the root here, before demand is looked up, means a non-ConstraintLayout root
      // throws ClassCastException even if later children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.demand;
      AppCompatTextView demand = rootView.findViewById(id);
      if (demand == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast beyond View is needed, so the line1 and line2 lookups can only fail by the ID
      // being absent.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.themes;
      AppCompatTextView themes = rootView.findViewById(id);
      if (themes == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new MessageChatCustomOrderBinding((ConstraintLayout) rootView, address, btnDetail,
          container, demand, line1, line2, price, themes, time, tv1);
    }
    // The numeric ID left at the break becomes a package-qualified resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
