/*
 * Binds the views of one inflated layout, whose root is a FrameLayout, to typed final fields so
 * callers avoid repeated id lookups. Both inflate overloads inflate the layout detached, add it to
 * the parent when asked, and hand the root to bind, which looks up every required id in a fixed
 * order. bind builds the instance only when every lookup succeeds. Three ids point at included
 * sub-layouts, and those are wrapped in their own binding classes instead of being stored as raw
 * views.
 */
package com.valdelor.my.databinding;

import app.res.my.LayoutIds;
import app.res.my.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.common.databinding.CommonServersViewBinding;
import com.valdelor.common.databinding.CommonSexViewBinding;
import com.ralrario.base.databinding.BaseRefreshHeaderBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;


public final class MyFragnemtMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the view it is given to
   * this type, so a root of any other type fails with a ClassCastException.
   */
  public final FrameLayout rootView;

  public final Banner banner;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final TextView hintText;

  public final ImageView avatarIcon;

  public final TextView badgeText;

  public final Group group;

  public final ShapeableImageView avatarImage;

  public final LinearLayout infoLayout;

  public final ImageView iconImage;

  public final RecyclerView recyclerView;

  /**
   * Holds a binding for an included sub-layout rather than the included view itself, so its inner
   * views are reached through this object.
   */
  public final BaseRefreshHeaderBinding refreshHeader;

  public final SmartRefreshLayout refreshLayout;

  public final NestedScrollView scrollView;

  public final CommonSexViewBinding sexView;

  public final MaterialToolbar toolbar;

  public final TextView statusText;

  public final TextView phoneText;

  public final TextView emailText;

  public final TextView addressText;

  public final TextView signatureText;

  public final CommonServersViewBinding serversView;

  public final TextView versionText;

  /**
   * Assigns only and checks nothing for null. bind is the path that has already confirmed each
   * view exists before calling this.
   */
  public MyFragnemtMainBinding(FrameLayout rootView, Banner banner,
      TextView titleText, TextView subtitleText, ImageView avatarUpdate,
      TextView countText, TextView hintText, ImageView avatarIcon,
      TextView badgeText, CardView avatarContainer, Group group,
      ShapeableImageView avatarImage, LinearLayout infoLayout,
      ImageView iconImage, RecyclerView recyclerView,
      BaseRefreshHeaderBinding refreshHeader, SmartRefreshLayout refreshLayout,
      NestedScrollView scrollView, CommonSexViewBinding sexView,
      MaterialToolbar toolbar, TextView statusText,
      TextView phoneText, TextView emailText,
      TextView addressText, TextView signatureText,
      CommonServersViewBinding serversView, TextView versionText) {
    this.rootView = rootView;
    this.banner = banner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.hintText = hintText;
    this.avatarIcon = avatarIcon;
    this.badgeText = badgeText;
    this.group = group;
    this.avatarImage = avatarImage;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.sexView = sexView;
    this.toolbar = toolbar;
    this.statusText = statusText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.signatureText = signatureText;
    this.serversView = serversView;
    this.versionText = versionText;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers get the layout
   * root without casting.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the result stays detached.
   */
  public static MyFragnemtMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyFragnemtMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams for that parent without
    // attaching. With true, inflate would return the parent, and bind would then search and cast
    // the wrong view.
    View root = inflater.inflate(LayoutIds.my_fragnemt_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws; it never returns a partial one.
   * findViewById searches rootView and all its descendants, so the views may sit at any depth.
   */
  public static MyFragnemtMainBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed.
    // For example, if banner is found but titleText is not, the break happens with id equal to
    // ViewIds.titleText, and the message names that entry.
    missingId: {
      id = ViewIds.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.avatarUpdate;
      ImageView avatarUpdate = rootView.findViewById(id);
      if (avatarUpdate == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.avatarIcon;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = rootView.findViewById(id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.avatarContainer;
      CardView avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = ViewIds.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.refreshHeader;
      // Only the included layout's root is found here. Its own binding class is built from it on
      // the next line to resolve the views inside it.
      View refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }
      BaseRefreshHeaderBinding binding_refreshHeader = BaseRefreshHeaderBinding.bind(refreshHeader);

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.sexView;
      View sexView = rootView.findViewById(id);
      if (sexView == null) {
        break missingId;
      }
      CommonSexViewBinding binding_sexView = CommonSexViewBinding.bind(sexView);

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.phoneText;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = ViewIds.emailText;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = ViewIds.addressText;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.signatureText;
      TextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = ViewIds.serversView;
      View serversView = rootView.findViewById(id);
      if (serversView == null) {
        break missingId;
      }
      CommonServersViewBinding binding_serversView = CommonServersViewBinding.bind(serversView);

      id = ViewIds.versionText;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all lookups found a view. The root passed to bind must be a FrameLayout
      // or this cast throws.
      return new MyFragnemtMainBinding((FrameLayout) rootView, banner, titleText, subtitleText,
          avatarUpdate, countText, hintText, avatarIcon, badgeText, avatarContainer, group,
          avatarImage, infoLayout, iconImage, recyclerView, binding_refreshHeader, refreshLayout,
          scrollView, binding_sexView, toolbar, statusText, phoneText, emailText, addressText,
          signatureText, binding_serversView, versionText);
    }
    // Turns the numeric id back into its full resource name, so the error shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
