/*
 * Binds the web screen's layout, a toolbar and a WebViewUtils view under a LinearLayoutCompat
 * root. inflate passes the inflated root to bind, which requires both ids to resolve. It reports
 * the first missing one by resource name in a NullPointerException, and otherwise casts the root
 * and builds the binding.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;
import com.valdelor.shares.app.presentation.web.WebViewUtils;

public final class FragmentWebBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MaterialToolbar toolbar;

  /**
   * Found with findViewById, so WebViewUtils is a View subclass placed in the layout under the
   * webViewReport id.
   */
  public final WebViewUtils webViewReport;

  private FragmentWebBinding(LinearLayoutCompat rootView, MaterialToolbar toolbar,
      WebViewUtils webViewReport) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webViewReport = webViewReport;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // toolbar is checked first, so when both views are missing the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewReport;
      WebViewUtils webViewReport = rootView.findViewById(id);
      if (webViewReport == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException, after both
      // lookups have succeeded.
      return new FragmentWebBinding((LinearLayoutCompat) rootView, toolbar, webViewReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
