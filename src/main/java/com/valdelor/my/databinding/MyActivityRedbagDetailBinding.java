/*
 * Wraps the my_activity_redbag_detail layout, exposing its LinearLayout root plus a title
 * TextView, a record RecyclerView and a MaterialToolbar as final fields. inflate produces the view
 * tree and delegates to bind. bind resolves the three children in the order title, list, toolbar
 * and builds the binding, or throws an exception naming the first one it cannot find.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.my.R;

import androidx.viewbinding.ViewBinding;

public final class MyActivityRedbagDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final MaterialToolbar toolbar;

  public MyActivityRedbagDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull RecyclerView recordList,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recordList = recordList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityRedbagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityRedbagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_activity_redbag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityRedbagDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout. It
      // runs only after all three lookups have succeeded.
      return new MyActivityRedbagDetailBinding((LinearLayout) rootView, titleText, recordList,
          toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, the name
    // ends in id/toolbar when the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
