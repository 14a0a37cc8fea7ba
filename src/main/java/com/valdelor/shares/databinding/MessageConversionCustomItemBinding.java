/*
 * Binds the message_conversion_custom_item layout, which has an icon, a title and an unread
 * counter inside a ConstraintLayout root. inflate builds the layout and hands its root to bind,
 * and bind alone can wrap an existing tree. bind looks up three children by id, but coordinator is
 * not looked up at all: it is the root itself, so coordinator and getRoot return the same object.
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
import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView;
import com.valdelor.shares.R;

public final class MessageConversionCustomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView conversationIcon;

  @NonNull
  public final AppCompatTextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * Same reference as rootView, so any change made through either field acts on the one root view.
   */
  @NonNull
  public final ConstraintLayout coordinator;

  private MessageConversionCustomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView conversationIcon, @NonNull AppCompatTextView conversationTitle,
      @NonNull UnreadCountTextView conversationUnread, @NonNull ConstraintLayout coordinator) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageConversionCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageConversionCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done separately so that
    // bind receives the item root, not the parent.
    View root = inflater.inflate(R.layout.message_conversion_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageConversionCustomItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that returned null, and the code after
    // the block uses it for its message.
    missingId: {
      id = R.id.conversation_icon;
      ShapeableImageView conversationIcon = rootView.findViewById(id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      AppCompatTextView conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      // The root layout itself is the coordinator.
      ConstraintLayout coordinator = (ConstraintLayout) rootView;

      // Both casts of rootView need the layout root to be a ConstraintLayout; otherwise
      // ClassCastException comes before any missing-view check could report.
      return new MessageConversionCustomItemBinding((ConstraintLayout) rootView, conversationIcon, conversationTitle,
          conversationUnread, coordinator);
    }
    // Converts the failing id into its resource name, for example one ending in
    // id/conversation_unread if only the counter was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
