/*
 * Builds a view binding for a contact's profile screen, a LinearLayout root with ten required
 * children, mostly LineControllerView rows plus avatar, id, nickname and a title bar. inflate
 * inflates the layout, optionally adds it to a parent, then calls bind. bind searches the ids one
 * by one and stops at the first null result. It throws a NullPointerException carrying that id's
 * resource name, and a binding is built only when every id is present.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;

public final class ContactFriendProfileLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it must be a LinearLayout for bind's cast.
   */
  @NonNull
  public final LinearLayout rootView;

  public ContactFriendProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView itemDeleteFriend,
      @NonNull CircleImageView ivHead, @NonNull LineControllerView itemGroupRemark,
      @NonNull TextView tvId, @NonNull TextView tvNickname,
      @NonNull LineControllerView userSignature,
      @NonNull TitleBarLayout contactFriendProfileTitleBar,
      @NonNull LineControllerView viewLikeAdd,
      @NonNull TextView viewLikeText,
      @NonNull LineControllerView itemUserTag) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent if the flag is true.
    View root = inflater.inflate(LayoutIds.contactFriendProfileLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step records its id before the lookup, so a break reports exactly the missing view; if
    // all views before itemUserTag resolve but that one does not, the message names itemUserTag.
    missingId: {
      id = ViewIdRes.itemDeleteFriend;
      LineControllerView itemDeleteFriend = rootView.findViewById(id);
      if (itemDeleteFriend == null) {
        break missingId;
      }

      id = ViewIdRes.ivHead;
      // The generic findViewById casts the result to CircleImageView on assignment, so a view of a
      // different class under this id throws ClassCastException instead of breaking out.
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIdRes.itemGroupRemark;
      LineControllerView itemGroupRemark = rootView.findViewById(id);
      if (itemGroupRemark == null) {
        break missingId;
      }

      id = ViewIdRes.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = ViewIdRes.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIdRes.userSignature;
      LineControllerView userSignature = rootView.findViewById(id);
      if (userSignature == null) {
        break missingId;
      }

      id = ViewIdRes.contactFriendProfileTitleBar;
      TitleBarLayout contactFriendProfileTitleBar = rootView.findViewById(id);
      if (contactFriendProfileTitleBar == null) {
        break missingId;
      }

      // The view under itemUserLike is passed in the constructor's viewLikeAdd position, and the
      // one under itemUserTagText, found next, fills viewLikeText; the pairing is purely by
      // argument position.
      id = ViewIdRes.itemUserLike;
      LineControllerView itemUserLike = rootView.findViewById(id);
      if (itemUserLike == null) {
        break missingId;
      }

      id = ViewIdRes.itemUserTagText;
      TextView itemUserTagText = rootView.findViewById(id);
      if (itemUserTagText == null) {
        break missingId;
      }

      id = ViewIdRes.itemUserTag;
      LineControllerView itemUserTag = rootView.findViewById(id);
      if (itemUserTag == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new ContactFriendProfileLayoutBinding((LinearLayout) rootView, itemDeleteFriend,
          ivHead, itemGroupRemark, tvId, tvNickname, userSignature, contactFriendProfileTitleBar,
          itemUserLike, itemUserTagText, itemUserTag);
    }
    // Turns the failing id into its package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
