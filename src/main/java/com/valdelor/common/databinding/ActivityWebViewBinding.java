/*
 * Gives typed access to the progress bar, toolbar and web view inside the activity_web_view
 * layout. inflate builds the layout, optionally adds it to a parent, and hands the root to bind.
 * bind checks the three child IDs in order and throws on the first one that is missing.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import com.valdelor.common.R;

public final class ActivityWebViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progress;

  public final MaterialToolbar toolbar;

  public final WebView webView;

  public ActivityWebViewBinding(LinearLayout rootView, ProgressBar progressBar,
      MaterialToolbar toolbar, WebView webView) {
    this.rootView = rootView;
    // progress holds the view found under the progressBar ID.
    this.progress = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false at inflation time, so the view is added to parent at most once, by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityWebViewBinding((LinearLayout) rootView, progressBar, toolbar, webView);
    }
    // The message names only the first missing ID in lookup order, even if later IDs are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
