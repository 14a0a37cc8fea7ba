/*
 * Gives typed access to the views of the common_dialog_redbag layout: an action text view, a close
 * button, a text input, an image, a second image and two text views. inflate creates the layout,
 * adds it to a parent only on request, and then calls bind. bind resolves seven IDs in sequence
 * and throws on the first one that is missing. Otherwise it builds the holder, whose fields are
 * all non-null.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import com.valdelor.common.R;

public final class CommonDialogRedbagBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * btn is a TextView, not a Button, so it reacts to clicks only if the caller sets a click
   * listener on it.
   */
  public final TextView btn;

  public final ImageButton ibClose;

  public final TextInputEditText input;

  /**
   * sivSpecial holds the ShapeableImageView found under iv_main_cover_title.
   */
  public final ShapeableImageView sivSpecial;

  /**
   * top holds the ImageView under iv_close. It is a different view from ibClose, which is found
   * under ib_close.
   */
  public final ImageView top;

  public final TextView tvTip;

  public final TextView tvTitle;

  public CommonDialogRedbagBinding(LinearLayout rootView, TextView btn,
      ImageButton ibClose, TextInputEditText input,
      ShapeableImageView sivSpecial, ImageView top, TextView tvTip,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ibClose = ibClose;
    this.input = input;
    this.sivSpecial = sivSpecial;
    this.top = top;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonDialogRedbagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogRedbagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent only by the addView call below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.common_dialog_redbag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogRedbagBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      // Lookups go in this order. If ib_close is missing, the message names it even when later IDs
      // are also absent.
      id = R.id.btn;
      TextView btn = (TextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = (ImageButton) rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.input;
      // The view under input must be a TextInputEditText, or the cast throws ClassCastException.
      TextInputEditText input = (TextInputEditText) rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_main_cover_title;
      ShapeableImageView sivSpecial = (ShapeableImageView) rootView.findViewById(id);
      if (sivSpecial == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView top = (ImageView) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CommonDialogRedbagBinding((LinearLayout) rootView, btn, ibClose, input, sivSpecial,
          top, tvTip, tvTitle);
    }
    // id holds the ID whose lookup returned null, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
