/*
 * Binds a layout whose LinearLayout root must contain a FriendProfileLayout. Both inflate
 * overloads create the tree, attach it only on request, and pass it to bind. bind verifies the
 * child, casts the root and returns the binding, whose getRoot gives callers the inflated tree. A
 * layout without the child fails at bind time with the resource name in the message.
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

import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;


public final class GroupApplyMemberActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupApplyMemberActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FriendProfileLayout friendProfile) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupApplyMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupApplyMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that the parent only supplies layout parameters
    // during inflation.
    View root = inflater.inflate(LayoutIds.group_apply_member_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupApplyMemberActivityBinding bind(@NonNull View rootView) {
    // findViewById searches the whole tree below the root, not only its direct children.
    FriendProfileLayout friendProfile = rootView.findViewById(ViewIdRes.friend_profile);
    if (friendProfile == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.friend_profile);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new GroupApplyMemberActivityBinding((LinearLayout) rootView, friendProfile);
  }
}
