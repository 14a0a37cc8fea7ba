/*
 * Gives typed access to the common_dialog_verification layout: a LinearLayout root holding a
 * VerificationView and a Chronometer. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each child by id and returns the binding, or throws naming the first id it
 * cannot find. The binding only keeps references to the views it was built with.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.common.ui.widget.verification.VerificationView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommonDialogVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final VerificationView verificationView;

  @NonNull
  public final Chronometer chronometer;

  public CommonDialogVerificationBinding(@NonNull LinearLayout rootLayout,
      @NonNull VerificationView verificationView, @NonNull Chronometer chronometer) {
    this.rootLayout = rootLayout;
    this.verificationView = verificationView;
    this.chronometer = chronometer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonDialogVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself. A non-null
    // parent still supplies layout params, and attaching by hand below needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in layout order, and the first null exits the block with id still set. So if
    // verification_view is found but chronometer is not, the message names chronometer.
    missingId: {
      id = R.id.verification_view;
      VerificationView verificationView = rootView.findViewById(id);
      if (verificationView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      return new CommonDialogVerificationBinding((LinearLayout) rootView, verificationView,
          chronometer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
