/*
 * Wraps the base_refresh_header layout, whose root is a SmartRefreshLayout MaterialHeader with no
 * children to look up. inflate creates it and bind checks and casts the root.
 */
package com.ralrario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrario.base.R;
import com.scwang.smart.refresh.header.MaterialHeader;

public final class BaseRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final MaterialHeader rootView;

  public BaseRefreshHeaderBinding(@NonNull MaterialHeader rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, because casting null would otherwise
    // succeed and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialHeader.
    return new BaseRefreshHeaderBinding((MaterialHeader) rootView);
  }
}
