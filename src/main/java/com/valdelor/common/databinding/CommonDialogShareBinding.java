/*
 * Gives typed access to the views of the common_dialog_share layout: three image buttons, a card,
 * three images and several text views. inflate builds the layout, adds it to a parent only when
 * asked, and calls bind. bind looks up ten IDs in a fixed order and throws on the first one that
 * is missing, naming it by its resource name. When all ten are found, it passes them to the
 * constructor.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import com.valdelor.common.R;

public final class CommonDialogShareBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * btn0 to btn2 hold the views found under share_btn_0, share_btn_1 and share_btn_2.
   */
  public final ShapeableImageView btn0;

  public final ShapeableImageView btn1;

  public final ShapeableImageView btn2;

  /**
   * cardView must be a CardView in the layout, or the cast in bind throws ClassCastException.
   */
  public final CardView cardView;

  public final ImageView ivMainCoverTitle;

  public final ImageView ivQrCodeCover;

  public final ImageView ivTipClose;

  public final TextView tvTipTitle;

  public final TextView tvTipTitle2;

  public CommonDialogShareBinding(ConstraintLayout rootView,
      ShapeableImageView btn0, ShapeableImageView btn1,
      ShapeableImageView btn2, CardView cardView,
      ImageView ivMainCoverTitle, ImageView ivQrCodeCover,
      ImageView ivTipClose, TextView tvHeader, TextView tvTipTitle, TextView tvTipTitle2) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.cardView = cardView;
    this.ivMainCoverTitle = ivMainCoverTitle;
    this.ivQrCodeCover = ivQrCodeCover;
    this.ivTipClose = ivTipClose;
    this.tvTipTitle = tvTipTitle;
    this.tvTipTitle2 = tvTipTitle2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonDialogShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here. Attaching happens only through the addView call below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogShareBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      // The share buttons are checked first. If share_btn_1 is missing, the message names it, and
      // none of the later IDs are looked up.
      id = R.id.share_btn_0;
      ShapeableImageView btn0 = (ShapeableImageView) rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.share_btn_1;
      ShapeableImageView btn1 = (ShapeableImageView) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.share_btn_2;
      ShapeableImageView btn2 = (ShapeableImageView) rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_main_cover_title;
      ImageView ivMainCoverTitle = (ImageView) rootView.findViewById(id);
      if (ivMainCoverTitle == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_cover;
      ImageView ivQrCodeCover = (ImageView) rootView.findViewById(id);
      if (ivQrCodeCover == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      ImageView ivTipClose = (ImageView) rootView.findViewById(id);
      if (ivTipClose == null) {
        break missingId;
      }

      // tv_header must be present for bind to succeed, just like the other nine IDs.
      id = R.id.tv_header;
      TextView tvHeader = (TextView) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = (TextView) rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_title_2;
      TextView tvTipTitle2 = (TextView) rootView.findViewById(id);
      if (tvTipTitle2 == null) {
        break missingId;
      }

      // This line runs only after all ten lookups succeed. The cast expects a ConstraintLayout
      // root.
      return new CommonDialogShareBinding((ConstraintLayout) rootView, btn0, btn1, btn2, cardView,
          ivMainCoverTitle, ivQrCodeCover, ivTipClose, tvHeader, tvTipTitle, tvTipTitle2);
    }
    // The message reports the single ID whose lookup ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
