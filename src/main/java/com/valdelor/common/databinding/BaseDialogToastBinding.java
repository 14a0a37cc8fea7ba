/*
 * Binds the toast-style dialog layout, a ConstraintLayout root with a close button and five text
 * views, to typed fields. inflate() creates the tree and bind() resolves every child by id,
 * throwing if any is absent.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;


/**
 * 基础用对话框_布局_toast
 */
public final class BaseDialogToastBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnClose;

  public final AppCompatTextView check;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView mbSure;

  public final AppCompatTextView mbCancel;

  public final AppCompatTextView titleText;

  /**
   * Field names differ from ids: btnClose holds close, check holds content, subtitleText holds
   * subtitle, mbSure holds confirm, mbCancel holds cancel, titleText holds title.
   */
  private BaseDialogToastBinding(ConstraintLayout rootView, ImageButton close,
      AppCompatTextView content, AppCompatTextView subtitle,
      AppCompatTextView confirm, AppCompatTextView cancel,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = close;
    this.check = content;
    this.subtitleText = subtitle;
    this.mbSure = confirm;
    this.mbCancel = cancel;
    this.titleText = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BaseDialogToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseDialogToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(AppResources.layoutBaseDialogToast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BaseDialogToastBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the current one, so the first absent view
    // is the one reported.
    missingId: {
      id = AppIds.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = AppIds.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = AppIds.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppIds.confirm;
      AppCompatTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = AppIds.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = AppIds.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new BaseDialogToastBinding((ConstraintLayout) rootView, close, content, subtitle,
          confirm, cancel, title);
    }
    // The message uses the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
