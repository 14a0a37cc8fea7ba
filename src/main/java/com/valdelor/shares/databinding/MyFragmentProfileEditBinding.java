/*
 * Holds typed references to every view of a profile editing form, forty-one in all, under a
 * LinearLayout root. The two inflate overloads build the tree from the layout resource and pass it
 * to bind. bind looks up each id in a fixed order and calls the private constructor only once all
 * of them are found. The first missing id aborts the lookup and is reported by name in a
 * NullPointerException, so a layout that drops or renames any of these ids fails at bind time
 * instead of leaving a null field. Since the constructor is private and only bind calls it, every
 * field of a built binding is final and non-null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.internal.FlowLayout;
import com.valdelor.shares.R;

public final class MyFragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same object bind received, cast to LinearLayout, and what getRoot
   * returns.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView btnAvatar;

  public final AppCompatTextView btnBirth;

  public final AppCompatTextView btnCity;

  /**
   * The only MaterialButton among the btn fields; the others are declared as AppCompatTextView or
   * ImageView, and each view in the layout must match the type declared here.
   */
  public final MaterialButton btnCommit;

  public final AppCompatTextView btnContacts;

  public final AppCompatTextView btnHeight;

  public final AppCompatTextView btnIntro;

  public final AppCompatTextView btnLocation;

  public final AppCompatTextView btnNickname;

  public final AppCompatTextView btnSkill;

  public final ImageView btnSkillTips;

  public final AppCompatTextView btnVideo;

  public final ImageView btnVideoTips;

  public final AppCompatTextView btnWeight;

  public final AppCompatTextView btnWork;

  public final MaterialCardView card1;

  public final MaterialCardView card2;

  /**
   * Field names drop the underscores of their ids, so this field is bound to card2_1, as the
   * lookup in bind shows, and tvTitle21 likewise to tv_title2_1.
   */
  public final MaterialCardView card21;

  public final MaterialCardView card3;

  public final ConstraintLayout constraintLayout;

  public final FlowLayout flowLayoutTag;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself; its visibility and elevation are
   * applied to the views it references.
   */
  public final Group groupServers2;

  public final ShapeableImageView ivAvatar;

  public final NestedScrollView nestedScrollView;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView tvBirth;

  public final AppCompatTextView tvCity;

  public final AppCompatTextView tvContacts;

  public final AppCompatTextView tvHeight;

  public final AppCompatTextView tvIntro;

  public final AppCompatTextView tvNickname;

  public final AppCompatTextView tvSkill;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView tvTitle2;

  public final AppCompatTextView tvTitle21;

  public final AppCompatTextView tvTitleTag;

  public final AppCompatTextView tvVideo;

  public final AppCompatTextView tvWeight;

  public final AppCompatTextView tvWork;

  public final View v3;

  public final View v4;

  /**
   * Private, so an instance can only come from bind, which passes only views it has found. Many
   * parameters share the AppCompatTextView type, so swapping two of them here or in bind would
   * still compile but would wire fields to the wrong views. The parameter order must therefore
   * stay in step with the argument list in bind.
   */
  private MyFragmentProfileEditBinding(LinearLayout rootView, AppCompatTextView btnAvatar,
      AppCompatTextView btnBirth, AppCompatTextView btnCity, MaterialButton btnCommit,
      AppCompatTextView btnContacts, AppCompatTextView btnHeight, AppCompatTextView btnIntro,
      AppCompatTextView btnLocation, AppCompatTextView btnNickname, AppCompatTextView btnSkill,
      ImageView btnSkillTips, AppCompatTextView btnVideo, ImageView btnVideoTips,
      AppCompatTextView btnWeight, AppCompatTextView btnWork, MaterialCardView card1,
      MaterialCardView card2, MaterialCardView card21, MaterialCardView card3,
      ConstraintLayout constraintLayout, FlowLayout flowLayoutTag, Group groupServers2,
      ShapeableImageView ivAvatar, NestedScrollView nestedScrollView, MaterialToolbar toolbar,
      AppCompatTextView tvBirth, AppCompatTextView tvCity, AppCompatTextView tvContacts,
      AppCompatTextView tvHeight, AppCompatTextView tvIntro, AppCompatTextView tvNickname,
      AppCompatTextView tvSkill, AppCompatTextView tvTitle, AppCompatTextView tvTitle2,
      AppCompatTextView tvTitle21, AppCompatTextView tvTitleTag, AppCompatTextView tvVideo,
      AppCompatTextView tvWeight, AppCompatTextView tvWork, View v3, View v4) {
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnBirth = btnBirth;
    this.btnCity = btnCity;
    this.btnCommit = btnCommit;
    this.btnContacts = btnContacts;
    this.btnHeight = btnHeight;
    this.btnIntro = btnIntro;
    this.btnLocation = btnLocation;
    this.btnNickname = btnNickname;
    this.btnSkill = btnSkill;
    this.btnSkillTips = btnSkillTips;
    this.btnVideo = btnVideo;
    this.btnVideoTips = btnVideoTips;
    this.btnWeight = btnWeight;
    this.btnWork = btnWork;
    this.card1 = card1;
    this.card2 = card2;
    this.card21 = card21;
    this.card3 = card3;
    this.constraintLayout = constraintLayout;
    this.flowLayoutTag = flowLayoutTag;
    this.groupServers2 = groupServers2;
    this.ivAvatar = ivAvatar;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.tvBirth = tvBirth;
    this.tvCity = tvCity;
    this.tvContacts = tvContacts;
    this.tvHeight = tvHeight;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
    this.tvSkill = tvSkill;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle21 = tvTitle21;
    this.tvTitleTag = tvTitleTag;
    this.tvVideo = tvVideo;
    this.tvWeight = tvWeight;
    this.tvWork = tvWork;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MyFragmentProfileEditBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static MyFragmentProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and each one stores its id in id first. When several views
   * are missing, only the first in this order is reported.
   */
  public static MyFragmentProfileEditBinding bind(View rootView) {
    int id;
    // The labeled block acts as a forward jump: any break skips straight to the throw after it,
    // while falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_avatar;
      AppCompatTextView btnAvatar = rootView.findViewById(id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btn_birth;
      AppCompatTextView btnBirth = rootView.findViewById(id);
      if (btnBirth == null) {
        break missingId;
      }

      id = R.id.btn_city;
      AppCompatTextView btnCity = rootView.findViewById(id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      MaterialButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_contacts;
      AppCompatTextView btnContacts = rootView.findViewById(id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btn_height;
      AppCompatTextView btnHeight = rootView.findViewById(id);
      if (btnHeight == null) {
        break missingId;
      }

      id = R.id.btn_intro;
      AppCompatTextView btnIntro = rootView.findViewById(id);
      if (btnIntro == null) {
        break missingId;
      }

      id = R.id.btn_location;
      AppCompatTextView btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_nickname;
      AppCompatTextView btnNickname = rootView.findViewById(id);
      if (btnNickname == null) {
        break missingId;
      }

      id = R.id.btn_skill;
      AppCompatTextView btnSkill = rootView.findViewById(id);
      if (btnSkill == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to ImageView happens on this assignment, and a
      // different view type at this id throws ClassCastException rather than returning null.
      id = R.id.btn_skill_tips;
      ImageView btnSkillTips = rootView.findViewById(id);
      if (btnSkillTips == null) {
        break missingId;
      }

      id = R.id.btn_video;
      AppCompatTextView btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_video_tips;
      ImageView btnVideoTips = rootView.findViewById(id);
      if (btnVideoTips == null) {
        break missingId;
      }

      id = R.id.btn_weight;
      AppCompatTextView btnWeight = rootView.findViewById(id);
      if (btnWeight == null) {
        break missingId;
      }

      id = R.id.btn_work;
      AppCompatTextView btnWork = rootView.findViewById(id);
      if (btnWork == null) {
        break missingId;
      }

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

      // The ids are checked in sorted name order, which is why card2_1 sits between card2 and
      // card3.
      id = R.id.card2_1;
      MaterialCardView card21 = rootView.findViewById(id);
      if (card21 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = rootView.findViewById(id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.flowLayoutTag;
      FlowLayout flowLayoutTag = rootView.findViewById(id);
      if (flowLayoutTag == null) {
        break missingId;
      }

      id = R.id.group_servers2;
      Group groupServers2 = rootView.findViewById(id);
      if (groupServers2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The other list binding in this package also looks up R.id.toolbar. Lookups search only
      // beneath rootView, so the same id in another layout does not interfere.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      AppCompatTextView tvBirth = rootView.findViewById(id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      AppCompatTextView tvContacts = rootView.findViewById(id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_height;
      AppCompatTextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      AppCompatTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_skill;
      AppCompatTextView tvSkill = rootView.findViewById(id);
      if (tvSkill == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      AppCompatTextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title2_1;
      AppCompatTextView tvTitle21 = rootView.findViewById(id);
      if (tvTitle21 == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      AppCompatTextView tvTitleTag = rootView.findViewById(id);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.tv_video;
      AppCompatTextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      AppCompatTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_work;
      AppCompatTextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // The last two lookups use the base View type, so no cast can fail for them; only a missing
      // id stops bind here.
      id = R.id.v3;
      View v3 = rootView.findViewById(id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = rootView.findViewById(id);
      if (v4 == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups succeeded. The LinearLayout cast is the final
      // check and throws ClassCastException if the layout's root is a different type.
      return new MyFragmentProfileEditBinding((LinearLayout) rootView, btnAvatar, btnBirth, btnCity,
          btnCommit, btnContacts, btnHeight, btnIntro, btnLocation, btnNickname, btnSkill,
          btnSkillTips, btnVideo, btnVideoTips, btnWeight, btnWork, card1, card2, card21, card3,
          constraintLayout, flowLayoutTag, groupServers2, ivAvatar, nestedScrollView, toolbar,
          tvBirth, tvCity, tvContacts, tvHeight, tvIntro, tvNickname, tvSkill, tvTitle, tvTitle2,
          tvTitle21, tvTitleTag, tvVideo, tvWeight, tvWork, v3, v4);
    }
    // id still holds the value set just before the failed lookup. For example, a layout without
    // tv_work reports the resource name of R.id.tv_work here.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
