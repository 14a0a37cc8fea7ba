/*
 * Binds the my_fragment_account_realname_prove layout, holding a MaterialButton, a
 * MaterialCardView, two TextInputEditTexts, a ConstraintLayout Group, a MaterialToolbar and nine
 * AppCompatTextViews as final public fields. inflate turns the layout resource into a view tree
 * and passes its root to bind. bind resolves fifteen IDs one after another and builds the binding
 * only if every one is present. The first absent ID ends it with a NullPointerException naming
 * that ID, so a returned instance has no null fields.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.shares.R;

public final class MyFragmentAccountRealnameProveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextInputEditText etIdCard;

  @NonNull
  public final TextInputEditText etName;

  /**
   * A ConstraintLayout Group helper. bind only checks that a view with prove_group exists, and
   * visibility set on a Group is applied by that library to the views it references.
   */
  @NonNull
  public final Group proveGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tvIdCard;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeL;

  /**
   * Private, called only from bind with views already checked for null. Unlike some sibling
   * bindings, the root is stored only as rootView, with no container field.
   */
  private MyFragmentAccountRealnameProveBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull MaterialCardView card,
      @NonNull TextInputEditText etIdCard, @NonNull TextInputEditText etName,
      @NonNull Group proveGroup, @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tvIdCard,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTimeL) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.card = card;
    this.etIdCard = etIdCard;
    this.etName = etName;
    this.proveGroup = proveGroup;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvIdCard = tvIdCard;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTimeL = tvTimeL;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout. The narrower type holds
   * because bind casts the root before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentAccountRealnameProveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout parameters from a parent, and
    // nothing is attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentAccountRealnameProveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is fixed at false, and attaching is done by addView only when
    // asked. That path needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_fragment_account_realname_prove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentAccountRealnameProveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btn_submit through tv_time_l, and each writes its ID into id before
    // searching. If several views are absent, only the first in this order is reported. Example:
    // with et_name and tv_5 both missing, the break happens at et_name and the message names
    // et_name.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      TextInputEditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.prove_group;
      // Assigning the generic findViewById result casts it to Group. A view of another type under
      // prove_group throws ClassCastException instead of reaching the missing-ID message.
      Group proveGroup = rootView.findViewById(id);
      if (proveGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      AppCompatTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      AppCompatTextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      AppCompatTextView tvIdCard = rootView.findViewById(id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_l;
      AppCompatTextView tvTimeL = rootView.findViewById(id);
      if (tvTimeL == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeeded. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException.
      return new MyFragmentAccountRealnameProveBinding((ConstraintLayout) rootView, btnSubmit, card,
          etIdCard, etName, proveGroup, toolbar, tv1, tv2, tv3, tv4, tv5, tvIdCard, tvName, tvTime,
          tvTimeL);
    }
    // Runs only after a break, when id names the first view not found. getResourceName turns the
    // number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
