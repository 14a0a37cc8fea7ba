/*
 * Builds a view binding for one row of a selectable contact list, a RelativeLayout root with a
 * checkbox, an unread-count badge, an icon, an id label and a divider. Rows are produced by
 * inflate, usually with a parent so layout params fit the list, or by bind on an existing row
 * view. bind resolves the children in order and throws a NullPointerException naming the first
 * missing id. The root itself fills the item-layout argument and needs no lookup.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView;

public final class ContactSelecableAdapterItemBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot; bind's cast requires a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The divider view found under the viewLine id, kept as a public field; it is typed as plain
   * View, so any view class under that id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  public ContactSelecableAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox groupMemberSelect,
      @NonNull UnreadCountTextView groupMemberNum, @NonNull ImageView iconView,
      @NonNull RelativeLayout itemContactLayout, @NonNull TextView itemTvId,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater give the row layout params fitted to that container
    // without attaching it; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.contactSelecableAdapterItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps to the throw with id set to the view just searched; if the checkbox is
    // missing, no later id is tried.
    missingId: {
      id = ViewIdRes.groupMemberSelect;
      CheckBox groupMemberSelect = rootView.findViewById(id);
      if (groupMemberSelect == null) {
        break missingId;
      }

      id = ViewIdRes.groupMemberNum;
      // The generic findViewById casts on assignment to UnreadCountTextView; a view of another
      // class under this id throws ClassCastException instead of breaking out.
      UnreadCountTextView groupMemberNum = rootView.findViewById(id);
      if (groupMemberNum == null) {
        break missingId;
      }

      id = ViewIdRes.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // The item layout is the root itself, so this step cannot fail and does not touch id; the
      // cast needs the root to be a RelativeLayout.
      RelativeLayout itemContactLayout = (RelativeLayout) rootView;

      id = ViewIdRes.itemTvId;
      TextView itemTvId = rootView.findViewById(id);
      if (itemTvId == null) {
        break missingId;
      }

      id = ViewIdRes.viewLine;
      // As a plain View lookup, this succeeds for any view class carrying the id.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed both as the root and, through
      // itemContactLayout, as the item layout.
      return new ContactSelecableAdapterItemBinding((RelativeLayout) rootView, groupMemberSelect,
          groupMemberNum, iconView, itemContactLayout, itemTvId, viewLine);
    }
    // Resolves the last id tried to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
