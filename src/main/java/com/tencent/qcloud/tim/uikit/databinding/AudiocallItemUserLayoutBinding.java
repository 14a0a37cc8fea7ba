/*
 * Binds a per-user audio call view whose layout is inflated straight into a given parent, so the
 * parent itself becomes the binding's root. bind then requires a user container FrameLayout, a
 * mute ImageView, a loading indicator, a progress bar and a name TextView somewhere under that
 * root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;


public final class AudiocallItemUserLayoutBinding implements ViewBinding {
  public final View rootView;

  public AudiocallItemUserLayoutBinding(View rootView, FrameLayout flUserContainer,
      ImageView imgMute, AVLoadingIndicatorView indicatorLoading, ProgressBar progressBar,
      TextView tvName) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallItemUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException named parent
    // before the inflater is called. There is no overload without a parent, because the layout is
    // attached during inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    // bind receives parent rather than the return value, so lookups search the parent's whole
    // subtree.
    inflater.inflate(LayoutIds.audiocall_item_user_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AudiocallItemUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If parent already held views with these ids, findViewById returns the first match it
    // encounters, which may belong to earlier children rather than the newly inflated ones.
    missingId: {
      FrameLayout flUserContainer = (FrameLayout) rootView.findViewById(ViewIdRes.fl_user_container);
      if (flUserContainer == null) {
        id = ViewIdRes.fl_user_container;
        break missingId;
      }

      ImageView imgMute = (ImageView) rootView.findViewById(ViewIdRes.img_mute);
      if (imgMute == null) {
        id = ViewIdRes.img_mute;
        break missingId;
      }

      AVLoadingIndicatorView indicatorLoading = (AVLoadingIndicatorView) rootView.findViewById(ViewIdRes.indicator_loading);
      if (indicatorLoading == null) {
        id = ViewIdRes.indicator_loading;
        break missingId;
      }

      ProgressBar progressBar = (ProgressBar) rootView.findViewById(ViewIdRes.progress_bar);
      if (progressBar == null) {
        id = ViewIdRes.progress_bar;
        break missingId;
      }

      TextView tvName = (TextView) rootView.findViewById(ViewIdRes.tv_user_name);
      if (tvName == null) {
        id = ViewIdRes.tv_user_name;
        break missingId;
      }

      // rootView is stored as a plain View because it is the caller's parent, whose concrete type
      // is not known here.
      return new AudiocallItemUserLayoutBinding(rootView, flUserContainer, imgMute,
          indicatorLoading, progressBar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
