/*
 * Binds the delete confirmation dialog layout: a LinearLayoutCompat root with a title and two
 * further text views, btnCancel and btnDel. Inflating hands the tree to bind. bind looks up the
 * three ids and fails at the first missing one with a NullPointerException naming it.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

/** The Android view binding class that corresponds to {@code com_del_confirm_dialog.xml}. */
public final class ComDelConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView title;

  private ComDelConfirmDialogBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextView btnCancel, @NonNull final TextView btnDel,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDel = btnDel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComDelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComDelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens just below when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.com_del_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComDelConfirmDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The buttons are looked up before the title, so if both btnCancel and title are absent,
      // btn_cancel is the one reported.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All three lookups succeeded when this runs; a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ComDelConfirmDialogBinding((LinearLayoutCompat) rootView, btnCancel, btnDel,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
