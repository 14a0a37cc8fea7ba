/*
 * Binds the photo viewer layout, a FrameLayout root holding a PhotoView plus close and done
 * controls. inflate builds the tree from the layout resource and passes it to bind. bind resolves
 * the three views in a fixed order and stops at the first one absent, so callers get either a
 * fully populated binding or an exception.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;


public final class ActivityPhotoViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final PhotoView photoView;

  public final ImageView photoViewClose;

  public final TextView photoViewDone;

  public ActivityPhotoViewBinding(FrameLayout rootView, PhotoView photoView,
      ImageView photoViewClose, TextView photoViewDone) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.photoViewClose = photoViewClose;
    this.photoViewDone = photoViewDone;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, which gives a detached
    // root with no parent-derived layout params.
    View root = inflater.inflate(LayoutIds.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run photo_view, then photo_view_close, then photo_view_done. If the first two exist
    // but the third does not, id ends as photo_view_done and that name is reported.
    missingId: {
      PhotoView photoView = (PhotoView) rootView.findViewById(ViewIdRes.photo_view);
      if (photoView == null) {
        id = ViewIdRes.photo_view;
        break missingId;
      }

      ImageView photoViewClose = (ImageView) rootView.findViewById(ViewIdRes.photo_view_close);
      if (photoViewClose == null) {
        id = ViewIdRes.photo_view_close;
        break missingId;
      }

      TextView photoViewDone = (TextView) rootView.findViewById(ViewIdRes.photo_view_done);
      if (photoViewDone == null) {
        id = ViewIdRes.photo_view_done;
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout; any other root type fails with
      // ClassCastException even when all three children are found.
      return new ActivityPhotoViewBinding((FrameLayout) rootView, photoView, photoViewClose,
          photoViewDone);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
