/*
 * Holds typed references to the avatar image and the three text views of the
 * app_fragment_redbag_detail_head layout, whose root is a ConstraintLayout. Inflating builds the
 * layout and hands its root to bind. bind requires all four views by id in a fixed order and
 * throws on the first one absent. The resulting object holds no state beyond these final view
 * references.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.shares.R;

public final class AppFragmentRedbagDetailHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTotal;

  private AppFragmentRedbagDetailHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static AppFragmentRedbagDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into the shared variable before searching, so breaking out of the
    // block carries the id of the view that was missing. If iv_avatar and tv_name are both absent,
    // only iv_avatar is reported, because checking stops there.
    missingId: {
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      return new AppFragmentRedbagDetailHeadBinding((ConstraintLayout) rootView, ivAvatar,
          tvMessage, tvName, tvTotal);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppFragmentRedbagDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentRedbagDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_fragment_redbag_detail_head, parent, false);
    // parent is only dereferenced when attachToParent is true, so the one-argument inflate, which
    // passes null and false, never touches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
