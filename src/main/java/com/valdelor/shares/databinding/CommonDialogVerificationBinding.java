/*
 * Wraps the LinearLayout-rooted verification dialog and exposes its close button, code entry view
 * and send-code Chronometer as fields. Both inflate overloads create the layout and pass its root
 * to bind. bind looks up each child by id and throws NullPointerException naming the first one
 * that is absent. Otherwise it builds the holder through the private constructor, so every field
 * of an instance is non-null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.common.meett.widget.verification.VerificationView;
import com.valdelor.shares.R;

public final class CommonDialogVerificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton btnClose;

  public final VerificationView etCode;

  public final Chronometer tvSendCode;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there.
   */
  private CommonDialogVerificationBinding(LinearLayout rootView, ImageButton btnClose,
      VerificationView etCode, Chronometer tvSendCode) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etCode = etCode;
    this.tvSendCode = tvSendCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonDialogVerificationBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_code;
      VerificationView etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      Chronometer tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even after all three lookups succeed.
      return new CommonDialogVerificationBinding((LinearLayout) rootView, btnClose, etCode,
          tvSendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CommonDialogVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs; a given parent still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.common_dialog_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
