/*
 * Binds the group_member_del_layout screen, a LinearLayout root with a ListView and a
 * TitleBarLayout title. bind looks up the list first and the title second, so if both are missing
 * the exception names the list.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.tim.uikit.R;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupMemberDelLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public GroupMemberDelLayoutBinding(LinearLayout rootView,
      ListView groupMemberDelListView, TitleBarLayout groupMemberDelTitle) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupMemberDelLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupMemberDelLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done by addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_member_del_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberDelLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.group_member_del_list_view;
      ListView groupMemberDelListView = rootView.findViewById(id);
      if (groupMemberDelListView == null) {
        break missingId;
      }

      // The title is found under group_member_title, the same ID GroupMemberLayoutBinding looks
      // up, not an ID of its own.
      id = R.id.group_member_title;
      TitleBarLayout groupMemberDelTitle = rootView.findViewById(id);
      if (groupMemberDelTitle == null) {
        break missingId;
      }

      return new GroupMemberDelLayoutBinding((LinearLayout) rootView, groupMemberDelListView,
          groupMemberDelTitle);
    }
    // Turns the stored ID into its full resource name (package, type and entry) for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
