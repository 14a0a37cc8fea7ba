/*
 * View binding for the adapter_user_center_dynamic_item layout: inflate creates the
 * ConstraintLayout root and bind resolves its two required children, contentLayout and tvTime,
 * before exposing them as final fields. Lookups run in field order, so when both are missing the
 * exception names contentLayout.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class AdapterUserCenterDynamicItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final LinearLayout contentLayout;

  public final AppCompatTextView tvTime;

  private AdapterUserCenterDynamicItemBinding(ConstraintLayout rootView,
      LinearLayout contentLayout, AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvTime = tvTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AdapterUserCenterDynamicItemBinding inflate(LayoutInflater inflater) {
    // With a null parent the item is created detached; use the three-argument form to attach it.
    return inflate(inflater, null, false);
  }

  public static AdapterUserCenterDynamicItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards so the returned binding wraps this root,
    // never the parent; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_user_center_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdapterUserCenterDynamicItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new AdapterUserCenterDynamicItemBinding((ConstraintLayout) rootView, contentLayout,
          tvTime);
    }
    // Reached only via break; id still holds the last id assigned, which is the one whose lookup
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
