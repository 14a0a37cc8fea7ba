/*
 * Binds a layout whose LinearLayout root must contain a GroupMemberInviteLayout. Both inflate
 * overloads produce the tree and delegate to bind. bind confirms the child exists, reports a
 * missing one by its resource name, then casts the root and builds the binding. getRoot is the
 * single accessor through which callers place the tree on screen.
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

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInviteLayout;


public final class GroupFragmentInviteMembersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupFragmentInviteMembersBinding(@NonNull LinearLayout rootView,
      @NonNull GroupMemberInviteLayout groupMemberInvite) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentInviteMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentInviteMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is explicit below so it happens
    // at most once.
    View root = inflater.inflate(LayoutIds.group_fragment_invite_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFragmentInviteMembersBinding bind(@NonNull View rootView) {
    // The lookup covers all descendants of the root; null stops binding with the id's full name in
    // the message.
    GroupMemberInviteLayout groupMemberInvite = rootView.findViewById(ViewIdRes.group_member_invite);
    if (groupMemberInvite == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.group_member_invite);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of any type other than LinearLayout throws ClassCastException here.
    return new GroupFragmentInviteMembersBinding((LinearLayout) rootView, groupMemberInvite);
  }
}
