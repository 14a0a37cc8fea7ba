/*
 * Builds a typed holder for the camera screen layout. Both inflate overloads create the view tree
 * and pass it to bind. bind looks up the single required camera view by id and wraps it together
 * with the root, or throws with the missing id's name.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.shares.message.presentation.camera.ui.JCameraView;

import androidx.viewbinding.ViewBinding;


public final class ActivityCameraBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final JCameraView linear;

  public ActivityCameraBinding(LinearLayout rootView, JCameraView linear) {
    this.rootView = rootView;
    this.linear = linear;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false makes the call
    // return the inflated root rather than the parent. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the success return and lands on the error path with
    // id holding the absent view's id.
    missingId: {
      JCameraView linear = (JCameraView) rootView.findViewById(ViewIdRes.camera_view);
      if (linear == null) {
        id = ViewIdRes.camera_view;
        break missingId;
      }

      return new ActivityCameraBinding((LinearLayout) rootView, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
