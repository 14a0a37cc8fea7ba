/*
 * Wraps the base_refresh_footer layout, whose root is a SmartRefreshLayout ClassicsFooter with no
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
import com.scwang.smart.refresh.footer.ClassicsFooter;

public final class BaseRefreshFooterBinding implements ViewBinding {
  @NonNull
  public final ClassicsFooter rootView;

  public BaseRefreshFooterBinding(@NonNull ClassicsFooter rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClassicsFooter getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRefreshFooterBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, because casting null would otherwise
    // succeed and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ClassicsFooter.
    return new BaseRefreshFooterBinding((ClassicsFooter) rootView);
  }
}
