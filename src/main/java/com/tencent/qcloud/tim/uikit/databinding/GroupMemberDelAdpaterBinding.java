/*
 * Binds the group_member_del_adpater layout, a LinearLayout row holding a check box, a
 * ShadeImageView, a name text view and a divider. inflate creates the row and hands it to bind,
 * which finds the four children in that order and fails on the first one absent. The divider is
 * kept as a public field alongside the root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import androidx.viewbinding.ViewBinding;

public final class GroupMemberDelAdpaterBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Set from the view bind found under group_member_del_divider, so it is never null in a binding
   * built by bind.
   */
  public final View groupMemberDelDivider;

  public GroupMemberDelAdpaterBinding(LinearLayout rootView,
      CheckBox groupMemberDelCheck, ShadeImageView groupMemberDelFace,
      TextView groupMemberDelName, View groupMemberDelDivider) {
    this.rootView = rootView;
    this.groupMemberDelDivider = groupMemberDelDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GroupMemberDelAdpaterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupMemberDelAdpaterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The root is added after inflation rather than
    // by the inflater.
    View root = inflater.inflate(R.layout.group_member_del_adpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberDelAdpaterBinding bind(View rootView) {
    int id;
    // A null lookup breaks here with id left at the missing child's ID, which getResourceName then
    // turns into the exception message.
    missingId: {
      id = R.id.group_member_del_check;
      CheckBox groupMemberDelCheck = rootView.findViewById(id);
      if (groupMemberDelCheck == null) {
        break missingId;
      }

      id = R.id.group_member_del_face;
      ShadeImageView groupMemberDelFace = rootView.findViewById(id);
      if (groupMemberDelFace == null) {
        break missingId;
      }

      id = R.id.group_member_del_name;
      TextView groupMemberDelName = rootView.findViewById(id);
      if (groupMemberDelName == null) {
        break missingId;
      }

      id = R.id.group_member_del_divider;
      View groupMemberDelDivider = rootView.findViewById(id);
      if (groupMemberDelDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A layout with another root type fails this cast with
      // ClassCastException.
      return new GroupMemberDelAdpaterBinding((LinearLayout) rootView, groupMemberDelCheck,
          groupMemberDelFace, groupMemberDelName, groupMemberDelDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
