/*
 * Binds one row of the choice list: a FrameLayout root with a divider view and a text view. bind()
 * looks up both by id in order and throws naming the first one absent.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;


/**
 * 对话框_选择_列表_项目
 */
public final class CommonDialogChoiceListItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View divider;

  public final AppCompatTextView itemText;

  private CommonDialogChoiceListItemBinding(FrameLayout rootView, View divider,
      AppCompatTextView itemText) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemText = itemText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CommonDialogChoiceListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogChoiceListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching, if requested, is done by addView and requires
    // a non-null parent.
    View root = inflater.inflate(AppResources.layoutCommonDialogChoiceListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogChoiceListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // divider is bound as a plain View, so any view type with this id is accepted.
      id = AppIds.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = AppIds.itemText;
      // itemText must be an AppCompatTextView or the implicit cast throws ClassCastException.
      AppCompatTextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws.
      return new CommonDialogChoiceListItemBinding((FrameLayout) rootView, divider, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
