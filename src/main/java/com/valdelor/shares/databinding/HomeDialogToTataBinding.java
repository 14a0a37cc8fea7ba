/*
 * Binds the layout of a small dialog with a background image, a close icon and the btnToServers
 * text view. inflate passes the root to bind, which looks up the three ids in turn and names the
 * first absent one in a NullPointerException. Otherwise it casts the root to ConstraintLayout and
 * stores the views.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class HomeDialogToTataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A text view despite its prefix; the binding attaches no click handling, so that is up to the
   * caller.
   */
  public final AppCompatTextView btnToServers;

  public final AppCompatImageView ivBg;

  public final ImageView ivClose;

  private HomeDialogToTataBinding(ConstraintLayout rootView, AppCompatTextView btnToServers,
      AppCompatImageView ivBg, ImageView ivClose) {
    this.rootView = rootView;
    this.btnToServers = btnToServers;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogToTataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogToTataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens through addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_dialog_to_tata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogToTataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnToServers;
      AppCompatTextView btnToServers = rootView.findViewById(id);
      if (btnToServers == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only after btnToServers, iv_bg and iv_close all resolve; the root must be a
      // ConstraintLayout or the cast throws.
      return new HomeDialogToTataBinding((ConstraintLayout) rootView, btnToServers, ivBg, ivClose);
    }
    // For a layout missing only iv_close, id still holds R.id.iv_close, so the message ends in
    // ":id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
