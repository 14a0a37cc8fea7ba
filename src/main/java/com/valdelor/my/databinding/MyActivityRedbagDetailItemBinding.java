/*
 * Binds the my_activity_redbag_detail_item layout and keeps only its ConstraintLayout root as a
 * field. bind still checks that the avatar and the fifth, second and sixth texts exist, and passes
 * them to the constructor. So inflating or binding a view that lacks any of them throws. Because
 * the constructor stores only the root, the four child views can be reached afterwards only by
 * looking them up from getRoot().
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.my.R;

import androidx.viewbinding.ViewBinding;

public final class MyActivityRedbagDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MyActivityRedbagDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView fifthText,
      @NonNull TextView secondText, @NonNull TextView sixthText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityRedbagDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityRedbagDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the layout params come from that
    // parent. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_redbag_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityRedbagDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order avatar, fifth, second, sixth decides which ID the error names when more
      // than one view is absent. id is updated before each search, so it always matches the lookup
      // that failed.
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      return new MyActivityRedbagDetailItemBinding((ConstraintLayout) rootView, avatarImage,
          fifthText, secondText, sixthText);
    }
    // For example, if only sixth_text is missing, id still holds R.id.sixth_text here, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
