/*
 * Binds the conversation_adapter layout to typed view references. Both inflate overloads build the
 * view tree without attaching it and pass its root to bind. bind looks up seven required child
 * views by id in a fixed order, and the first lookup that returns null aborts with a
 * NullPointerException naming that id. The root itself must be a ConstraintLayout, because bind
 * casts it and passes it as both the root and the conversationLayout argument. Callers reach the
 * tree through getRoot and the lineView field.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;
import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

public final class ConversationAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  public ConversationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversationDraft, @NonNull ConversationIconView conversationIcon,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull UnreadCountTextView conversationUnread,
      @NonNull ConstraintLayout conversationLayout, @NonNull View lineView) {
    this.rootView = rootView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the layout's root take effect only once the caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs. When attachToParent is true, parent must be non-null, and the root is added to
    // it by hand.
    View root = inflater.inflate(R.layout.conversation_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationAdapterBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookups run in the order written, so only the first absent id is reported. For example, if
    // both conversation_time and line_view are missing, the exception names conversation_time.
    missingId: {
      id = R.id.conversation_draft;
      TextView conversationDraft = rootView.findViewById(id);
      if (conversationDraft == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this id that is not a ConversationIconView fails with ClassCastException rather than being
      // reported as missing.
      ConversationIconView conversationIcon = rootView.findViewById(id);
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

      // This cast runs before line_view is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException even when line_view is also missing.
      ConstraintLayout conversationLayout = (ConstraintLayout) rootView;

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      return new ConversationAdapterBinding(conversationLayout, conversationDraft,
          conversationIcon, conversationLastMsg, conversationTime, conversationTitle,
          conversationUnread, conversationLayout, lineView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
