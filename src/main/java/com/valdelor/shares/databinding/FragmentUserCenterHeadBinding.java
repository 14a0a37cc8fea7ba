/*
 * Binds the head section of the user-center screen: typed fields for its cards, tag flow layout,
 * album list, text views and three included sub-layouts. inflate reads the layout and passes its
 * root to bind, which checks each required id in declaration order and stops at the first absent
 * one, naming it in a NullPointerException. Included layouts are found as plain views and then
 * wrapped in their own bindings, so the sex, servers and VIP sections are exposed as bindings
 * rather than views. The root is cast to ConstraintLayout only once every lookup has passed.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.FlowLayout;
import com.valdelor.common.databinding.CommonServersViewBinding;
import com.valdelor.common.databinding.CommonSexViewBinding;
import com.valdelor.common.databinding.CommonVipViewBinding;
import com.valdelor.shares.R;

public final class FragmentUserCenterHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; every field below was found by searching from this view by id.
   */
  private final ConstraintLayout rootView;

  /**
   * Required like every other field: removing it from the layout makes bind throw, even though
   * this class never reads it.
   */
  public final Barrier barrier;

  public final MaterialCardView card1;

  public final MaterialCardView card2;

  public final MaterialCardView cardTag;

  public final FlowLayout flowLayoutTag;

  public final RecyclerView layoutAlbum;

  /**
   * Binding of an included layout; viewServers and viewVip follow the same pattern.
   */
  public final CommonSexViewBinding sexLayout;

  public final AppCompatTextView tv1;

  public final AppCompatTextView tvAlbum;

  public final AppCompatTextView tvDynamic;

  public final AppCompatTextView tvInfo;

  public final AppCompatTextView tvIntro;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvP1;

  public final AppCompatTextView tvP2;

  public final AppCompatTextView tvP3;

  public final AppCompatTextView tvTag;

  public final AppCompatTextView tvWork;

  public final CommonServersViewBinding viewServers;

  public final CommonVipViewBinding viewVip;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentUserCenterHeadBinding(ConstraintLayout rootView, Barrier barrier,
      MaterialCardView card1, MaterialCardView card2, MaterialCardView cardTag,
      FlowLayout flowLayoutTag, RecyclerView layoutAlbum, CommonSexViewBinding sexLayout,
      AppCompatTextView tv1, AppCompatTextView tvAlbum, AppCompatTextView tvDynamic,
      AppCompatTextView tvInfo, AppCompatTextView tvIntro, AppCompatTextView tvName,
      AppCompatTextView tvP1, AppCompatTextView tvP2, AppCompatTextView tvP3,
      AppCompatTextView tvTag, AppCompatTextView tvWork, CommonServersViewBinding viewServers,
      CommonVipViewBinding viewVip) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.card1 = card1;
    this.card2 = card2;
    this.cardTag = cardTag;
    this.flowLayoutTag = flowLayoutTag;
    // Only the view is stored; nothing here attaches an adapter or layout manager.
    this.layoutAlbum = layoutAlbum;
    this.sexLayout = sexLayout;
    this.tv1 = tv1;
    this.tvAlbum = tvAlbum;
    this.tvDynamic = tvDynamic;
    this.tvInfo = tvInfo;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvP1 = tvP1;
    this.tvP2 = tvP2;
    this.tvP3 = tvP3;
    this.tvTag = tvTag;
    this.tvWork = tvWork;
    this.viewServers = viewServers;
    this.viewVip = viewVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_center_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCenterHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error path below with id still set to
    // the view that was not found; ids after it are never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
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

      id = R.id.cardTag;
      MaterialCardView cardTag = rootView.findViewById(id);
      if (cardTag == null) {
        break missingId;
      }

      id = R.id.flowLayoutTag;
      FlowLayout flowLayoutTag = rootView.findViewById(id);
      if (flowLayoutTag == null) {
        break missingId;
      }

      id = R.id.layout_album;
      RecyclerView layoutAlbum = rootView.findViewById(id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      // Looked up as a plain View and only wrapped once found, so a missing include is reported
      // under sexLayout and the nested bind never receives null.
      View sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }
      CommonSexViewBinding binding_sexLayout = CommonSexViewBinding.bind(sexLayout);

      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      AppCompatTextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvDynamic;
      AppCompatTextView tvDynamic = rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AppCompatTextView tvIntro = rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvP1;
      AppCompatTextView tvP1 = rootView.findViewById(id);
      if (tvP1 == null) {
        break missingId;
      }

      id = R.id.tvP2;
      AppCompatTextView tvP2 = rootView.findViewById(id);
      if (tvP2 == null) {
        break missingId;
      }

      id = R.id.tvP3;
      AppCompatTextView tvP3 = rootView.findViewById(id);
      if (tvP3 == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvWork;
      AppCompatTextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      id = R.id.view_servers;
      View viewServers = rootView.findViewById(id);
      if (viewServers == null) {
        break missingId;
      }
      // Same two steps as sexLayout: null check first, then the nested binding.
      CommonServersViewBinding binding_viewServers = CommonServersViewBinding.bind(viewServers);

      id = R.id.view_vip;
      View viewVip = rootView.findViewById(id);
      if (viewVip == null) {
        break missingId;
      }
      CommonVipViewBinding binding_viewVip = CommonVipViewBinding.bind(viewVip);

      // Reached only when all twenty lookups passed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentUserCenterHeadBinding((ConstraintLayout) rootView, barrier, card1, card2,
          cardTag, flowLayoutTag, layoutAlbum, binding_sexLayout, tv1, tvAlbum, tvDynamic, tvInfo,
          tvIntro, tvName, tvP1, tvP2, tvP3, tvTag, tvWork, binding_viewServers, binding_viewVip);
    }
    // Example: if only tvWork is missing, every earlier lookup passes, id is R.id.tvWork, and the
    // message ends in ":id/tvWork".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
