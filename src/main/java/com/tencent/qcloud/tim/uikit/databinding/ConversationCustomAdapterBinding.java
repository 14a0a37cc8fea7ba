/*
 * Binds the conversation_custom_adapter layout, whose root must be a LinearLayout. inflate creates
 * the tree unattached and passes the root to bind. bind checks five child ids in order and throws
 * NullPointerException naming the first one that is absent. Only after all five checks pass does
 * it cast the root and build the binding, which callers use through getRoot.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView;

public final class ConversationCustomAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ConversationCustomAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull UnreadCountTextView conversationUnread,
      @NonNull LinearLayout conversationLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationCustomAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationCustomAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root. A true attachToParent therefore
    // needs a non-null parent, and the root is added to it before binding.
    View root = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationCustomAdapterBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The checks stop at the first null. A layout missing both conversation_time and
    // conversation_unread reports conversation_time.
    missingId: {
      id = R.id.conversation_icon;
      // Here conversation_icon must resolve to an ImageView or a subclass; another view type fails
      // with ClassCastException when assigned.
      ImageView conversationIcon = rootView.findViewById(id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = rootView.findViewById(id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five child
      // lookups have succeeded.
      LinearLayout conversationLayout = (LinearLayout) rootView;

      return new ConversationCustomAdapterBinding(conversationLayout, conversationIcon,
          conversationLastMsg, conversationTime, conversationTitle, conversationUnread,
          conversationLayout);
    }
    // The resource name in package:type/entry form makes the failing id readable in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
