/*
 * Binds a screen layout whose LinearLayout root must contain a GroupApplyManagerLayout. The
 * inflate overloads build the view tree, optionally attach it, then pass it to bind. bind checks
 * for the child, casts the root and returns a binding whose only accessor is getRoot. Code that
 * has already inflated the layout can call bind directly on its root.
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

import com.tencent.qcloud.tim.uikit.modules.group.apply.GroupApplyManagerLayout;


public final class GroupApplyManagerActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public GroupApplyManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GroupApplyManagerLayout groupApplyManager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupApplyManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root receives no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupApplyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.group_apply_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupApplyManagerActivityBinding bind(@NonNull View rootView) {
    // The lookup covers the root and all its descendants; null means the layout lacks the required
    // child.
    GroupApplyManagerLayout groupApplyManager = rootView.findViewById(ViewIdRes.group_apply_manager);
    if (groupApplyManager == null) {
      // getResourceName turns the numeric id into its full resource name so the error message
      // stays readable.
      String missingId = rootView.getResources().getResourceName(ViewIdRes.group_apply_manager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new GroupApplyManagerActivityBinding((LinearLayout) rootView, groupApplyManager);
  }
}
