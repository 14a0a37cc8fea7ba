/*
 * Binds the common_dialog_redbag layout: a LinearLayout root with seven required children, among
 * them a TextInputEditText, a ShapeableImageView, an ImageButton, a close image and text views.
 * Both inflate overloads lead to bind, which checks the ids in field order. It returns a binding
 * only when each id is present and throws for the first one that is not.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.shares.R;

/** The Android view binding class that corresponds to {@code common_dialog_redbag.xml}. */
public final class CommonDialogRedbagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDetail;

  @NonNull
  public final ImageButton btnOpen;

  /**
   * Typed as TextInputEditText, so the view under et_pwd must be that class or a subclass; the
   * generic findViewById result is cast at the assignment in bind.
   */
  @NonNull
  public final TextInputEditText etPwd;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so each binding comes from bind after all seven views were found.
   */
  private CommonDialogRedbagBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView btnDetail, @NonNull final ImageButton btnOpen,
      @NonNull final TextInputEditText etPwd,
      @NonNull final ShapeableImageView ivAvatar, @NonNull final ImageView ivClose,
      @NonNull final AppCompatTextView tvTips, @NonNull final AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnOpen = btnOpen;
    this.etPwd = etPwd;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogRedbagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogRedbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params; with false the root stays detached until the
    // addView below.
    View root = inflater.inflate(R.layout.common_dialog_redbag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogRedbagBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // A missing view stops the lookups at once; views later in this order are not checked, so
      // the message names one id even when several are missing.
      id = R.id.btn_detail;
      AppCompatTextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_open;
      ImageButton btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      TextInputEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The cast to ShapeableImageView is implicit in this assignment; a plain ImageView under
      // iv_avatar throws ClassCastException here instead of the NullPointerException.
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogRedbagBinding((LinearLayout) rootView, btnDetail, btnOpen, etPwd,
          ivAvatar, ivClose, tvTips, tvTitle);
    }
    // id holds the last id tried, which is the one that failed; for example, it is R.id.tv_tips if
    // the first five views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
