/*
 * Wraps the profile_icon_view layout, a RelativeLayout whose one required child is the
 * SynthesizedImageView with id profile_icon_image. inflate creates the tree, and bind checks for
 * that child before building the binding.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;


public final class ProfileIconViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public ProfileIconViewBinding(@NonNull RelativeLayout root,
      @NonNull SynthesizedImageView iconImage, @NonNull RelativeLayout rlProfileIcon) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params; the addView below attaches the view
    // when asked.
    View root = inflater.inflate(LayoutIds.profile_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRes.profile_icon_image;
      SynthesizedImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The root itself fills both the root and rlProfileIcon slots, so it needs no lookup and no
      // null check; a root that is not a RelativeLayout throws ClassCastException here.
      return new ProfileIconViewBinding((RelativeLayout) rootView, iconImage,
          (RelativeLayout) rootView);
    }
    // Reached only by a break, when id still holds profile_icon_image; getResourceName turns it
    // into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
