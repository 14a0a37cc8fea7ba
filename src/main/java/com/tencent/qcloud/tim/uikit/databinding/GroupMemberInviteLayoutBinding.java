/*
 * Binds the group_member_invite_layout screen: a LinearLayout root with a ContactListView and a
 * TitleBarLayout. inflate builds the view tree, and bind checks that both children exist, list
 * first, before wrapping the root. getRoot hands back that root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import androidx.viewbinding.ViewBinding;

public final class GroupMemberInviteLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public GroupMemberInviteLayoutBinding(LinearLayout rootView,
      ContactListView groupContactListView,
      TitleBarLayout groupMemberInviteTitle) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupMemberInviteLayoutBinding inflate(LayoutInflater inflater) {
    // Convenience form for callers without a container: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  public static GroupMemberInviteLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_member_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberInviteLayoutBinding bind(View rootView) {
    int id;
    // If either lookup returns null, control leaves this block with id naming the missing view and
    // reaches the throw below instead of the return.
    missingId: {
      id = R.id.group_contact_list_view;
      ContactListView groupContactListView = rootView.findViewById(id);
      if (groupContactListView == null) {
        break missingId;
      }

      id = R.id.group_member_invite_title;
      TitleBarLayout groupMemberInviteTitle = rootView.findViewById(id);
      if (groupMemberInviteTitle == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast assumes the layout's root is a
      // LinearLayout.
      return new GroupMemberInviteLayoutBinding((LinearLayout) rootView, groupContactListView,
          groupMemberInviteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
