/*
 * Binds one row of the contact picker: a LinearLayout root with a select Button, an ImageView and
 * a name TextView. The three-argument inflate takes a parent only for layout params and still
 * returns the row root. bind validates the three children and keeps only the root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;


public final class AudiocallItemSelectContactBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AudiocallItemSelectContactBinding(LinearLayout rootView, Button btnSelect,
      ImageView imgStatus, TextView tvName) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallItemSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallItemSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row stays detached, so the caller decides when and where it is
    // added.
    View root = inflater.inflate(LayoutIds.audiocall_item_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiocallItemSelectContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button btnSelect = (Button) rootView.findViewById(ViewIdRes.btn_select);
      if (btnSelect == null) {
        id = ViewIdRes.btn_select;
        break missingId;
      }

      // imgStatus is looked up through img_contact, so a missing image is reported under that id.
      ImageView imgStatus = (ImageView) rootView.findViewById(ViewIdRes.img_contact);
      if (imgStatus == null) {
        id = ViewIdRes.img_contact;
        break missingId;
      }

      TextView tvName = (TextView) rootView.findViewById(ViewIdRes.tv_contact_name);
      if (tvName == null) {
        id = ViewIdRes.tv_contact_name;
        break missingId;
      }

      // The row root must be a LinearLayout, otherwise this cast throws after all lookups passed.
      return new AudiocallItemSelectContactBinding((LinearLayout) rootView, btnSelect, imgStatus,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
