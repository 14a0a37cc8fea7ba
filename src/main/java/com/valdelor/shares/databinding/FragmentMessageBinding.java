/*
 * Gives typed access to the views of the fragment_message layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind, which
 * finds each required view by id and throws for the first one missing. Four of the fields are
 * bindings of an included layout rather than plain views: bind finds each include's root as a View
 * and builds a MessageConversionCustomItemBinding from it. The private constructor stores every
 * result once, and getRoot returns the bound root.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnReadAll;

  /**
   * Built by MessageConversionCustomItemBinding.bind on the view found under con_attention;
   * conOrder, conStar and conWealth are made the same way from their own ids.
   */
  @NonNull
  public final MessageConversionCustomItemBinding conAttention;

  @NonNull
  public final MessageConversionCustomItemBinding conOrder;

  @NonNull
  public final MessageConversionCustomItemBinding conStar;

  @NonNull
  public final MessageConversionCustomItemBinding conWealth;

  @NonNull
  public final RecyclerView conversationList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Receives views already checked by bind, with each included layout passed as its binding rather
   * than as its root view.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnReadAll,
      @NonNull MessageConversionCustomItemBinding conAttention,
      @NonNull MessageConversionCustomItemBinding conOrder,
      @NonNull MessageConversionCustomItemBinding conStar,
      @NonNull MessageConversionCustomItemBinding conWealth,
      @NonNull RecyclerView conversationList, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.btnReadAll = btnReadAll;
    this.conAttention = conAttention;
    this.conOrder = conOrder;
    this.conStar = conStar;
    this.conWealth = conWealth;
    this.conversationList = conversationList;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root that depend on a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves the attaching to addView below; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in a fixed order, so if both toolbar and tvStatus are missing, the
    // exception names toolbar, which is checked first.
    missingId: {
      id = R.id.btnReadAll;
      ImageView btnReadAll = rootView.findViewById(id);
      if (btnReadAll == null) {
        break missingId;
      }

      id = R.id.con_attention;
      // Looked up as a plain View so the null check can stop with this id before any nested
      // binding is built.
      View conAttention = rootView.findViewById(id);
      if (conAttention == null) {
        break missingId;
      }
      // The nested binding is created mid-walk; if a later lookup fails, it is dropped along with
      // everything else found so far.
      MessageConversionCustomItemBinding binding_conAttention = MessageConversionCustomItemBinding.bind(conAttention);

      id = R.id.con_order;
      View conOrder = rootView.findViewById(id);
      if (conOrder == null) {
        break missingId;
      }
      MessageConversionCustomItemBinding binding_conOrder = MessageConversionCustomItemBinding.bind(conOrder);

      id = R.id.con_star;
      View conStar = rootView.findViewById(id);
      if (conStar == null) {
        break missingId;
      }
      MessageConversionCustomItemBinding binding_conStar = MessageConversionCustomItemBinding.bind(conStar);

      id = R.id.con_wealth;
      View conWealth = rootView.findViewById(id);
      if (conWealth == null) {
        break missingId;
      }
      MessageConversionCustomItemBinding binding_conWealth = MessageConversionCustomItemBinding.bind(conWealth);

      id = R.id.conversationList;
      RecyclerView conversationList = rootView.findViewById(id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, btnReadAll, binding_conAttention,
          binding_conOrder, binding_conStar, binding_conWealth, conversationList, toolbar, tvStatus);
    }
    // getResourceName turns the failing id into a name such as package:id/tvStatus, which is added
    // to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
