/*
 * Holds the views of a ConstraintLayout-rooted filter screen: a toolbar, three rows of label and
 * value text views, a confirm button and four plain View separators. inflate creates the layout
 * and hands the root to bind. bind checks sixteen ids one after another and stops at the first
 * missing one. When all are present, it passes them with the root to the private constructor, so
 * no field of a built instance is null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class CommonFragmentFilterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnAge;

  public final AppCompatTextView btnCity;

  public final AppCompatTextView btnIdentity;

  /**
   * Not a separate child: bind sets it to the root view itself, so container and getRoot() return
   * the same ConstraintLayout object.
   */
  public final ConstraintLayout container;

  public final AppCompatTextView mb1;

  public final AppCompatTextView mb2;

  public final AppCompatTextView mb3;

  public final MaterialButton mbSure;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView tv1;

  public final AppCompatTextView tvAge;

  public final AppCompatTextView tvCity;

  public final AppCompatTextView tvIdentity;

  /**
   * v1 to v4 are typed as plain View, so any view class carrying these ids is accepted. The typed
   * fields get an implicit cast from findViewById that throws ClassCastException when the view
   * found has another type.
   */
  public final View v1;

  public final View v2;

  public final View v3;

  public final View v4;

  private CommonFragmentFilterBinding(ConstraintLayout rootView, AppCompatTextView btnAge,
      AppCompatTextView btnCity, AppCompatTextView btnIdentity, ConstraintLayout container,
      AppCompatTextView mb1, AppCompatTextView mb2, AppCompatTextView mb3, MaterialButton mbSure,
      MaterialToolbar toolbar, AppCompatTextView tv1, AppCompatTextView tvAge,
      AppCompatTextView tvCity, AppCompatTextView tvIdentity, View v1, View v2, View v3, View v4) {
    this.rootView = rootView;
    this.btnAge = btnAge;
    this.btnCity = btnCity;
    this.btnIdentity = btnIdentity;
    this.container = container;
    this.mb1 = mb1;
    this.mb2 = mb2;
    this.mb3 = mb3;
    this.mbSure = mbSure;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvIdentity = tvIdentity;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which id is reported: if both tv_city and v_2 are missing,
   * the block exits at tv_city and v_2 is never checked. findViewById also matches the root
   * itself, not only its descendants.
   */
  public static CommonFragmentFilterBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_age;
      AppCompatTextView btnAge = rootView.findViewById(id);
      if (btnAge == null) {
        break missingId;
      }

      id = R.id.btn_city;
      AppCompatTextView btnCity = rootView.findViewById(id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_identity;
      AppCompatTextView btnIdentity = rootView.findViewById(id);
      if (btnIdentity == null) {
        break missingId;
      }

      // No lookup and no null check, because the root always exists; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.mb_1;
      AppCompatTextView mb1 = rootView.findViewById(id);
      if (mb1 == null) {
        break missingId;
      }

      id = R.id.mb_2;
      AppCompatTextView mb2 = rootView.findViewById(id);
      if (mb2 == null) {
        break missingId;
      }

      id = R.id.mb_3;
      AppCompatTextView mb3 = rootView.findViewById(id);
      if (mb3 == null) {
        break missingId;
      }

      // Unlike mb_1 to mb_3, which may be any AppCompatTextView, this id must resolve to a
      // MaterialButton.
      id = R.id.mb_sure;
      MaterialButton mbSure = rootView.findViewById(id);
      if (mbSure == null) {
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

      id = R.id.tv_age;
      AppCompatTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      AppCompatTextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      return new CommonFragmentFilterBinding((ConstraintLayout) rootView, btnAge, btnCity,
          btnIdentity, container, mb1, mb2, mb3, mbSure, toolbar, tv1, tvAge, tvCity, tvIdentity, v1,
          v2, v3, v4);
    }
    // getResourceName turns the numeric id left by the break into its package:type/name form, so
    // the message points at the exact layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CommonFragmentFilterBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to create LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  public static CommonFragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root rather than parent. The
    // manual addView then needs a non-null parent whenever attachToParent is true, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
