/*
 * Wraps the base_layout_network_bad layout, whose root is a LinearLayout with no required
 * children. Binding therefore looks nothing up and only checks and casts the root.
 */
package com.ralrario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrario.base.R;

public final class BaseLayoutNetworkBadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BaseLayoutNetworkBadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout netError) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutNetworkBadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutNetworkBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: parent only shapes the root's layout params, and attachToParent with a
    // null parent throws on addView.
    View root = inflater.inflate(R.layout.base_layout_network_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutNetworkBadBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView, since casting null would succeed and build a
    // binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as netError, and the cast throws ClassCastException if the layout
    // root is not a LinearLayout.
    LinearLayout netError = (LinearLayout) rootView;

    return new BaseLayoutNetworkBadBinding((LinearLayout) rootView, netError);
  }
}
