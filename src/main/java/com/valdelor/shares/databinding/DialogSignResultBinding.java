/*
 * Binds the dialog_sign_result layout, exposing a ShapeableImageView close control and a result
 * text view on a LinearLayout root. Instances exist only through bind, which inflate calls with
 * the inflated root; bind throws NullPointerException naming whichever of close_btn or tv_result
 * is found missing first.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.shares.R;

public final class DialogSignResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ShapeableImageView closeBtn;

  public final AppCompatTextView tvResult;

  private DialogSignResultBinding(LinearLayout rootView, ShapeableImageView closeBtn,
      AppCompatTextView tvResult) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tvResult = tvResult;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSignResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      ShapeableImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // tv_result is also an id in the dialog_game_luck_result layout; each binding searches only
      // its own root, so the shared name does not mix the two.
      id = R.id.tv_result;
      AppCompatTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      return new DialogSignResultBinding((LinearLayout) rootView, closeBtn, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogSignResultBinding inflate(LayoutInflater inflater) {
    // Convenience form for callers with no container; the returned root is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  public static DialogSignResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
