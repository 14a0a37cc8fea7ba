/*
 * Binds the registration layout: a ConstraintLayout root holding text labels, phone and code
 * inputs, a constraint group, images, four dividers, five buttons and a toolbar. inflate builds
 * the layout and hands its root to bind. bind must find 27 child views by ID before it constructs
 * the binding. The first absent one stops it with a NullPointerException that names that view. The
 * binding has nineteen public final fields, all set once in the constructor.
 */
package com.valdelor.shares.databinding;

import com.valdelor.shares.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText codeInput;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references together.
   */
  @NonNull
  public final Group formGroup;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final MaterialButton protocolButton;

  @NonNull
  public final MaterialButton getCodeButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView agreementText;

  /**
   * The constructor takes 29 arguments in a fixed positional order that bind must match exactly.
   */
  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ConstraintLayout rootView2, @NonNull TextView subtitleText,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputEditText codeInput,
      @NonNull Group formGroup, @NonNull ImageView decorImage,
      @NonNull ShapeableImageView avatarImage, @NonNull View dividerFirst,
      @NonNull View dividerSecond, @NonNull View dividerThird, @NonNull View dividerFourth,
      @NonNull MaterialButton agreeButton, @NonNull MaterialButton protocolButton,
      @NonNull MaterialButton getCodeButton, @NonNull MaterialButton backButton,
      @NonNull MaterialButton submitButton, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText2, @NonNull TextView hintText,
      @NonNull TextView timerText, @NonNull TextView submitText, @NonNull TextView agreementText,
      @NonNull TextView validCodeHint, @NonNull TextView getCodeText,
      @NonNull TextView getCodeHintText, @NonNull TextView protocolText) {
    this.rootView = rootView;
    // Arguments are mapped to fields by position, not always by name. The field titleText receives
    // the argument named title, which is the first view bind looks up. The argument named
    // titleText is a different view.
    this.titleText = title;
    this.subtitleText = subtitleText;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.formGroup = formGroup;
    this.avatarImage = avatarImage;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.dividerFourth = dividerFourth;
    this.agreeButton = agreeButton;
    this.protocolButton = protocolButton;
    this.getCodeButton = getCodeButton;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(com.valdelor.shares.R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the missing
    // view. With 27 lookups in sequence, only the first absent view is reported. For example, if
    // both phoneInput and toolbar are missing, the message names phoneInput's ID.
    missingId: {
      id = 2131361960;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView2 is the root itself, cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException here, after only one child lookup has run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = 2131362149;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362155;
      TextInputEditText phoneInput = (TextInputEditText) rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362157;
      TextInputEditText codeInput = (TextInputEditText) rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131362297;
      Group formGroup = (Group) rootView.findViewById(id);
      if (formGroup == null) {
        break missingId;
      }

      id = 2131362377;
      ImageView decorImage = (ImageView) rootView.findViewById(id);
      if (decorImage == null) {
        break missingId;
      }

      id = 2131362387;
      ShapeableImageView avatarImage = (ShapeableImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The four divider lookups run in sequence, and each must succeed before the buttons are
      // checked.
      id = 2131362479;
      View dividerFirst = rootView.findViewById(id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = 2131362480;
      View dividerSecond = rootView.findViewById(id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = 2131362481;
      View dividerThird = rootView.findViewById(id);
      if (dividerThird == null) {
        break missingId;
      }

      id = 2131362482;
      View dividerFourth = rootView.findViewById(id);
      if (dividerFourth == null) {
        break missingId;
      }

      id = 2131362487;
      MaterialButton agreeButton = (MaterialButton) rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = 2131362489;
      MaterialButton protocolButton = (MaterialButton) rootView.findViewById(id);
      if (protocolButton == null) {
        break missingId;
      }

      id = 2131362491;
      MaterialButton getCodeButton = (MaterialButton) rootView.findViewById(id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = 2131362492;
      MaterialButton backButton = (MaterialButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362494;
      MaterialButton submitButton = (MaterialButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Uses the generated R constant for the toolbar ID, where the other lookups use numeric
      // literals. Both kinds go through findViewById in the same way.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362850;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362853;
      TextView subtitleText2 = (TextView) rootView.findViewById(id);
      if (subtitleText2 == null) {
        break missingId;
      }

      id = 2131362855;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362856;
      TextView timerText = (TextView) rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = 2131362860;
      TextView submitText = (TextView) rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = 2131362983;
      TextView agreementText = (TextView) rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = 2131363004;
      TextView validCodeHint = (TextView) rootView.findViewById(id);
      if (validCodeHint == null) {
        break missingId;
      }

      id = 2131363005;
      TextView getCodeText = (TextView) rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = 2131363006;
      TextView getCodeHintText = (TextView) rootView.findViewById(id);
      if (getCodeHintText == null) {
        break missingId;
      }

      id = 2131363007;
      TextView protocolText = (TextView) rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      // Several parameters share a type (TextView, MaterialButton, View), so swapping two of them
      // would still compile but would bind the wrong view to a field. The order here must follow
      // the constructor.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, title, rootView2, subtitleText,
          phoneInput, codeInput, formGroup, decorImage, avatarImage, dividerFirst, dividerSecond,
          dividerThird, dividerFourth, agreeButton, protocolButton, getCodeButton, backButton,
          submitButton, toolbar, titleText, subtitleText2, hintText, timerText, submitText,
          agreementText, validCodeHint, getCodeText, getCodeHintText, protocolText);
    }
    // Converts the failing ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
