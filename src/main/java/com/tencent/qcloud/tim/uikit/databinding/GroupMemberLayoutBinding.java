/*
 * Binds the group_member_layout screen, whose LinearLayout root holds a GridView and a
 * TitleBarLayout. bind checks the grid, then the title, and builds the binding only when both
 * exist. Otherwise it throws, naming the first absent one.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;

import androidx.viewbinding.ViewBinding;

public final class GroupMemberLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public GroupMemberLayoutBinding(LinearLayout rootView,
      GridView groupMemberGridView, TitleBarLayout groupMemberTitle) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupMemberLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupMemberLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root even when attachToParent is false.
    // With true, parent must not be null.
    View root = inflater.inflate(R.layout.group_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberLayoutBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID of the
    // view that came back null.
    missingId: {
      id = R.id.group_member_grid_view;
      GridView groupMemberGridView = rootView.findViewById(id);
      if (groupMemberGridView == null) {
        break missingId;
      }

      id = R.id.group_member_title;
      TitleBarLayout groupMemberTitle = rootView.findViewById(id);
      if (groupMemberTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new GroupMemberLayoutBinding((LinearLayout) rootView, groupMemberGridView,
          groupMemberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
