/*
 * Binds the input_more_layout_recycleview layout, whose root is itself a RecyclerView, with no
 * children looked up by ID.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class InputMoreLayoutRecycleviewBinding implements ViewBinding {
  public final RecyclerView rootView;

  public InputMoreLayoutRecycleviewBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static InputMoreLayoutRecycleviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputMoreLayoutRecycleviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_more_layout_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputMoreLayoutRecycleviewBinding bind(View rootView) {
    // Without this check a null root would pass the cast below and leave rootView null, so the
    // failure is raised here, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView view = (RecyclerView) rootView;
    // The root serves both constructor arguments because the layout's RecyclerView is the root
    // view itself. A root of another type fails the cast above.
    return new InputMoreLayoutRecycleviewBinding(view, view);
  }
}
