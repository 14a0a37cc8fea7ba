/*
 * Binds the group_member_pop_menu layout: a RelativeLayout root holding three buttons looked up
 * under del_buuton, kick_off_buuton and transfer_buuton. bind requires all three, in that order,
 * and returns a binding whose getRoot gives the RelativeLayout.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.R;

import androidx.viewbinding.ViewBinding;

public final class GroupMemberPopMenuBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public GroupMemberPopMenuBinding(RelativeLayout rootView,
      Button groupDelBuuton, Button groupKickOffBuuton,
      Button groupTransferBuuton) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GroupMemberPopMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupMemberPopMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides whether the root joins
    // parent. A true value with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_member_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberPopMenuBinding bind(View rootView) {
    int id;
    // The first of the three buttons to come back null ends the search. For example, a layout
    // lacking only transfer_buuton gets past two checks and then fails naming transfer_buuton.
    missingId: {
      id = R.id.del_buuton;
      Button groupDelBuuton = rootView.findViewById(id);
      if (groupDelBuuton == null) {
        break missingId;
      }

      id = R.id.kick_off_buuton;
      Button groupKickOffBuuton = rootView.findViewById(id);
      if (groupKickOffBuuton == null) {
        break missingId;
      }

      id = R.id.transfer_buuton;
      Button groupTransferBuuton = rootView.findViewById(id);
      if (groupTransferBuuton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the type getRoot declares.
      return new GroupMemberPopMenuBinding((RelativeLayout) rootView, groupDelBuuton,
          groupKickOffBuuton, groupTransferBuuton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
