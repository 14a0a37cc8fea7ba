/*
 * Binds the my_adapter_visitor_head layout, a ConstraintLayout root with a MaterialButton btnVip
 * and a text view tvVip. inflate builds the tree and calls bind, and bind on its own can wrap an
 * existing view. Both children are required, and the first one missing is named in the exception.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class MyAdapterVisitorHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Needs a MaterialButton under this id in the layout, while tvVip is a text view; a different
   * view type under either id fails at the assignment in bind.
   */
  @NonNull
  public final MaterialButton btnVip;

  @NonNull
  public final AppCompatTextView tvVip;

  private MyAdapterVisitorHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVip, @NonNull AppCompatTextView tvVip) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterVisitorHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterVisitorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the header root rather than the parent; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.my_adapter_visitor_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterVisitorHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_vip is checked before tv_vip, so when both are missing only btn_vip is reported.
      id = R.id.btn_vip;
      MaterialButton btnVip = rootView.findViewById(id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      AppCompatTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new MyAdapterVisitorHeadBinding((ConstraintLayout) rootView, btnVip, tvVip);
    }
    // Resolves the failing id to its resource name, for example one ending in id/tv_vip when only
    // the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
