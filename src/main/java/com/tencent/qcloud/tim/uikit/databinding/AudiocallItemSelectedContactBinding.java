/*
 * Binds a selected-contact item whose RelativeLayout root must contain an img_contact ImageView.
 * bind throws with that id's name if the view is absent, and otherwise keeps only the root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;


public final class AudiocallItemSelectedContactBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public AudiocallItemSelectedContactBinding(RelativeLayout rootView, ImageView imgClose) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallItemSelectedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallItemSelectedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.audiocall_item_selected_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiocallItemSelectedContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgClose is resolved through img_contact, the only required view in this layout.
      ImageView imgClose = (ImageView) rootView.findViewById(ViewIdRes.img_contact);
      if (imgClose == null) {
        id = ViewIdRes.img_contact;
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new AudiocallItemSelectedContactBinding((RelativeLayout) rootView, imgClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
