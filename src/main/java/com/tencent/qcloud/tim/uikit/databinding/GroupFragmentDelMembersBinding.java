/*
 * Binds a layout whose LinearLayout root must contain a GroupMemberDeleteLayout. Each inflate
 * overload creates the tree and sends it through bind, which checks for the child and throws a
 * NullPointerException naming the missing id when it is absent. On success the root is cast and
 * wrapped, and getRoot exposes it to the caller.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberDeleteLayout;


public final class GroupFragmentDelMembersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupFragmentDelMembersBinding(@NonNull LinearLayout rootView,
      @NonNull GroupMemberDeleteLayout groupMemberDelete) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentDelMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentDelMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for inflation gives the root correct layout parameters, while addView below
    // does the attaching only when requested.
    View root = inflater.inflate(LayoutIds.group_fragment_del_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentDelMembersBinding bind(@NonNull View rootView) {
    // A null result means the layout has no view with this id anywhere under the root.
    GroupMemberDeleteLayout groupMemberDelete = rootView.findViewById(ViewIdRes.group_member_delete);
    if (groupMemberDelete == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.group_member_delete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new GroupFragmentDelMembersBinding((LinearLayout) rootView, groupMemberDelete);
  }
}
