/*
 * Binds a layout whose LinearLayout root must contain a GroupMemberManagerLayout. The inflate
 * overloads create the tree, optionally add it to a parent, and hand it to bind. bind verifies the
 * child and throws with its resource name when it is missing. Otherwise it casts the root and
 * returns the binding that getRoot reads from.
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

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberManagerLayout;


public final class GroupFragmentMembersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupFragmentMembersBinding(@NonNull LinearLayout rootView,
      @NonNull GroupMemberManagerLayout groupMemberManager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout parameters apply to the root; addView attaches only when
    // asked.
    View root = inflater.inflate(LayoutIds.group_fragment_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentMembersBinding bind(@NonNull View rootView) {
    // Searches the root and its descendants; null means the required view is absent from the
    // layout.
    GroupMemberManagerLayout groupMemberManager = rootView.findViewById(ViewIdRes.group_member_manager);
    if (groupMemberManager == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.group_member_manager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new GroupFragmentMembersBinding((LinearLayout) rootView, groupMemberManager);
  }
}
