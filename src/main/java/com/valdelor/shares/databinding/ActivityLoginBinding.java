/*
 * Holds typed references to the views of the login layout so callers do not repeat view lookups. A
 * caller gets an instance from one of the inflate methods, which build the layout and pass its
 * root to bind, or calls bind directly on a root that is already inflated. bind looks up each
 * required child by ID in a fixed order. It either builds the binding from all of them or throws a
 * NullPointerException naming the first one that is absent. Every field is final and is set once,
 * in the constructor.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valdelor.common.meett.widget.Chronometer;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final Chronometer btnSendCode;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView registerText;

  /**
   * Fields are assigned from the arguments that share their names; bind passes only views it has
   * already checked for null.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull MaterialButton btnLogin, @NonNull Chronometer btnSendCode,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etCode,
      @NonNull ImageView iconImage, @NonNull ImageView iconImage2, @NonNull View divider,
      @NonNull ConstraintLayout rootView2, @NonNull TextView hintText, @NonNull TextView title,
      @NonNull TextView registerText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.iconImage = iconImage;
    this.divider = divider;
    this.registerText = registerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the returned view is the layout root and not
    // the parent. Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(com.valdelor.shares.R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the ID in id before searching, so after a break, id still names the view
    // that came back null. The lookup order decides which view the error reports. For example, if
    // both btnLogin and etCode are absent, only btnLogin's ID appears in the message.
    missingId: {
      id = 2131361946;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131361962;
      MaterialButton btnLogin = (MaterialButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = 2131361984;
      Chronometer btnSendCode = (Chronometer) rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = 2131362150;
      TextInputEditText etPhone = (TextInputEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = 2131362159;
      TextInputEditText etCode = (TextInputEditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = 2131362377;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362378;
      ImageView iconImage2 = (ImageView) rootView.findViewById(id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = 2131362479;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // rootView2 is the root itself, cast rather than looked up, so it needs no null check. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = 2131362850;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362853;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131362877;
      TextView registerText = (TextView) rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the rootView
      // argument.
      return new ActivityLoginBinding((ConstraintLayout) rootView, logoImage, btnLogin,
          btnSendCode, etPhone, etCode, iconImage, iconImage2, divider, rootView2,
          hintText, title, registerText);
    }
    // Turns the numeric ID into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
