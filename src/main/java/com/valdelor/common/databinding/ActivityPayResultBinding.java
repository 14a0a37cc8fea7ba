/*
 * Gives typed access to the views of the activity_pay_result layout, so callers skip repeated
 * lookups. Both inflate overloads build the layout, add it to a parent only when asked, and then
 * pass the root to bind. bind looks up each required child by ID in a fixed order. It either
 * builds the holder from the results or throws, naming the first ID it could not find. All fields
 * are final and set once in the constructor, so they point at the views found at bind time.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.valdelor.common.R;

public final class ActivityPayResultBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialButton btnComplete;

  public final MaterialToolbar toolbar;

  public final TextView tvPayResultEn;

  public final TextView tvPayResult;

  public ActivityPayResultBinding(FrameLayout rootView, MaterialButton button,
      MaterialToolbar toolbar, TextView tvPayResultDetail, TextView tvPayResultTitle) {
    this.rootView = rootView;
    this.btnComplete = button;
    this.toolbar = toolbar;
    // tvPayResultEn gets the view found under tv_pay_result_detail, and tvPayResult gets the one
    // under tv_pay_result_title.
    this.tvPayResultEn = tvPayResultDetail;
    this.tvPayResult = tvPayResultTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPayResultBinding inflate(LayoutInflater inflater) {
    // With no parent and attach false, the returned root has no parent, and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  public static ActivityPayResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is always
    // false here. The view is added only on the next line, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPayResultBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      // The lookups run in this order, and the first null stops the search. If both toolbar and
      // tv_pay_result_title are absent, the message names toolbar.
      id = R.id.button;
      MaterialButton button = (MaterialButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_detail;
      TextView tvPayResultDetail = (TextView) rootView.findViewById(id);
      if (tvPayResultDetail == null) {
        break missingId;
      }

      id = R.id.tv_pay_result_title;
      TextView tvPayResultTitle = (TextView) rootView.findViewById(id);
      if (tvPayResultTitle == null) {
        break missingId;
      }

      // This line runs only when all four lookups succeed. The cast expects the layout root to be
      // a FrameLayout and throws ClassCastException if it is not.
      return new ActivityPayResultBinding((FrameLayout) rootView, button, toolbar,
          tvPayResultDetail, tvPayResultTitle);
    }
    // id still holds the lookup that returned null, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
