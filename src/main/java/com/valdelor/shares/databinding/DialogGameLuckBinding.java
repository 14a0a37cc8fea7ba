/*
 * Wraps the dialog_game_luck layout, keeping its two image views, the LuckPanLayout and the
 * RotatePan as public final fields. inflate produces the layout and forwards its root to bind,
 * which searches the tree for each child and builds the binding only when all four are found.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.call.ui.luck.LuckPanLayout;
import com.valdelor.shares.message.presentation.call.ui.luck.RotatePan;

public final class DialogGameLuckBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView idStartBtn;

  public final ImageView ivClose;

  public final LuckPanLayout luckpanLayout;

  public final RotatePan rotatePan;

  private DialogGameLuckBinding(ConstraintLayout rootView, ImageView idStartBtn,
      ImageView ivClose, LuckPanLayout luckpanLayout, RotatePan rotatePan) {
    this.rootView = rootView;
    this.idStartBtn = idStartBtn;
    this.ivClose = ivClose;
    this.luckpanLayout = luckpanLayout;
    this.rotatePan = rotatePan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogGameLuckBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so if several views are missing the exception names
      // id_start_btn before iv_close, and so on down the list.
      id = R.id.id_start_btn;
      ImageView idStartBtn = rootView.findViewById(id);
      if (idStartBtn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.luckpan_layout;
      LuckPanLayout luckpanLayout = rootView.findViewById(id);
      if (luckpanLayout == null) {
        break missingId;
      }

      id = R.id.rotatePan;
      RotatePan rotatePan = rootView.findViewById(id);
      if (rotatePan == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException after all four lookups succeed.
      return new DialogGameLuckBinding((ConstraintLayout) rootView, idStartBtn, ivClose,
          luckpanLayout, rotatePan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogGameLuckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGameLuckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view separately lets parent supply layout
    // params while inflate still returns the new root instead of parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.dialog_game_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
