/*
 * Binds a layout whose LinearLayout root holds a ListView and a title bar. bind looks up the list
 * first and then the title bar, each inside a nested check, and builds the binding only when both
 * exist. The id variable tracks whichever lookup is running, so a single throw at the end can name
 * the missing view. Both inflate overloads send every newly created tree through this same check.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;


public final class GroupApplyManagerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupApplyManagerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView groupApplyList,
      @NonNull TitleBarLayout groupApplyTitleBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupApplyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupApplyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the root; attaching happens only through the
    // addView below.
    View root = inflater.inflate(LayoutIds.group_apply_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupApplyManagerLayoutBinding bind(@NonNull View rootView) {
    // id of the view looked up last, reported when it is missing
    int id = ViewIdRes.group_apply_list;
    // If the list is missing, the title bar lookup is skipped and id still names the list.
    ListView groupApplyList = rootView.findViewById(id);
    if (groupApplyList != null) {

    id = ViewIdRes.group_apply_title_bar;
    TitleBarLayout groupApplyTitleBar = rootView.findViewById(id);
    // Example: the list is found but the title bar is missing, so id equals group_apply_title_bar
    // when control falls through to the throw.
    if (groupApplyTitleBar != null) {
      return new GroupApplyManagerLayoutBinding((LinearLayout) rootView, groupApplyList,
          groupApplyTitleBar);
    }
    }
    // Reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
