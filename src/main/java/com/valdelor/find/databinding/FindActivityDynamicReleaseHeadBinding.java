/*
 * Binds the find_activity_dynamic_release_head layout: a LinearLayout root holding an editable
 * input and a text view. bind looks both up after either inflate overload inflates the layout.
 */
package com.valdelor.find.databinding;

import app.resources.find.Id;
import app.resources.find.Layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;


public final class FindActivityDynamicReleaseHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final TextView tv;

  public FindActivityDynamicReleaseHeadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull TextView tv) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindActivityDynamicReleaseHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindActivityDynamicReleaseHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true needs a non-null parent, because the view is added by hand
    // after a detached inflation.
    View root = inflater.inflate(Layout.find_activity_dynamic_release_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindActivityDynamicReleaseHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break out of the labelled block leaves the
      // failing id for the error at the end.
      id = Id.etInput;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // The tv field is filled from the view with id tv2.
      id = Id.tv2;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FindActivityDynamicReleaseHeadBinding((LinearLayout) rootView, etInput, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
