/*
 * Inflates the base_dialog_toast layout, a ConstraintLayout holding a close button and four text
 * views, and keeps a typed reference to each. inflate creates the tree and passes it to bind. bind
 * resolves the five children by id in a fixed order and throws for the first one it cannot find.
 */
package com.ralrario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrario.base.R;

public final class BaseDialogToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView picture;

  @NonNull
  public final TextView titleView;

  public BaseDialogToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView contentView, @NonNull TextView cta,
      @NonNull TextView picture, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.cta = cta;
    this.picture = picture;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // cta is looked up under app_dialog_confirm_button, and picture under cancelButton, the same
      // ids the app update layout uses. Renaming either id in this layout changes what the field
      // binds to.
      id = R.id.app_dialog_confirm_button;
      // The local is declared as TextView, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      TextView cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; a different root class throws
      // ClassCastException.
      return new BaseDialogToastBinding((ConstraintLayout) rootView, closeButton, contentView, cta,
          picture, titleView);
    }
    // Reached only after a break, so id holds the first missing view's id, turned here into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
