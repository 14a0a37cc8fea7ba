/*
 * Gives typed access to the banner view and close image of the common_dialog_banner layout.
 * inflate creates the layout, adds it to a parent only when asked, and calls bind. bind resolves
 * the banner first and then the close image. It throws, naming the first ID that is missing, or
 * builds the holder when both IDs are found.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import com.valdelor.common.R;

public final class CommonDialogBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * banner is a Banner widget found under the banner ID, and bind casts it to that type.
   */
  public final Banner banner;

  public final ImageView ivClose;

  public CommonDialogBannerBinding(ConstraintLayout rootView, Banner banner, ImageView ivClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonDialogBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach the view itself. It is added only by the explicit addView call,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogBannerBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      // If both IDs are missing, the message names banner, because it is checked first.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CommonDialogBannerBinding((ConstraintLayout) rootView, banner, ivClose);
    }
    // id holds whichever lookup returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
