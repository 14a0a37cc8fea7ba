/*
 * Binds the two views of the action item layout, an image and a text, under a ConstraintLayout
 * root. inflate builds the view tree and hands it to bind, which finds each child by id and either
 * returns a binding or throws naming the first id it could not find.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

/** The Android view binding class that corresponds to {@code chat_input_layout_actoin.xml}. */
public final class ChatInputLayoutActoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  private ChatInputLayoutActoinBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but left detached; it joins parent only
    // through the addView below.
    View root = inflater.inflate(R.layout.chat_input_layout_actoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is written as an integer literal rather than an R.id field; findViewById and the
      // error path treat it the same way.
      id = 2131362471;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362981;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast then requires a
      // ConstraintLayout root.
      return new ChatInputLayoutActoinBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
