/*
 * Maps the my_layout_profile_content layout onto twenty-seven required child references under a
 * ConstraintLayout root. These are text views, two image views, three cards, a FlowLayout and two
 * plain views. Both inflate overloads finish in bind, which checks the children one by one in
 * declaration order and stops at the first absent id with a NullPointerException naming it. The
 * private constructor copies every found view into a public final field, so once a binding exists
 * no field is null.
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

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.FlowLayout;
import com.valdelor.shares.R;

public final class MyLayoutProfileContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnBirth;

  @NonNull
  public final AppCompatTextView btnHeight;

  @NonNull
  public final AppCompatTextView btnIntro;

  @NonNull
  public final AppCompatTextView btnSkill;

  @NonNull
  public final ImageView btnSkillTips;

  @NonNull
  public final AppCompatTextView btnVideo;

  @NonNull
  public final ImageView btnVideoTips;

  @NonNull
  public final AppCompatTextView btnWeight;

  @NonNull
  public final AppCompatTextView btnWork;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final FlowLayout flowLayoutTag;

  @NonNull
  public final AppCompatTextView tvBirth;

  @NonNull
  public final AppCompatTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvPhoto;

  @NonNull
  public final AppCompatTextView tvSkill;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitle3;

  @NonNull
  public final AppCompatTextView tvTitleTag;

  @NonNull
  public final AppCompatTextView tvVideo;

  @NonNull
  public final AppCompatTextView tvWeight;

  @NonNull
  public final AppCompatTextView tvWork;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  private MyLayoutProfileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBirth, @NonNull AppCompatTextView btnHeight,
      @NonNull AppCompatTextView btnIntro, @NonNull AppCompatTextView btnSkill,
      @NonNull ImageView btnSkillTips, @NonNull AppCompatTextView btnVideo,
      @NonNull ImageView btnVideoTips, @NonNull AppCompatTextView btnWeight,
      @NonNull AppCompatTextView btnWork, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
      @NonNull FlowLayout flowLayoutTag, @NonNull AppCompatTextView tvBirth,
      @NonNull AppCompatTextView tvHeight, @NonNull AppCompatTextView tvIntro,
      @NonNull AppCompatTextView tvPhoto, @NonNull AppCompatTextView tvSkill,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitle3, @NonNull AppCompatTextView tvTitleTag,
      @NonNull AppCompatTextView tvVideo, @NonNull AppCompatTextView tvWeight,
      @NonNull AppCompatTextView tvWork, @NonNull View v4, @NonNull View v5) {
    this.rootView = rootView;
    this.btnBirth = btnBirth;
    this.btnHeight = btnHeight;
    this.btnIntro = btnIntro;
    this.btnSkill = btnSkill;
    this.btnSkillTips = btnSkillTips;
    this.btnVideo = btnVideo;
    this.btnVideoTips = btnVideoTips;
    this.btnWeight = btnWeight;
    this.btnWork = btnWork;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.flowLayoutTag = flowLayoutTag;
    this.tvBirth = tvBirth;
    this.tvHeight = tvHeight;
    this.tvIntro = tvIntro;
    this.tvPhoto = tvPhoto;
    this.tvSkill = tvSkill;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitleTag = tvTitleTag;
    this.tvVideo = tvVideo;
    this.tvWeight = tvWeight;
    this.tvWork = tvWork;
    this.v4 = v4;
    this.v5 = v5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLayoutProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attachment; the caller
    // attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLayoutProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; when attachToParent is true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_layout_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLayoutProfileContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // Lookup order decides which id is reported when several are absent. Example: if both btnBirth
    // and tvBirth are missing, btnBirth is checked first and the block exits with id equal to
    // R.id.btnBirth. tvBirth is never searched.
    missingId: {
      id = R.id.btnBirth;
      AppCompatTextView btnBirth = rootView.findViewById(id);
      if (btnBirth == null) {
        break missingId;
      }

      id = R.id.btnHeight;
      AppCompatTextView btnHeight = rootView.findViewById(id);
      if (btnHeight == null) {
        break missingId;
      }

      id = R.id.btnIntro;
      AppCompatTextView btnIntro = rootView.findViewById(id);
      if (btnIntro == null) {
        break missingId;
      }

      id = R.id.btnSkill;
      AppCompatTextView btnSkill = rootView.findViewById(id);
      if (btnSkill == null) {
        break missingId;
      }

      // Assigning to ImageView inserts a cast, so a non-ImageView found at this id throws
      // ClassCastException from bind rather than the missing-view NullPointerException.
      id = R.id.btnSkillTips;
      ImageView btnSkillTips = rootView.findViewById(id);
      if (btnSkillTips == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      AppCompatTextView btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnVideoTips;
      ImageView btnVideoTips = rootView.findViewById(id);
      if (btnVideoTips == null) {
        break missingId;
      }

      id = R.id.btnWeight;
      AppCompatTextView btnWeight = rootView.findViewById(id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.btnWork;
      AppCompatTextView btnWork = rootView.findViewById(id);
      if (btnWork == null) {
        break missingId;
      }

      // The three cards are checked in numeric order; a missing card2 is reported only if card1
      // was found.
      id = R.id.card1;
      MaterialCardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = rootView.findViewById(id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      // The FlowLayout check comes after every card, so a layout missing both card3 and
      // flowLayoutTag reports card3.
      id = R.id.flowLayoutTag;
      FlowLayout flowLayoutTag = rootView.findViewById(id);
      if (flowLayoutTag == null) {
        break missingId;
      }

      // The tv lookups follow every btn, card and FlowLayout lookup, so a missing tv view is
      // reported only when all earlier children were present.
      id = R.id.tvBirth;
      AppCompatTextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      AppCompatTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AppCompatTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      AppCompatTextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvSkill;
      AppCompatTextView tvSkill = rootView.findViewById(id);
      if (tvSkill == null) {
        break missingId;
      }

      // The three title views are checked in the order tvTitle, tvTitle2, tvTitle3, then
      // tvTitleTag.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      AppCompatTextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitleTag;
      AppCompatTextView tvTitleTag = rootView.findViewById(id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      AppCompatTextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWork;
      AppCompatTextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // The two plain View lookups come last, so an absent v4 or v5 surfaces only when every typed
      // child already resolved.
      id = R.id.v4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = rootView.findViewById(id);
      if (v5 == null) {
        break missingId;
      }

      // Reached with all twenty-seven locals non-null; the argument list must match the
      // constructor's parameter order exactly.
      return new MyLayoutProfileContentBinding((ConstraintLayout) rootView, btnBirth, btnHeight,
          btnIntro, btnSkill, btnSkillTips, btnVideo, btnVideoTips, btnWeight, btnWork, card1,
          card2, card3, flowLayoutTag, tvBirth, tvHeight, tvIntro, tvPhoto, tvSkill, tvTitle,
          tvTitle2, tvTitle3, tvTitleTag, tvVideo, tvWeight, tvWork, v4, v5);
    }
    // id is always assigned here, because each break follows an assignment. The name comes back in
    // package:type/entry form, so a missing tvWork yields a message ending in its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
