/*
 * Binds the layout_face_grid layout, whose root is a GridView passed as both the root and the
 * grid, so no child lookup happens.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tencent.qcloud.tim.uikit.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutFaceGridBinding implements ViewBinding {
  public final GridView rootView;

  public LayoutFaceGridBinding(GridView rootView, GridView gridView) {
    this.rootView = rootView;
  }

  @Override
  public GridView getRoot() {
    return rootView;
  }

  public static LayoutFaceGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFaceGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_face_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFaceGridBinding bind(View rootView) {
    // A null root is rejected here by name, since the cast below would let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridView view = (GridView) rootView;
    // Both arguments are the same GridView. A root of another type fails the cast above with
    // ClassCastException.
    return new LayoutFaceGridBinding(view, view);
  }
}
