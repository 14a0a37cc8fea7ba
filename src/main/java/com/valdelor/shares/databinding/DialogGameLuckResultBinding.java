/*
 * Binds the dialog_game_luck_result layout, exposing its result image and result text as public
 * final fields. bind finds both children under the given root and throws NullPointerException
 * naming the first one it cannot find; inflate feeds freshly inflated roots into bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class DialogGameLuckResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivResult;

  public final AppCompatTextView tvResult;

  private DialogGameLuckResultBinding(ConstraintLayout rootView, ImageView ivResult,
      AppCompatTextView tvResult) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvResult = tvResult;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogGameLuckResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      return new DialogGameLuckResultBinding((ConstraintLayout) rootView, ivResult, tvResult);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name so the
    // message identifies the view, for example one ending in id/tv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogGameLuckResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogGameLuckResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_luck_result, parent, false);
    // A true attachToParent requires a non-null parent; the one-argument inflate passes false, so
    // its root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
