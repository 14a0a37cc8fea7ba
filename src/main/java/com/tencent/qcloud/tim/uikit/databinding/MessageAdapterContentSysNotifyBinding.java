package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'message_adapter_content_sys_notify.xml'.
 */
public final class MessageAdapterContentSysNotifyBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  public MessageAdapterContentSysNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifyIcon, @NonNull LinearLayout notifyLayout,
      @NonNull TextView messageText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentSysNotifyBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentSysNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, since no parent is given.
    return MessageAdapterContentSysNotifyBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentSysNotifyBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentSysNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the new root, not the parent. The parent is
    // passed only for layout params.
    View root = inflater.inflate(LayoutIds.message_adapter_content_sys_notify, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterContentSysNotifyBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of
   * {@link MessageAdapterContentSysNotifyBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentSysNotifyBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // notifyIcon is looked up as a TextView. A view with this id of another type throws
      // ClassCastException rather than the missing-id error.
      id = ViewIdRes.notifyIcon;
      TextView notifyIcon = view.findViewById(id);
      if (notifyIcon == null) {
        break missingId;
      }

      // notifyLayout is the root itself. The cast comes after notifyIcon is found and before
      // messageText is checked, so a non-LinearLayout root fails here with ClassCastException.
      LinearLayout notifyLayout = (LinearLayout) view;

      id = ViewIdRes.messageText;
      TextView messageText = view.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The root and notifyLayout are the same instance.
      return new MessageAdapterContentSysNotifyBinding((LinearLayout) view, notifyIcon, notifyLayout,
          messageText);
    }
    // Reports whichever of notifyIcon or messageText was missing first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
