/*
 * Binds a layout whose LinearLayout root must contain a GroupInfoLayout. Both inflate overloads
 * build the view tree, attach it only on request, and pass it to bind. bind checks for the child,
 * names it by resource when it is missing, then casts the root and wraps it. getRoot returns that
 * root to callers.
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

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoLayout;


public final class GroupInfoFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GroupInfoLayout groupInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the explicit addView below does any
    // attaching.
    View root = inflater.inflate(LayoutIds.group_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoFragmentBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree of the root; null means the layout lacks this child.
    GroupInfoLayout groupInfo = rootView.findViewById(ViewIdRes.group_info);
    if (groupInfo == null) {
      String missingId = rootView.getResources().getResourceName(ViewIdRes.group_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new GroupInfoFragmentBinding((LinearLayout) rootView, groupInfo);
  }
}
