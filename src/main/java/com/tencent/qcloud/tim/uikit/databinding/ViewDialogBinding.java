/*
 * Binds the view_dialog layout, a LinearLayout holding cancel and confirm buttons, an icon image,
 * a layout_icon container and a content text. inflate creates the tree, and bind checks each child
 * by id and exposes them as public final fields; a missing child ends in a NullPointerException
 * that names its id.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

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


public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final TextView tvContent;

  /**
   * All seven arguments are stored unchanged; bind passes the root in for both root and layoutOk.
   */
  public ViewDialogBinding(@NonNull LinearLayout root, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull ImageView iconView, @NonNull LinearLayout layoutIcon,
      @NonNull LinearLayout layoutOk, @NonNull TextView tvContent) {
    this.root = root;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.iconView = iconView;
    this.layoutIcon = layoutIcon;
    this.layoutOk = layoutOk;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the LinearLayout root itself rather
    // than the parent.
    View root = inflater.inflate(LayoutIds.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancel_btn, confirm_btn, icon_view, layout_icon, tv_content; id is updated
      // before each one so the error names the first absent view in that order.
      id = ViewIdRes.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = ViewIdRes.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = ViewIdRes.icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIdRes.layout_icon;
      LinearLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      // layoutOk is the root itself, so it is not looked up and cannot be reported missing; a root
      // that is not a LinearLayout throws ClassCastException here, after the first four lookups
      // but before tv_content.
      LinearLayout layoutOk = (LinearLayout) rootView;

      id = ViewIdRes.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewDialogBinding(layoutOk, cancelBtn, confirmBtn, iconView,
          layoutIcon, layoutOk, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
