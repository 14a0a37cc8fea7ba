/*
 * Validates the call history screen layout. bind requires a back ImageView, a Toolbar and two
 * TextViews under a ConstraintLayout root, then builds a binding. Only the root is stored, so
 * getRoot is the sole accessor, and the child lookups act as a presence check.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import im.ui.kit.core.res.ViewIdRes;
import im.ui.kit.core.res.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;


public final class AudiocallActivityCallHistoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * No field holds the child views, so callers reach them through getRoot.
   */
  public AudiocallActivityCallHistoryBinding(ConstraintLayout rootView, ImageView ivBack,
      Toolbar titleBar, TextView tvRefresh, TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. With attachToParent false, the caller is
    // responsible for adding the returned root to a container.
    View root = inflater.inflate(LayoutIds.audiocall_activity_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id among iv_back, title_bar, tv_head and tv_title, checked
    // in that order.
    missingId: {
      ImageView ivBack = (ImageView) rootView.findViewById(ViewIdRes.iv_back);
      if (ivBack == null) {
        id = ViewIdRes.iv_back;
        break missingId;
      }

      Toolbar titleBar = (Toolbar) rootView.findViewById(ViewIdRes.title_bar);
      if (titleBar == null) {
        id = ViewIdRes.title_bar;
        break missingId;
      }

      // tvRefresh is resolved through tv_head, so the exception for this slot names tv_head.
      TextView tvRefresh = (TextView) rootView.findViewById(ViewIdRes.tv_head);
      if (tvRefresh == null) {
        id = ViewIdRes.tv_head;
        break missingId;
      }

      TextView tvTitle = (TextView) rootView.findViewById(ViewIdRes.tv_title);
      if (tvTitle == null) {
        id = ViewIdRes.tv_title;
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws, even after every child was found.
      return new AudiocallActivityCallHistoryBinding((ConstraintLayout) rootView, ivBack, titleBar,
          tvRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
