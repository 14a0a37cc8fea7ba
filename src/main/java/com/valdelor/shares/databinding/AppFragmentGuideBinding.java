/*
 * View binding for the app_fragment_guide layout: inflate builds the ConstraintLayout tree and
 * bind requires a ViewPager2 with id banner and a view with id ivSkip, throwing
 * NullPointerException with the resource name of whichever is found missing first.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valdelor.shares.R;

public final class AppFragmentGuideBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ViewPager2 banner;

  /**
   * Held as a plain View, so any view type with this id satisfies bind.
   */
  public final View ivSkip;

  private AppFragmentGuideBinding(ConstraintLayout rootView, ViewPager2 banner,
      View ivSkip) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivSkip = ivSkip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppFragmentGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppFragmentGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation so bind receives this root, not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.app_fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppFragmentGuideBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      ViewPager2 banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Checked only after banner is found; with both absent the error names banner.
      id = R.id.ivSkip;
      View ivSkip = rootView.findViewById(id);
      if (ivSkip == null) {
        break missingId;
      }

      return new AppFragmentGuideBinding((ConstraintLayout) rootView, banner, ivSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
