/*
 * Binds the my_adapter_question_item_storage layout, a FrameLayout root holding two image views,
 * ivImg and ivPlay. inflate builds the tree and passes it to bind, which requires both images and
 * throws with the name of the first one it cannot find.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MyAdapterQuestionItemStorageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPlay;

  private MyAdapterQuestionItemStorageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterQuestionItemStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterQuestionItemStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent is why attachToRoot is false here, and
    // the optional attach is done by hand below.
    View root = inflater.inflate(R.layout.my_adapter_question_item_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterQuestionItemStorageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivImg is missing, ivPlay is never looked up and only iv_img is reported.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      return new MyAdapterQuestionItemStorageBinding((FrameLayout) rootView, ivImg, ivPlay);
    }
    // Resolves the stored id to its resource name for the exception message, so the failing view
    // is identified by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
