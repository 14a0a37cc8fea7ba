/*
 * Builds a view binding for the main chat screen, a RelativeLayout root with nine required
 * children: title bar, notice and search bars, message list, input bar and group-notice strip.
 * Callers reach it through inflate, which inflates the layout and optionally attaches it, or
 * through bind on a tree they already hold. bind resolves the ids one at a time in constructor
 * order and gives up at the first miss. That miss becomes a NullPointerException naming the
 * resource, so any of these ids being absent or renamed in the layout fails here.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.chat.ui.component.NoticeLayout;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;
import com.valdelor.shares.message.presentation.chat.ui.layout.input.InputLayout;
import com.valdelor.shares.message.presentation.chat.ui.layout.message.MessageLayout;

public final class ChatLayoutBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot; bind's cast requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  public ChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatHeadPortrailTv, @NonNull NoticeLayout chatNotice,
      @NonNull InputLayout chatInputLayout, @NonNull MessageLayout chatMessageLayout,
      @NonNull NoticeLayout chatSearch, @NonNull TitleBarLayout chatTitleBar,
      @NonNull ImageView groupNoticeClose, @NonNull TextView groupNoticeTextMessage,
      @NonNull RelativeLayout llGroupNotice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params sized for that container while leaving it
    // unattached; the explicit addView handles attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.chatLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view; if everything
    // through chatSearch resolves but chatTitleBar does not, the message reports chatTitleBar and
    // the three remaining ids are never searched.
    missingId: {
      id = ViewIdRes.chatHeadPortrailTv;
      TextView chatHeadPortrailTv = rootView.findViewById(id);
      if (chatHeadPortrailTv == null) {
        break missingId;
      }

      id = ViewIdRes.chatNotice;
      // chatNotice and chatSearch are both looked up as NoticeLayout under different ids; the
      // generic findViewById casts on assignment, so a view of another class under either id
      // throws ClassCastException.
      NoticeLayout chatNotice = rootView.findViewById(id);
      if (chatNotice == null) {
        break missingId;
      }

      id = ViewIdRes.chatInputLayout;
      InputLayout chatInputLayout = rootView.findViewById(id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = ViewIdRes.chatMessageLayout;
      MessageLayout chatMessageLayout = rootView.findViewById(id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = ViewIdRes.chatSearch;
      NoticeLayout chatSearch = rootView.findViewById(id);
      if (chatSearch == null) {
        break missingId;
      }

      id = ViewIdRes.chatTitleBar;
      TitleBarLayout chatTitleBar = rootView.findViewById(id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = ViewIdRes.groupNoticeClose;
      ImageView groupNoticeClose = rootView.findViewById(id);
      if (groupNoticeClose == null) {
        break missingId;
      }

      id = ViewIdRes.groupNoticeTextMessage;
      TextView groupNoticeTextMessage = rootView.findViewById(id);
      if (groupNoticeTextMessage == null) {
        break missingId;
      }

      id = ViewIdRes.llGroupNotice;
      RelativeLayout llGroupNotice = rootView.findViewById(id);
      if (llGroupNotice == null) {
        break missingId;
      }

      // Reached only when all nine views were found; arguments follow the lookup order.
      return new ChatLayoutBinding((RelativeLayout) rootView, chatHeadPortrailTv, chatNotice,
          chatInputLayout, chatMessageLayout, chatSearch, chatTitleBar, groupNoticeClose,
          groupNoticeTextMessage, llGroupNotice);
    }
    // The last id tried is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
