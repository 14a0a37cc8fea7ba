/*
 * Binds the profile content layout, whose root must be a ConstraintLayout, and exposes most of its
 * views as typed fields. bind looks up thirty-seven children by ID in a fixed order; each must
 * exist or bind throws, naming the first one missing. The constructor stores thirty-two of them
 * plus the root. Card views and a few text views are only checked for presence.
 * MyActivityProfileEditBinding calls bind on its content view, so this class also serves as a
 * nested binding whose root is that view, not a whole screen.
 */
package com.valdelor.my.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.valdelor.my.R;

public final class MyActivityProfileContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountAbateTipsView;

  @NonNull
  public final TextView accountAbateValueView;

  @NonNull
  public final TextView accountSafeTipsView;

  @NonNull
  public final TextView accountSafeValueView;

  @NonNull
  public final TextView accountServiceTipsView;

  @NonNull
  public final TextView accountServiceValueView;

  @NonNull
  public final TextView alertView;

  @NonNull
  public final TextView birthdayView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView bottomBgView;

  @NonNull
  public final TextView familyNumberView;

  @NonNull
  public final TextView fansView;

  /**
   * These three fields are ConstraintLayout Group helpers. Setting visibility on a Group applies
   * it to every view the layout lists in that group, so changing a member's visibility directly
   * can be overridden by its group.
   */
  @NonNull
  public final Group garbageGroup;

  @NonNull
  public final Group safeGroup;

  @NonNull
  public final Group vipGroup;

  /**
   * Uses the same R.id.ivInvItemDetail constant as the inventory item binding. IDs are shared
   * across layouts in R, but findViewById only searches this root's subtree, so no view from
   * another layout is found.
   */
  @NonNull
  public final ImageView ivInvItemDetail;

  @NonNull
  public final TextView followView;

  @NonNull
  public final TextView garbageTitleView;

  @NonNull
  public final TextView garbageView;

  @NonNull
  public final TextView heightView;

  @NonNull
  public final TextView idView;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final TextView nikeView;

  @NonNull
  public final TextView safeTitleView;

  @NonNull
  public final TextView safeView;

  @NonNull
  public final TextView wasteView;

  /**
   * Typed as plain View, so any view type with these IDs satisfies the lookup and no cast can fail
   * for them.
   */
  @NonNull
  public final View birthdayView1;

  @NonNull
  public final View heightView1;

  @NonNull
  public final View nikeView1;

  @NonNull
  public final View regionView1;

  @NonNull
  public final View weightView1;

  /**
   * Every argument must be non-null, but five are not stored: garbageAbateLayout, safeLayout,
   * photoView, regionView and replyView. Their lookups in bind act only as presence checks.
   */
  public MyActivityProfileContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountAbateTipsView, @NonNull TextView accountAbateValueView,
      @NonNull TextView accountSafeTipsView, @NonNull TextView accountSafeValueView,
      @NonNull TextView accountServiceTipsView, @NonNull TextView accountServiceValueView,
      @NonNull TextView alertView, @NonNull TextView birthdayView, @NonNull ImageView avatarView,
      @NonNull TextView descView, @NonNull ImageView bottomBgView,
      @NonNull TextView familyNumberView, @NonNull TextView fansView,
      @NonNull MaterialCardView garbageAbateLayout, @NonNull MaterialCardView safeLayout,
      @NonNull Group garbageGroup, @NonNull Group safeGroup, @NonNull Group vipGroup,
      @NonNull ImageView ivInvItemDetail, @NonNull TextView followView,
      @NonNull TextView garbageTitleView, @NonNull TextView garbageView,
      @NonNull TextView heightView, @NonNull TextView idView, @NonNull TextView likeView,
      @NonNull TextView nikeView, @NonNull TextView photoView, @NonNull TextView regionView,
      @NonNull TextView replyView, @NonNull TextView safeTitleView, @NonNull TextView safeView,
      @NonNull TextView wasteView, @NonNull View birthdayView1, @NonNull View heightView1,
      @NonNull View nikeView1, @NonNull View regionView1, @NonNull View weightView1) {
    this.rootView = rootView;
    this.accountAbateTipsView = accountAbateTipsView;
    this.accountAbateValueView = accountAbateValueView;
    this.accountSafeTipsView = accountSafeTipsView;
    this.accountSafeValueView = accountSafeValueView;
    this.accountServiceTipsView = accountServiceTipsView;
    this.accountServiceValueView = accountServiceValueView;
    this.alertView = alertView;
    this.birthdayView = birthdayView;
    this.avatarView = avatarView;
    this.descView = descView;
    this.bottomBgView = bottomBgView;
    this.familyNumberView = familyNumberView;
    this.fansView = fansView;
    this.garbageGroup = garbageGroup;
    this.safeGroup = safeGroup;
    this.vipGroup = vipGroup;
    this.ivInvItemDetail = ivInvItemDetail;
    this.followView = followView;
    this.garbageTitleView = garbageTitleView;
    this.garbageView = garbageView;
    this.heightView = heightView;
    this.idView = idView;
    this.likeView = likeView;
    this.nikeView = nikeView;
    this.safeTitleView = safeTitleView;
    this.safeView = safeView;
    this.wasteView = wasteView;
    this.birthdayView1 = birthdayView1;
    this.heightView1 = heightView1;
    this.nikeView1 = nikeView1;
    this.regionView1 = regionView1;
    this.weightView1 = weightView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root. When attaching, the
    // parent gets it through addView afterwards.
    View root = inflater.inflate(R.layout.my_activity_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityProfileContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and the first null breaks out with id set to that view's ID.
    // For example, if safe_layout and photo_view are both absent, only safe_layout is reported,
    // since it comes first.
    missingId: {
      id = R.id.account_abate_tips_view;
      // findViewById is generic, so the assignment casts its result. A view with this ID but
      // another type throws ClassCastException here instead of breaking out.
      TextView accountAbateTipsView = rootView.findViewById(id);
      if (accountAbateTipsView == null) {
        break missingId;
      }

      id = R.id.account_abate_value_view;
      TextView accountAbateValueView = rootView.findViewById(id);
      if (accountAbateValueView == null) {
        break missingId;
      }

      id = R.id.account_safe_tips_view;
      TextView accountSafeTipsView = rootView.findViewById(id);
      if (accountSafeTipsView == null) {
        break missingId;
      }

      id = R.id.account_safe_value_view;
      TextView accountSafeValueView = rootView.findViewById(id);
      if (accountSafeValueView == null) {
        break missingId;
      }

      id = R.id.account_service_tips_view;
      TextView accountServiceTipsView = rootView.findViewById(id);
      if (accountServiceTipsView == null) {
        break missingId;
      }

      id = R.id.account_service_value_view;
      TextView accountServiceValueView = rootView.findViewById(id);
      if (accountServiceValueView == null) {
        break missingId;
      }

      id = R.id.alert_view;
      TextView alertView = rootView.findViewById(id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.birthday_view;
      TextView birthdayView = rootView.findViewById(id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.bottom_bg_view;
      ImageView bottomBgView = rootView.findViewById(id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.family_number_view;
      TextView familyNumberView = rootView.findViewById(id);
      if (familyNumberView == null) {
        break missingId;
      }

      id = R.id.fans_view;
      TextView fansView = rootView.findViewById(id);
      if (fansView == null) {
        break missingId;
      }

      // Both card views are required here even though the binding keeps neither, so a layout
      // without them cannot be bound.
      id = R.id.garbage_abate_layout;
      MaterialCardView garbageAbateLayout = rootView.findViewById(id);
      if (garbageAbateLayout == null) {
        break missingId;
      }

      id = R.id.safe_layout;
      MaterialCardView safeLayout = rootView.findViewById(id);
      if (safeLayout == null) {
        break missingId;
      }

      // A Group is itself a View in the tree, so it is found by ID like any other child.
      id = R.id.garbage_group;
      Group garbageGroup = rootView.findViewById(id);
      if (garbageGroup == null) {
        break missingId;
      }

      id = R.id.safe_group;
      Group safeGroup = rootView.findViewById(id);
      if (safeGroup == null) {
        break missingId;
      }

      id = R.id.vip_group;
      Group vipGroup = rootView.findViewById(id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.ivInvItemDetail;
      ImageView ivInvItemDetail = rootView.findViewById(id);
      if (ivInvItemDetail == null) {
        break missingId;
      }

      id = R.id.follow_view;
      TextView followView = rootView.findViewById(id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.garbage_title_view;
      TextView garbageTitleView = rootView.findViewById(id);
      if (garbageTitleView == null) {
        break missingId;
      }

      id = R.id.garbage_view;
      TextView garbageView = rootView.findViewById(id);
      if (garbageView == null) {
        break missingId;
      }

      id = R.id.height_view;
      TextView heightView = rootView.findViewById(id);
      if (heightView == null) {
        break missingId;
      }

      id = R.id.id_view;
      TextView idView = rootView.findViewById(id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.like_view;
      TextView likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.nike_view;
      TextView nikeView = rootView.findViewById(id);
      if (nikeView == null) {
        break missingId;
      }

      // photo_view, region_view and reply_view are required here even though the binding keeps
      // none of them.
      id = R.id.photo_view;
      TextView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.region_view;
      TextView regionView = rootView.findViewById(id);
      if (regionView == null) {
        break missingId;
      }

      id = R.id.reply_view;
      TextView replyView = rootView.findViewById(id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.safe_title_view;
      TextView safeTitleView = rootView.findViewById(id);
      if (safeTitleView == null) {
        break missingId;
      }

      id = R.id.safe_view;
      TextView safeView = rootView.findViewById(id);
      if (safeView == null) {
        break missingId;
      }

      id = R.id.waste_view;
      TextView wasteView = rootView.findViewById(id);
      if (wasteView == null) {
        break missingId;
      }

      // These five lookups return plain View, so only absence, never type, can stop bind at this
      // point.
      id = R.id.birthday_view1;
      View birthdayView1 = rootView.findViewById(id);
      if (birthdayView1 == null) {
        break missingId;
      }

      id = R.id.height_view1;
      View heightView1 = rootView.findViewById(id);
      if (heightView1 == null) {
        break missingId;
      }

      id = R.id.nike_view1;
      View nikeView1 = rootView.findViewById(id);
      if (nikeView1 == null) {
        break missingId;
      }

      id = R.id.region_view1;
      View regionView1 = rootView.findViewById(id);
      if (regionView1 == null) {
        break missingId;
      }

      id = R.id.weight_view1;
      View weightView1 = rootView.findViewById(id);
      if (weightView1 == null) {
        break missingId;
      }

      // The root is cast only after every child lookup, so a missing child is reported before a
      // root of the wrong type causes a ClassCastException.
      return new MyActivityProfileContentBinding((ConstraintLayout) rootView, accountAbateTipsView,
          accountAbateValueView, accountSafeTipsView, accountSafeValueView, accountServiceTipsView,
          accountServiceValueView, alertView, birthdayView, avatarView, descView, bottomBgView,
          familyNumberView, fansView, garbageAbateLayout, safeLayout, garbageGroup, safeGroup,
          vipGroup, ivInvItemDetail, followView, garbageTitleView, garbageView, heightView, idView,
          likeView, nikeView, photoView, regionView, replyView, safeTitleView, safeView, wasteView,
          birthdayView1, heightView1, nikeView1, regionView1, weightView1);
    }
    // Converts the failing numeric ID to its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
