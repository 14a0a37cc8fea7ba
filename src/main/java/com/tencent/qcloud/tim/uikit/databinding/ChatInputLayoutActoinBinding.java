/*
 * Builds a view binding for a small action layout, which holds a ConstraintLayout root with an
 * image and a name label. Inflating goes through bind. bind resolves actionImage, then actionName,
 * and throws naming the first id it cannot find. If both are present it wraps the root in a new
 * binding.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class ChatInputLayoutActoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ChatInputLayoutActoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionImage, @NonNull TextView actionName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root for it; attaching happens in the
    // next step and needs a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.chatInputLayoutActoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutActoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the id that
    // failed. If actionImage is missing, actionName is never searched.
    missingId: {
      id = ViewIdRes.actionImage;
      ImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewIdRes.actionName;
      TextView actionName = rootView.findViewById(id);
      if (actionName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ChatInputLayoutActoinBinding((ConstraintLayout) rootView, actionImage, actionName);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
