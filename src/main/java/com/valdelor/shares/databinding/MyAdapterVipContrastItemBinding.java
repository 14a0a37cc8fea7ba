/*
 * Binds the my_adapter_vip_contrast_item layout: two AutoFitTextView labels, tv1 and tv2, and two
 * plain views, v1 and v2, under a ConstraintLayout root. v1 and v2 are typed only as View, so
 * callers get no subclass methods on them without a cast. bind resolves all four by id and throws
 * with the name of the first one missing.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.autofitButton.AutoFitTextView;
import com.valdelor.shares.R;

public final class MyAdapterVipContrastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFitTextView tv1;

  @NonNull
  public final AutoFitTextView tv2;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  private MyAdapterVipContrastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitTextView tv1, @NonNull AutoFitTextView tv2, @NonNull View v1,
      @NonNull View v2) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterVipContrastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterVipContrastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, which bind needs; a parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.my_adapter_vip_contrast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterVipContrastItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run tv1, tv2, v1, v2; for example, if v1 and v2 are both absent, id is R.id.v1
      // when the block is left.
      id = R.id.tv1;
      AutoFitTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AutoFitTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new MyAdapterVipContrastItemBinding((ConstraintLayout) rootView, tv1, tv2, v1, v2);
    }
    // Turns the id left in place by the break into a resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
