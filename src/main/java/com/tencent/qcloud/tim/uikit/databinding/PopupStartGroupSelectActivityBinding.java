/*
 * Binds the popup_start_group_select_activity layout to a typed object. inflate builds the view
 * tree and hands it to bind, which looks up the contact list view and the title bar by id and
 * wraps the root LinearLayout. A missing child stops bind with a NullPointerException naming the
 * id, and a root that is not a LinearLayout fails the cast.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;


public final class PopupStartGroupSelectActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public PopupStartGroupSelectActivityBinding(@NonNull LinearLayout root,
      @NonNull ContactListView contactListView, @NonNull TitleBarLayout titleBar) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from
    // it. Attaching is done by hand below, which keeps the return value as the inflated view
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.popup_start_group_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the one that was
    // missing.
    int id;
    missingId: {
      id = ViewIdRes.contact_list_view;
      ContactListView contactListView = rootView.findViewById(id);
      if (contactListView == null) {
        break missingId;
      }

      id = ViewIdRes.group_select_title_bar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new PopupStartGroupSelectActivityBinding((LinearLayout) rootView, contactListView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
