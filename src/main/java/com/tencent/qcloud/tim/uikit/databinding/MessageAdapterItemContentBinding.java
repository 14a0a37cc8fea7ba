package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;


/**
 * A view binding class for the layout 'message_adapter_item_content.xml'.
 */
public final class MessageAdapterItemContentBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  public MessageAdapterItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView unread, @NonNull TextView userName, @NonNull TextView time,
      @NonNull UserIconView avatarLeft, @NonNull ProgressBar progress,
      @NonNull ImageView messageStatus, @NonNull FrameLayout contentLayout,
      @NonNull LinearLayout body, @NonNull UserIconView avatarRight,
      @NonNull TextView readView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterItemContentBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached.
    return MessageAdapterItemContentBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterItemContentBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the new root; with attachToRoot true, inflate would
    // return the parent instead. The parent still provides layout params.
    View root = inflater.inflate(LayoutIds.message_adapter_item_content, parent, false);
    // parent must not be null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterItemContentBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterItemContentBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterItemContentBinding bind(@NonNull View view) {
    int id;
    // Ten views are required, checked in this order. id is set before each lookup, so the error
    // names only the first missing one, and reordering the steps changes which id is reported when
    // several are absent.
    missingId: {
      id = ViewIdRes.unread;
      // unread, avatarLeft and avatarRight are custom view types. A view with the right id but a
      // different class throws ClassCastException at the assignment, not the missing-id error.
      UnreadCountTextView unread = view.findViewById(id);
      if (unread == null) {
        break missingId;
      }

      id = ViewIdRes.userName;
      TextView userName = view.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = ViewIdRes.time;
      TextView time = view.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = ViewIdRes.avatarLeft;
      UserIconView avatarLeft = view.findViewById(id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = ViewIdRes.progress;
      ProgressBar progress = view.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIdRes.messageStatus;
      ImageView messageStatus = view.findViewById(id);
      if (messageStatus == null) {
        break missingId;
      }

      id = ViewIdRes.contentLayout;
      FrameLayout contentLayout = view.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIdRes.body;
      LinearLayout body = view.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = ViewIdRes.avatarRight;
      UserIconView avatarRight = view.findViewById(id);
      if (avatarRight == null) {
        break missingId;
      }

      id = ViewIdRes.readView;
      TextView readView = view.findViewById(id);
      if (readView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MessageAdapterItemContentBinding((RelativeLayout) view, unread, userName, time,
          avatarLeft, progress, messageStatus, contentLayout, body, avatarRight, readView);
    }
    // Throws Resources.NotFoundException if id has no resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
