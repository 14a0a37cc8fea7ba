/*
 * Binds the views of the group_member_apply_adpater layout. inflate builds the layout and passes
 * its root to bind, which looks up five children by ID and builds a binding only when every one is
 * found. The binding keeps the root LinearLayout, which getRoot returns. A missing child ends the
 * lookups early and raises a NullPointerException naming that child's resource.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import androidx.viewbinding.ViewBinding;

public final class GroupMemberApplyAdpaterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public GroupMemberApplyAdpaterBinding(LinearLayout rootView, Button agreeBtn,
      ShadeImageView groupMemberApplyAvatar, TextView groupMemberApplyName,
      TextView groupMemberApplyRemark, Button rejectBtn) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupMemberApplyAdpaterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupMemberApplyAdpaterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater give the root the parent's
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.group_member_apply_adpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberApplyAdpaterBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID just
    // sought, so the message below names the first missing child. For example, if agree_btn is
    // found but the avatar is not, the message names group_member_apply_avatar.
    missingId: {
      id = R.id.agree_btn;
      Button agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.group_member_apply_avatar;
      ShadeImageView groupMemberApplyAvatar = rootView.findViewById(id);
      if (groupMemberApplyAvatar == null) {
        break missingId;
      }

      id = R.id.group_member_apply_name;
      TextView groupMemberApplyName = rootView.findViewById(id);
      if (groupMemberApplyName == null) {
        break missingId;
      }

      id = R.id.group_member_apply_remark;
      TextView groupMemberApplyRemark = rootView.findViewById(id);
      if (groupMemberApplyRemark == null) {
        break missingId;
      }

      id = R.id.reject_btn;
      Button rejectBtn = rootView.findViewById(id);
      if (rejectBtn == null) {
        break missingId;
      }

      return new GroupMemberApplyAdpaterBinding((LinearLayout) rootView, agreeBtn,
          groupMemberApplyAvatar, groupMemberApplyName, groupMemberApplyRemark, rejectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
