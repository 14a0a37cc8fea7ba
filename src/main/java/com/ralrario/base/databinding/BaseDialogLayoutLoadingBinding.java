/*
 * Inflates the base_dialog_layout_loading layout, a MaterialCardView holding a single progress
 * bar, and exposes the card and the bar. inflate builds the tree and passes it to bind, which
 * requires the progress_bar child and throws with its resource name if it is absent.
 */
package com.ralrario.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ralrario.base.R;

public final class BaseDialogLayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ProgressBar progressBar;

  public BaseDialogLayoutLoadingBinding(@NonNull MaterialCardView rootView,
      @NonNull ProgressBar progressBar, @NonNull MaterialCardView loadingDialog) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.base_dialog_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLayoutLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The card itself is passed as the loadingDialog argument, so the same view reaches the
      // constructor twice.
      MaterialCardView loadingDialog = (MaterialCardView) rootView;

      return new BaseDialogLayoutLoadingBinding((MaterialCardView) rootView, progressBar,
          loadingDialog);
    }
    // Reached only through the break, so id is R.id.progress_bar and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
