/*
 * Binds the inventory item layout, whose root must be a ConstraintLayout. inflate inflates the
 * layout and defers to bind. bind checks that five child views exist by ID and throws with the
 * name of the first absent one. Only the root is kept on the binding, so the children are checked
 * for presence but not exposed as fields.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.my.R;

public final class MyActivityInvItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * All seven views are required as arguments, yet only rootView is assigned. When called from
   * bind, root is the same object as rootView.
   */
  public MyActivityInvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ShapeableImageView ivInvItemDetail,
      @NonNull TextView tvInvItemName, @NonNull TextView tvInvItemPhone,
      @NonNull TextView tvInvItemSecond, @NonNull TextView tvInvItemState) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityInvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityInvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs. The
    // parent, when given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.my_activity_inv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityInvItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException
      // before any child is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // findViewById is generic, so the assignment casts its result. A view with this ID but a
      // different type throws ClassCastException instead of breaking out.
      id = R.id.ivInvItemDetail;
      ShapeableImageView ivInvItemDetail = rootView.findViewById(id);
      if (ivInvItemDetail == null) {
        break missingId;
      }

      id = R.id.tvInvItemName;
      TextView tvInvItemName = rootView.findViewById(id);
      if (tvInvItemName == null) {
        break missingId;
      }

      id = R.id.tvInvItemPhone;
      TextView tvInvItemPhone = rootView.findViewById(id);
      if (tvInvItemPhone == null) {
        break missingId;
      }

      id = R.id.tvInvItemSecond;
      TextView tvInvItemSecond = rootView.findViewById(id);
      if (tvInvItemSecond == null) {
        break missingId;
      }

      id = R.id.tvInvItemState;
      TextView tvInvItemState = rootView.findViewById(id);
      if (tvInvItemState == null) {
        break missingId;
      }

      return new MyActivityInvItemBinding((ConstraintLayout) rootView, root, ivInvItemDetail,
          tvInvItemName, tvInvItemPhone, tvInvItemSecond, tvInvItemState);
    }
    // Reached only by a break, with id holding the ID of the view that findViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
