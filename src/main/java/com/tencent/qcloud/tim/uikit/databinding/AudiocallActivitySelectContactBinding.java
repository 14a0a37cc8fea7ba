/*
 * Checks the contact selection screen layout, then wraps its LinearLayout root. The layout must
 * contain a start-call text view, a search field, a selected-contacts container, two
 * RecyclerViews, a Toolbar and two header texts. bind is the single point where the layout is
 * validated, and both inflate overloads feed it the freshly inflated root. The binding itself
 * holds only that root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;


public final class AudiocallActivitySelectContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * None of the eight child views is kept; each parameter only mirrors a lookup in bind.
   */
  public AudiocallActivitySelectContactBinding(LinearLayout rootView, TextView btnStartCall,
      EditText etSearch, RelativeLayout layoutSelected, RecyclerView rcvContact,
      RecyclerView rcvSelected, Toolbar titleBar, TextView tvHead, TextView tvSelectedTitle) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root that bind casts; attaching to a null
    // parent would throw.
    View root = inflater.inflate(LayoutIds.audiocall_activity_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiocallActivitySelectContactBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_start_call, et_search, layout_selected, rcv_contact, rcv_selected,
    // title_bar, tv_head, tv_selected_title. The first null result decides which id is reported.
    missingId: {
      TextView btnStartCall = (TextView) rootView.findViewById(ViewIdRes.btn_start_call);
      if (btnStartCall == null) {
        id = ViewIdRes.btn_start_call;
        break missingId;
      }

      EditText etSearch = (EditText) rootView.findViewById(ViewIdRes.et_search);
      if (etSearch == null) {
        id = ViewIdRes.et_search;
        break missingId;
      }

      RelativeLayout layoutSelected = (RelativeLayout) rootView.findViewById(ViewIdRes.layout_selected);
      if (layoutSelected == null) {
        id = ViewIdRes.layout_selected;
        break missingId;
      }

      // Both RecyclerViews are required. rcv_contact is checked before rcv_selected, so if both
      // are absent only rcv_contact is named.
      RecyclerView rcvContact = (RecyclerView) rootView.findViewById(ViewIdRes.rcv_contact);
      if (rcvContact == null) {
        id = ViewIdRes.rcv_contact;
        break missingId;
      }

      RecyclerView rcvSelected = (RecyclerView) rootView.findViewById(ViewIdRes.rcv_selected);
      if (rcvSelected == null) {
        id = ViewIdRes.rcv_selected;
        break missingId;
      }

      Toolbar titleBar = (Toolbar) rootView.findViewById(ViewIdRes.title_bar);
      if (titleBar == null) {
        id = ViewIdRes.title_bar;
        break missingId;
      }

      TextView tvHead = (TextView) rootView.findViewById(ViewIdRes.tv_head);
      if (tvHead == null) {
        id = ViewIdRes.tv_head;
        break missingId;
      }

      TextView tvSelectedTitle = (TextView) rootView.findViewById(ViewIdRes.tv_selected_title);
      if (tvSelectedTitle == null) {
        id = ViewIdRes.tv_selected_title;
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AudiocallActivitySelectContactBinding((LinearLayout) rootView, btnStartCall,
          etSearch, layoutSelected, rcvContact, rcvSelected, titleBar, tvHead, tvSelectedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
