package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'message_adapter_content_header.xml'.
 */
public final class MessageAdapterContentHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This layout has no required child views, so only the root is taken.
   */
  public MessageAdapterContentHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentHeaderBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached.
    return MessageAdapterContentHeaderBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentHeaderBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the new root and not the parent. The parent still
    // supplies the layout params.
    View root = inflater.inflate(LayoutIds.message_adapter_content_header, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterContentHeaderBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterContentHeaderBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentHeaderBinding bind(@NonNull View view) {
    // With no children to look up, this check is the only guard. A null view fails at once with
    // the message "rootView".
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new MessageAdapterContentHeaderBinding((RelativeLayout) view);
  }
}
