package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'message_adapter_item_empty.xml'.
 */
public final class MessageAdapterItemEmptyBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  public MessageAdapterItemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userName, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterItemEmptyBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return MessageAdapterItemEmptyBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterItemEmptyBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because inflate with attachToRoot true returns the parent rather
    // than the root that bind needs.
    View root = inflater.inflate(LayoutIds.message_adapter_item_empty, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterItemEmptyBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterItemEmptyBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemEmptyBinding bind(@NonNull View view) {
    int id;
    // userName is checked before contentLayout, so if both are absent only userName's id is
    // reported.
    missingId: {
      id = ViewIdRes.userName;
      TextView userName = view.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIdRes.contentLayout;
      // If the view with this id is not a FrameLayout, the assignment throws ClassCastException
      // instead of the missing-id error.
      FrameLayout contentLayout = view.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MessageAdapterItemEmptyBinding((RelativeLayout) view, userName, contentLayout);
    }
    // Throws Resources.NotFoundException if id is not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
