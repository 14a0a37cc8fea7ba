/*
 * Wraps the inflated my_fragment_vip_center layout as a set of typed, non-null references to its
 * children. Both inflate overloads inflate the layout and hand the root to bind. bind resolves the
 * ten children by id in a fixed order, builds the nested CommonVipViewBinding for tvVipFlag, and
 * only then calls the private constructor. bind is therefore the only path that creates an
 * instance. Callers read the public final fields and show getRoot.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.CommonVipViewBinding;
import com.valdelor.shares.R;

public final class MyFragmentVipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final CommonVipViewBinding tvVipFlag;

  @NonNull
  public final View v1;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. Arguments
   * are positional and several share a type, so reordering them compiles but exposes the wrong
   * views.
   */
  private MyFragmentVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialCardView card,
      @NonNull ShapeableImageView ivAvatar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvName,
      @NonNull CommonVipViewBinding tvVipFlag, @NonNull View v1) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.card = card;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvVipFlag = tvVipFlag;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching happens below only on request, and then parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_fragment_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentVipCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. Example: btnSubmit resolves, id becomes R.id.card, findViewById returns null, and
    // the exception names card rather than any later view.
    missingId: {
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This lookup uses a numeric literal instead of an R.id field. It is matched the same way,
      // and if no child carries it, getResourceName is applied to that number for the message.
      id = 2131362818;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVipFlag;
      View tvVipFlag = rootView.findViewById(id);
      if (tvVipFlag == null) {
        break missingId;
      }
      // Runs only after the include's root is found; any exception from the nested bind propagates
      // out of this method unchanged.
      CommonVipViewBinding binding_tvVipFlag = CommonVipViewBinding.bind(tvVipFlag);

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      return new MyFragmentVipCenterBinding((ConstraintLayout) rootView, btnSubmit, card, ivAvatar,
          recyclerView, toolbar, tv1, tvInfo, tvName, binding_tvVipFlag, v1);
    }
    // Turns the failing id into its full resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
