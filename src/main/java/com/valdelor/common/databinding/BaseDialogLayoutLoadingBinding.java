/*
 * Binds the loading-dialog layout, whose root is a MaterialCardView, to typed fields for its
 * progress bar and two text views. inflate() builds the view tree and hands it to bind(), which
 * looks up each required child by id and fails fast if one is absent.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


/**
 * 基础用对话框_布局_加载中
 */
public final class BaseDialogLayoutLoadingBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ProgressBar loadingProgress;

  public final AppCompatTextView loadingMessage;

  public final MaterialCardView cardView;

  public final AppCompatTextView loadingTitle;

  private BaseDialogLayoutLoadingBinding(MaterialCardView rootView,
      ProgressBar loadingProgress, AppCompatTextView loadingMessage,
      MaterialCardView cardView, AppCompatTextView loadingTitle) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingMessage = loadingMessage;
    this.cardView = cardView;
    this.loadingTitle = loadingTitle;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static BaseDialogLayoutLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDialogLayoutLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching by hand
    // afterward requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layoutBaseDialogLayoutLoading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseDialogLayoutLoadingBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view for the error below.
    missingId: {
      id = AppIds.loadingProgress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = AppIds.loadingMessage;
      AppCompatTextView loadingMessage = rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      // The root itself serves as cardView; a root of another type throws ClassCastException here,
      // not the missing-view error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = AppIds.loadingTitle;
      AppCompatTextView loadingTitle = rootView.findViewById(id);
      if (loadingTitle == null) {
        break missingId;
      }

      return new BaseDialogLayoutLoadingBinding((MaterialCardView) rootView, loadingProgress,
          loadingMessage, cardView, loadingTitle);
    }
    // Converts the numeric id to its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
