/*
 * Binds the share dialog layout: a ConstraintLayout root with ten required children, including
 * three ShapeableImageView buttons, a CardView, avatar, code and cover images and three text
 * views. Either inflate overload creates the tree and calls bind, which resolves each id in the
 * order of the fields and returns a binding only when all ten resolve. The first missing id ends
 * the search and is reported by name in a NullPointerException; later ids are not checked.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.shares.R;

/** The Android view binding class that corresponds to {@code common_dialog_share.xml}. */
public final class CommonDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnShareDownload;

  @NonNull
  public final ShapeableImageView btnSharePyq;

  @NonNull
  public final ShapeableImageView btnShareWechat;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivCode;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private and called only from bind, so every field of a returned binding is non-null.
   */
  private CommonDialogShareBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ShapeableImageView btnShareDownload,
      @NonNull final ShapeableImageView btnSharePyq,
      @NonNull final ShapeableImageView btnShareWechat, @NonNull final CardView card,
      @NonNull final ImageView ivAvatar,
      @NonNull final ShapeableImageView ivCode, @NonNull final ImageView ivCover,
      @NonNull final AppCompatTextView tv1, @NonNull final AppCompatTextView tvCode,
      @NonNull final AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnShareDownload = btnShareDownload;
    this.btnSharePyq = btnSharePyq;
    this.btnShareWechat = btnShareWechat;
    this.card = card;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.tv1 = tv1;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the root is attached below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.common_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogShareBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // findViewById checks the root and all its descendants, so these views may be nested inside
      // card or any other container.
      id = R.id.btn_share_download;
      ShapeableImageView btnShareDownload = rootView.findViewById(id);
      if (btnShareDownload == null) {
        break missingId;
      }

      id = R.id.btn_share_pyq;
      ShapeableImageView btnSharePyq = rootView.findViewById(id);
      if (btnSharePyq == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      ShapeableImageView btnShareWechat = rootView.findViewById(id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // ivAvatar is a plain ImageView while ivCode is a ShapeableImageView; each assignment casts
      // the found view to its declared type, so a type mismatch in the layout throws
      // ClassCastException.
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ShapeableImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All ten views were found by this point; the cast then needs the root to be a
      // ConstraintLayout.
      return new CommonDialogShareBinding((ConstraintLayout) rootView, btnShareDownload,
          btnSharePyq, btnShareWechat, card, ivAvatar, ivCode, ivCover, tv1, tvCode, tvName);
    }
    // With id holding the failed lookup, such as R.id.iv_code when the first five were found,
    // getResourceName yields its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
