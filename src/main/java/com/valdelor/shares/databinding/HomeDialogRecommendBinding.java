/*
 * Binds the recommendation dialog's layout, rooted in a MaterialCardView, with action buttons and
 * texts, a list with progress and error views, and a title. inflate hands the inflated root to
 * bind. bind looks up all nine ids in order, throws a NullPointerException naming the first absent
 * id, and otherwise casts the root and passes the views to the private constructor.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.valdelor.shares.R;

public final class HomeDialogRecommendBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller attaches to a container or sets as content.
   */
  private final MaterialCardView rootView;

  public final AppCompatTextView btnCancel;

  public final MaterialButton btnFollow;

  /**
   * Despite its prefix this is a text view, and the binding sets no click handling on it, so that
   * is left to the caller.
   */
  public final AppCompatTextView btnReplace;

  public final AppCompatTextView checkAll;

  public final AppCompatTextView error;

  public final AppCompatImageView ivReplace;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AppCompatTextView title;

  private HomeDialogRecommendBinding(MaterialCardView rootView, AppCompatTextView btnCancel,
      MaterialButton btnFollow, AppCompatTextView btnReplace, AppCompatTextView checkAll,
      AppCompatTextView error, AppCompatImageView ivReplace, ProgressBar progressBar,
      RecyclerView recyclerView, AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFollow = btnFollow;
    this.btnReplace = btnReplace;
    this.checkAll = checkAll;
    this.error = error;
    this.ivReplace = ivReplace;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to become layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, so the binding is built the same way either way; with
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so on a break the value left in id is exactly the
    // view that failed; a layout missing only checkAll reports checkAll, and error through title
    // are never searched.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      AppCompatTextView btnReplace = rootView.findViewById(id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.checkAll;
      AppCompatTextView checkAll = rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ivReplace;
      AppCompatImageView ivReplace = rootView.findViewById(id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root throws
      // ClassCastException.
      return new HomeDialogRecommendBinding((MaterialCardView) rootView, btnCancel, btnFollow,
          btnReplace, checkAll, error, ivReplace, progressBar, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
