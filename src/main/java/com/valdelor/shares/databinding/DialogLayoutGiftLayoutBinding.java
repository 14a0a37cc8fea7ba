/*
 * Binds the dialog_layout_gift_layout layout, holding its ProgressBar and ViewPager2 under a
 * FrameLayout root. inflate builds the view tree and passes its root to bind; bind finds both
 * children and throws if either is missing, reporting progress first if both are.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valdelor.shares.R;

public final class DialogLayoutGiftLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar progress;

  public final ViewPager2 viewPager;

  private DialogLayoutGiftLayoutBinding(FrameLayout rootView, ProgressBar progress,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progress = progress;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogLayoutGiftLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The id variable is updated before each lookup so that, on failure, the code after the
      // block knows which resource was missing.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogLayoutGiftLayoutBinding((FrameLayout) rootView, progress, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogLayoutGiftLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLayoutGiftLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards because inflate with attach true would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_layout_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
