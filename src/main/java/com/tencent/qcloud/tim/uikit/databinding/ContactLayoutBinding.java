/*
 * Builds a view binding for the contacts screen, a LinearLayout root holding a contact list view
 * and a title bar. Both inflate overloads pass the inflated root to bind. bind resolves the list
 * first and the title bar second. It throws a NullPointerException with the resource name of
 * whichever id it cannot find, and otherwise returns a binding over the root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public final class ContactLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListView,
      @NonNull TitleBarLayout contactTitleBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; the addView below attaches it and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.contactLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup breaks to the throw with id set to that view's id; a missing list stops the
    // search before the title bar is tried.
    missingId: {
      id = ViewIdRes.contactListView;
      ContactListView contactListView = rootView.findViewById(id);
      if (contactListView == null) {
        break missingId;
      }

      id = ViewIdRes.contactTitleBar;
      // Generic findViewById casts to TitleBarLayout on assignment; a different view class under
      // this id throws ClassCastException.
      TitleBarLayout contactTitleBar = rootView.findViewById(id);
      if (contactTitleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new ContactLayoutBinding((LinearLayout) rootView, contactListView, contactTitleBar);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
