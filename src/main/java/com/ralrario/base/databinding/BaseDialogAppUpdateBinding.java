/*
 * Wraps the base_dialog_app_update layout, a CardView holding an icon, a scrolling info area,
 * confirm and cancel buttons, a progress bar, a title and the update text, and gives typed
 * references to most of those views. Callers go through inflate, which builds the view tree and
 * hands it to bind. bind looks up each child by id and either builds the binding or throws, naming
 * the first child it could not find. getRoot returns the CardView for the caller to attach or
 * show.
 */
package com.ralrario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrario.base.R;

public final class BaseDialogAppUpdateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button appDialogConfirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView updateContent;

  public BaseDialogAppUpdateBinding(@NonNull CardView rootView, @NonNull ImageView appDialogIcon,
      @NonNull ScrollView appDialogInfoScroll, @NonNull Button appDialogConfirmButton,
      @NonNull Button cancelButton, @NonNull ProgressBar progressBar, @NonNull TextView titleView,
      @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.appDialogConfirmButton = appDialogConfirmButton;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the view that
    // was missing. The order of these checks decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.app_dialog_icon;
      ImageView appDialogIcon = rootView.findViewById(id);
      if (appDialogIcon == null) {
        break missingId;
      }

      id = R.id.app_dialog_info_scroll;
      ScrollView appDialogInfoScroll = rootView.findViewById(id);
      if (appDialogInfoScroll == null) {
        break missingId;
      }

      id = R.id.app_dialog_confirm_button;
      Button appDialogConfirmButton = rootView.findViewById(id);
      if (appDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = rootView.findViewById(id);
      if (updateContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root class throws
      // ClassCastException here.
      return new BaseDialogAppUpdateBinding((CardView) rootView, appDialogIcon, appDialogInfoScroll,
          appDialogConfirmButton, cancelButton, progressBar, titleView, updateContent);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // cancel button yields a message ending in :id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
