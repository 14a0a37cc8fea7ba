/*
 * Gives typed access to the views of the fragment_profile layout, whose root is a FrameLayout. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up twenty-five
 * required ids in a fixed order. For three of them (refreshHeader, sexLayout, viewServers) it
 * wraps the found view in a binding class from the common module instead of storing the view
 * itself. It throws a NullPointerException naming the first id it cannot find; otherwise the
 * private constructor stores each result in a final field and getRoot returns the bound root.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.BaseRefreshHeaderBinding;
import com.valdelor.common.databinding.CommonServersViewBinding;
import com.valdelor.common.databinding.CommonSexViewBinding;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnAccount;

  @NonNull
  public final AppCompatTextView btnAttention;

  @NonNull
  public final AppCompatImageView btnEditProfile;

  @NonNull
  public final AppCompatTextView btnOrder;

  @NonNull
  public final AppCompatTextView btnServers;

  @NonNull
  public final AppCompatTextView btnVip;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
   * references rather than drawing anything itself.
   */
  @NonNull
  public final Group groupUser;

  @NonNull
  public final ShapeableImageView invImg;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutParallax;

  @NonNull
  public final ImageView parallax;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included layout found under the refreshHeader id, built by
   * BaseRefreshHeaderBinding.bind during bind.
   */
  @NonNull
  public final BaseRefreshHeaderBinding refreshHeader;

  /**
   * SmartRefreshLayout from the scwang refresh library; refreshHeader above binds a separate view
   * found by its own id in the same tree.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Binding of the included layout under the sexLayout id, created with CommonSexViewBinding.bind
   * on the found view.
   */
  @NonNull
  public final CommonSexViewBinding sexLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEva;

  @NonNull
  public final AppCompatTextView tvExpenditure;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvVip;

  @NonNull
  public final AppCompatTextView vVip;

  /**
   * Binding of the included layout under the viewServers id, created with
   * CommonServersViewBinding.bind; it is the last lookup bind makes.
   */
  @NonNull
  public final CommonServersViewBinding viewServers;

  /**
   * Takes arguments in the same order bind looks them up, with the three included layouts passed
   * as bindings rather than views.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnAccount, @NonNull AppCompatTextView btnAttention,
      @NonNull AppCompatImageView btnEditProfile, @NonNull AppCompatTextView btnOrder,
      @NonNull AppCompatTextView btnServers, @NonNull AppCompatTextView btnVip,
      @NonNull Group groupUser, @NonNull ShapeableImageView invImg,
      @NonNull ShapeableImageView ivAvatar, @NonNull ConstraintLayout layoutMenu,
      @NonNull LinearLayout layoutParallax, @NonNull ImageView parallax,
      @NonNull RecyclerView recyclerView, @NonNull BaseRefreshHeaderBinding refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull CommonSexViewBinding sexLayout, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvEva, @NonNull AppCompatTextView tvExpenditure,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvVip, @NonNull AppCompatTextView vVip,
      @NonNull CommonServersViewBinding viewServers) {
    this.rootView = rootView;
    this.btnAccount = btnAccount;
    this.btnAttention = btnAttention;
    this.btnEditProfile = btnEditProfile;
    this.btnOrder = btnOrder;
    this.btnServers = btnServers;
    this.btnVip = btnVip;
    this.groupUser = groupUser;
    this.invImg = invImg;
    this.ivAvatar = ivAvatar;
    this.layoutMenu = layoutMenu;
    this.layoutParallax = layoutParallax;
    this.parallax = parallax;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.sexLayout = sexLayout;
    this.toolbar = toolbar;
    this.tvEva = tvEva;
    this.tvExpenditure = tvExpenditure;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvVip = tvVip;
    this.vVip = vVip;
    this.viewServers = viewServers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes on the root that depend on a parent are not applied and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only provides layout params;
    // addView below attaches, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share the same required-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing id is reported; with btnVip and tvName both absent, the exception
    // names btnVip, the sixth lookup, since tvName is the twenty-second.
    missingId: {
      // id is set before each lookup so that, after a break, it identifies exactly the view that
      // was not found.
      id = R.id.btnAccount;
      AppCompatTextView btnAccount = rootView.findViewById(id);
      if (btnAccount == null) {
        break missingId;
      }

      id = R.id.btnAttention;
      AppCompatTextView btnAttention = rootView.findViewById(id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      AppCompatImageView btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      AppCompatTextView btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnServers;
      AppCompatTextView btnServers = rootView.findViewById(id);
      if (btnServers == null) {
        break missingId;
      }

      id = R.id.btnVip;
      AppCompatTextView btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.group_user;
      // Found by id like any view, though the Group does not wrap the views it references.
      Group groupUser = rootView.findViewById(id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.invImg;
      ShapeableImageView invImg = rootView.findViewById(id);
      if (invImg == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      ConstraintLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutParallax;
      LinearLayout layoutParallax = rootView.findViewById(id);
      if (layoutParallax == null) {
        break missingId;
      }

      id = R.id.parallax;
      ImageView parallax = rootView.findViewById(id);
      if (parallax == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      // Looked up as a plain View; only after the null check is its binding built, so a missing
      // include stops here with its own id.
      View refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }
      // Created before the remaining lookups; if any later one fails, this binding is discarded
      // along with the views already found.
      BaseRefreshHeaderBinding binding_refreshHeader = BaseRefreshHeaderBinding.bind(refreshHeader);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      // Same two-step pattern as refreshHeader: check the include root, then build its binding.
      View sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }
      CommonSexViewBinding binding_sexLayout = CommonSexViewBinding.bind(sexLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEva;
      AppCompatTextView tvEva = rootView.findViewById(id);
      if (tvEva == null) {
        break missingId;
      }

      id = R.id.tvExpenditure;
      AppCompatTextView tvExpenditure = rootView.findViewById(id);
      if (tvExpenditure == null) {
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

      id = R.id.tvVip;
      AppCompatTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vVip;
      AppCompatTextView vVip = rootView.findViewById(id);
      if (vVip == null) {
        break missingId;
      }

      id = R.id.viewServers;
      // The last required lookup, again checked as a View before CommonServersViewBinding.bind is
      // called.
      View viewServers = rootView.findViewById(id);
      if (viewServers == null) {
        break missingId;
      }
      CommonServersViewBinding binding_viewServers = CommonServersViewBinding.bind(viewServers);

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentProfileBinding((FrameLayout) rootView, btnAccount, btnAttention,
          btnEditProfile, btnOrder, btnServers, btnVip, groupUser, invImg, ivAvatar, layoutMenu,
          layoutParallax, parallax, recyclerView, binding_refreshHeader, refreshLayout, scrollView,
          binding_sexLayout, toolbar, tvEva, tvExpenditure, tvInfo, tvName, tvVip, vVip,
          binding_viewServers);
    }
    // Turns the failing numeric id into a name like package:id/viewServers so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
