/*
 * Looks up the views of the fragment_register layout by id and keeps them in public final fields,
 * so fragment code can reach each view without its own findViewById calls. Either inflate overload
 * builds the view tree from that layout and hands it to bind, and bind can also be used on a tree
 * that was inflated elsewhere. bind checks the views one by one in a fixed order and throws
 * instead of returning if any is absent, so a binding with a null field is never built. getRoot
 * returns the layout's top view for use as the fragment's content.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.shares.R;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so they
 * keep pointing at the views found at bind time even if the tree changes later.
 */
public final class FragmentRegisterBinding implements ViewBinding {

  /**
   * Typed as AppCompatTextView, not as a button, so click handling is set on a text view.
   */
  public final AppCompatTextView btnLocation;

  /**
   * Held as an AppCompatTextView, unlike etInvCode and etNickname, which are TextInputEditText, so
   * it offers no edit-text methods without a cast.
   */
  public final AppCompatTextView etCity;

  public final TextInputEditText etInvCode;

  public final TextInputEditText etNickname;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding this one
   * field hides all of them together.
   */
  public final Group groupInv;

  public final ImageView iv1;

  public final ShapeableImageView ivAvatar;

  /**
   * mb1 to mb4 are typed as plain View, so only View methods are available on them without a cast.
   */
  public final View mb1;

  public final View mb2;

  public final View mb3;

  public final View mb4;

  public final MaterialButton mbAvatar;

  public final MaterialButton mbFinish;

  public final MaterialButton mbMan;

  public final MaterialButton mbServers;

  public final MaterialButton mbWoman;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView tv1;

  public final AppCompatTextView tv2;

  public final AppCompatTextView tv3;

  public final AppCompatTextView tv4;

  public final AppCompatTextView tv4S;

  public final AppCompatTextView tvTips;

  public final AppCompatTextView tvs1;

  public final AppCompatTextView tvs2;

  public final AppCompatTextView tvs3;

  public final AppCompatTextView tvs4;

  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout; it is reachable
   * only through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Only copies references; all checks happen in bind, which passes the views in the same order as
   * the parameters.
   */
  private FragmentRegisterBinding(ConstraintLayout rootView, AppCompatTextView btnLocation,
      AppCompatTextView etCity, TextInputEditText etInvCode, TextInputEditText etNickname,
      Group groupInv, ImageView iv1, ShapeableImageView ivAvatar, View mb1, View mb2, View mb3,
      View mb4, MaterialButton mbAvatar, MaterialButton mbFinish, MaterialButton mbMan,
      MaterialButton mbServers, MaterialButton mbWoman, MaterialToolbar toolbar,
      AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3, AppCompatTextView tv4,
      AppCompatTextView tv4S, AppCompatTextView tvTips, AppCompatTextView tvs1,
      AppCompatTextView tvs2, AppCompatTextView tvs3, AppCompatTextView tvs4) {
    this.rootView = rootView;
    this.btnLocation = btnLocation;
    this.etCity = etCity;
    this.etInvCode = etInvCode;
    this.etNickname = etNickname;
    this.groupInv = groupInv;
    this.iv1 = iv1;
    this.ivAvatar = ivAvatar;
    this.mb1 = mb1;
    this.mb2 = mb2;
    this.mb3 = mb3;
    this.mb4 = mb4;
    this.mbAvatar = mbAvatar;
    this.mbFinish = mbFinish;
    this.mbMan = mbMan;
    this.mbServers = mbServers;
    this.mbWoman = mbWoman;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv4S = tv4S;
    this.tvTips = tvTips;
    this.tvs1 = tvs1;
    this.tvs2 = tvs2;
    this.tvs3 = tvs3;
    this.tvs4 = tvs4;
  }

  /**
   * Expects the top view of fragment_register; findViewById searches that view and its
   * descendants. Checks run in the listed order and stop at the first absent view, so with two
   * views absent only the earlier one is named, for example btn_location before toolbar. The root
   * is cast to ConstraintLayout only after every lookup succeeds, so a root of another type passes
   * the lookups and then fails with ClassCastException.
   */
  public static FragmentRegisterBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds exactly the id that
      // failed.
      id = R.id.btn_location;
      AppCompatTextView btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.et_city;
      AppCompatTextView etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_inv_code;
      TextInputEditText etInvCode = rootView.findViewById(id);
      if (etInvCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      TextInputEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.group_inv;
      Group groupInv = rootView.findViewById(id);
      if (groupInv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mb1;
      View mb1 = rootView.findViewById(id);
      if (mb1 == null) {
        break missingId;
      }

      id = R.id.mb2;
      View mb2 = rootView.findViewById(id);
      if (mb2 == null) {
        break missingId;
      }

      id = R.id.mb3;
      View mb3 = rootView.findViewById(id);
      if (mb3 == null) {
        break missingId;
      }

      id = R.id.mb4;
      View mb4 = rootView.findViewById(id);
      if (mb4 == null) {
        break missingId;
      }

      id = R.id.mb_avatar;
      MaterialButton mbAvatar = rootView.findViewById(id);
      if (mbAvatar == null) {
        break missingId;
      }

      id = R.id.mb_finish;
      MaterialButton mbFinish = rootView.findViewById(id);
      if (mbFinish == null) {
        break missingId;
      }

      id = R.id.mb_man;
      MaterialButton mbMan = rootView.findViewById(id);
      if (mbMan == null) {
        break missingId;
      }

      id = R.id.mb_servers;
      MaterialButton mbServers = rootView.findViewById(id);
      if (mbServers == null) {
        break missingId;
      }

      id = R.id.mb_woman;
      MaterialButton mbWoman = rootView.findViewById(id);
      if (mbWoman == null) {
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

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // The field is spelled tv4S, while the resource id is tv4s.
      id = R.id.tv4s;
      AppCompatTextView tv4S = rootView.findViewById(id);
      if (tv4S == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvs1;
      AppCompatTextView tvs1 = rootView.findViewById(id);
      if (tvs1 == null) {
        break missingId;
      }

      id = R.id.tvs2;
      AppCompatTextView tvs2 = rootView.findViewById(id);
      if (tvs2 == null) {
        break missingId;
      }

      id = R.id.tvs3;
      AppCompatTextView tvs3 = rootView.findViewById(id);
      if (tvs3 == null) {
        break missingId;
      }

      id = R.id.tvs4;
      AppCompatTextView tvs4 = rootView.findViewById(id);
      if (tvs4 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned a view, so every field of the new binding is
      // non-null.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnLocation, etCity,
          etInvCode, etNickname, groupInv, iv1, ivAvatar, mb1, mb2, mb3, mb4, mbAvatar, mbFinish,
          mbMan, mbServers, mbWoman, toolbar, tv1, tv2, tv3, tv4, tv4S, tvTips, tvs1, tvs2, tvs3,
          tvs4);
    }
    // This is reached only through a break, so id holds the view that was not found, and the
    // message names it, e.g. "com.valdelor.shares:id/et_city".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as a NullPointerException, and callers that
    // catch it get the resource name in the message rather than a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentRegisterBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return root itself, while passing parent
    // still lets LayoutInflater build root's layout params for that parent's type. Attaching by
    // hand afterwards gives the same tree as attaching during inflate, but keeps the reference to
    // root rather than to parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
