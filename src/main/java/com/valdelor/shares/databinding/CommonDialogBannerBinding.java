/*
 * Binds the banner dialog layout: a ConstraintLayout root holding a Banner from the
 * com.youth.banner library, a text view and a close image. Inflating feeds the tree to bind. bind
 * resolves the three ids in turn and either builds the binding or throws for the first absent id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.youth.banner.Banner;

/** The Android view binding class that corresponds to {@code common_dialog_banner.xml}. */
public final class CommonDialogBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatTextView check;

  @NonNull
  public final ImageView ivClose;

  private CommonDialogBannerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Banner banner, @NonNull final AppCompatTextView check,
      @NonNull final ImageView ivClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.check = check;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params and without attaching, leaving the attach step to the
    // branch below.
    View root = inflater.inflate(R.layout.common_dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true and bind then throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CommonDialogBannerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The Banner is found by id like a plain view; findViewById's generic return lets it be
      // assigned to the Banner type with no cast written in source.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatTextView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached with all three views non-null; the root must be a ConstraintLayout for the cast.
      return new CommonDialogBannerBinding((ConstraintLayout) rootView, banner, check, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
