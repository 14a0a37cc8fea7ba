/*
 * Gives typed access to the message_chat_custom_call_cost layout: a LinearLayout root containing a
 * time text view, a ConstraintLayout content block and seventeen further text views. inflate
 * inflates the layout and hands the root to bind. bind resolves all nineteen children one by one
 * in a fixed order and passes them to the private constructor; the first absent child stops the
 * sequence and is reported by resource name in a NullPointerException.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageChatCustomCallCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView chatTimeTv;

  @NonNull
  public final ConstraintLayout msgContentLl;

  /**
   * The tvD fields mirror their resource IDs with the underscores removed, for example tv_d_1_2_1
   * becomes tvD121; keep each field paired with its ID in bind when editing.
   */
  @NonNull
  public final AppCompatTextView tvD1;

  @NonNull
  public final AppCompatTextView tvD11;

  @NonNull
  public final AppCompatTextView tvD12;

  @NonNull
  public final AppCompatTextView tvD121;

  @NonNull
  public final AppCompatTextView tvD13;

  @NonNull
  public final AppCompatTextView tvD131;

  @NonNull
  public final AppCompatTextView tvD2;

  @NonNull
  public final AppCompatTextView tvD22;

  @NonNull
  public final AppCompatTextView tvD23;

  @NonNull
  public final AppCompatTextView tvD3;

  @NonNull
  public final AppCompatTextView tvD32;

  @NonNull
  public final AppCompatTextView tvD33;

  @NonNull
  public final AppCompatTextView tvD4;

  @NonNull
  public final AppCompatTextView tvD42;

  @NonNull
  public final AppCompatTextView tvD43;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvTotalCoin;

  /**
   * Parameter order matches the field order and the argument list in bind; every parameter after
   * msgContentLl is an AppCompatTextView, so a swapped pair still compiles and binds the wrong
   * views.
   */
  private MessageChatCustomCallCostBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView chatTimeTv, @NonNull ConstraintLayout msgContentLl,
      @NonNull AppCompatTextView tvD1, @NonNull AppCompatTextView tvD11,
      @NonNull AppCompatTextView tvD12, @NonNull AppCompatTextView tvD121,
      @NonNull AppCompatTextView tvD13, @NonNull AppCompatTextView tvD131,
      @NonNull AppCompatTextView tvD2, @NonNull AppCompatTextView tvD22,
      @NonNull AppCompatTextView tvD23, @NonNull AppCompatTextView tvD3,
      @NonNull AppCompatTextView tvD32, @NonNull AppCompatTextView tvD33,
      @NonNull AppCompatTextView tvD4, @NonNull AppCompatTextView tvD42,
      @NonNull AppCompatTextView tvD43, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvTotalCoin) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.msgContentLl = msgContentLl;
    this.tvD1 = tvD1;
    this.tvD11 = tvD11;
    this.tvD12 = tvD12;
    this.tvD121 = tvD121;
    this.tvD13 = tvD13;
    this.tvD131 = tvD131;
    this.tvD2 = tvD2;
    this.tvD22 = tvD22;
    this.tvD23 = tvD23;
    this.tvD3 = tvD3;
    this.tvD32 = tvD32;
    this.tvD33 = tvD33;
    this.tvD4 = tvD4;
    this.tvD42 = tvD42;
    this.tvD43 = tvD43;
    this.tvLabel = tvLabel;
    this.tvTotalCoin = tvTotalCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatCustomCallCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatCustomCallCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies the parent's layout parameters without adding the view;
    // addView attaches afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.message_chat_custom_call_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatCustomCallCostBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Nineteen lookups run in order. With tv_d_2 and tv_label both absent, the break happens at
    // tv_d_2 and only that name is reported, so adding one missing view can expose the next.
    missingId: {
      id = R.id.chat_time_tv;
      AppCompatTextView chatTimeTv = rootView.findViewById(id);
      if (chatTimeTv == null) {
        break missingId;
      }

      // msgContentLl is a child found by ID, unlike the root, which bind only casts to
      // LinearLayout when constructing the binding.
      id = R.id.msg_content_ll;
      // If the view with msg_content_ll is not a ConstraintLayout, this typed assignment throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout msgContentLl = rootView.findViewById(id);
      if (msgContentLl == null) {
        break missingId;
      }

      // The tv_d group is checked in ID order 1, 1_1, 1_2, 1_2_1, 1_3, 1_3_1, then 2, 3 and 4 with
      // their suffixes; reordering these steps changes which ID a partial layout reports.
      id = R.id.tv_d_1;
      AppCompatTextView tvD1 = rootView.findViewById(id);
      if (tvD1 == null) {
        break missingId;
      }

      id = R.id.tv_d_1_1;
      AppCompatTextView tvD11 = rootView.findViewById(id);
      if (tvD11 == null) {
        break missingId;
      }

      id = R.id.tv_d_1_2;
      AppCompatTextView tvD12 = rootView.findViewById(id);
      if (tvD12 == null) {
        break missingId;
      }

      id = R.id.tv_d_1_2_1;
      AppCompatTextView tvD121 = rootView.findViewById(id);
      if (tvD121 == null) {
        break missingId;
      }

      id = R.id.tv_d_1_3;
      AppCompatTextView tvD13 = rootView.findViewById(id);
      if (tvD13 == null) {
        break missingId;
      }

      id = R.id.tv_d_1_3_1;
      AppCompatTextView tvD131 = rootView.findViewById(id);
      if (tvD131 == null) {
        break missingId;
      }

      id = R.id.tv_d_2;
      AppCompatTextView tvD2 = rootView.findViewById(id);
      if (tvD2 == null) {
        break missingId;
      }

      id = R.id.tv_d_2_2;
      AppCompatTextView tvD22 = rootView.findViewById(id);
      if (tvD22 == null) {
        break missingId;
      }

      id = R.id.tv_d_2_3;
      AppCompatTextView tvD23 = rootView.findViewById(id);
      if (tvD23 == null) {
        break missingId;
      }

      id = R.id.tv_d_3;
      AppCompatTextView tvD3 = rootView.findViewById(id);
      if (tvD3 == null) {
        break missingId;
      }

      id = R.id.tv_d_3_2;
      AppCompatTextView tvD32 = rootView.findViewById(id);
      if (tvD32 == null) {
        break missingId;
      }

      id = R.id.tv_d_3_3;
      AppCompatTextView tvD33 = rootView.findViewById(id);
      if (tvD33 == null) {
        break missingId;
      }

      id = R.id.tv_d_4;
      AppCompatTextView tvD4 = rootView.findViewById(id);
      if (tvD4 == null) {
        break missingId;
      }

      id = R.id.tv_d_4_2;
      AppCompatTextView tvD42 = rootView.findViewById(id);
      if (tvD42 == null) {
        break missingId;
      }

      id = R.id.tv_d_4_3;
      AppCompatTextView tvD43 = rootView.findViewById(id);
      if (tvD43 == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // tv_total_coin is the last required view; reaching the return means every lookup succeeded.
      id = R.id.tv_total_coin;
      AppCompatTextView tvTotalCoin = rootView.findViewById(id);
      if (tvTotalCoin == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all lookups, so a root of another type with every
      // child present fails here with ClassCastException rather than the missing-view error.
      return new MessageChatCustomCallCostBinding((LinearLayout) rootView, chatTimeTv, msgContentLl,
          tvD1, tvD11, tvD12, tvD121, tvD13, tvD131, tvD2, tvD22, tvD23, tvD3, tvD32, tvD33, tvD4,
          tvD42, tvD43, tvLabel, tvTotalCoin);
    }
    // getResourceName turns the numeric id left at the break into its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
