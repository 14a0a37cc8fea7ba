/*
 * Gives typed access to the diooto_content_item layout: a FrameLayout root holding a plain View
 * and a FrameLayout. inflate creates the tree and hands it to bind, which looks up background then
 * container and throws naming the first id it cannot find.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class DiootoContentItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Typed as View, so any widget with id background satisfies bind.
   */
  @NonNull
  public final View background;

  /**
   * Found by id container, not content; the field name and the id differ.
   */
  @NonNull
  public final FrameLayout content;

  public DiootoContentItemBinding(@NonNull FrameLayout rootLayout, @NonNull View background,
      @NonNull FrameLayout content) {
    this.rootLayout = rootLayout;
    this.background = background;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DiootoContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiootoContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diooto_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiootoContentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing id is reported
      // before a wrong root type is.
      return new DiootoContentItemBinding((FrameLayout) rootView, background, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
