/*
 * Binds a small LinearLayout panel made of a send button, a money label and a title. inflate
 * creates the panel, optionally adds it to a parent and passes its root to bind, which looks up
 * the three views in order and throws at the first one absent.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class ViewVpkingLayoutPhotoRedbagBinding implements ViewBinding {
  /**
   * The LinearLayout cast in bind gives getRoot this type; a root of any other class fails that
   * cast.
   */
  private final LinearLayout rootView;

  public final MaterialButton btnSend;

  public final AppCompatTextView money;

  public final AppCompatTextView tvTitle;

  private ViewVpkingLayoutPhotoRedbagBinding(LinearLayout rootView, MaterialButton btnSend,
      AppCompatTextView money, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.money = money;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewVpkingLayoutPhotoRedbagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewVpkingLayoutPhotoRedbagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated panel as the root handed to bind, while a non-null parent
    // still supplies layout params; attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_vpking_layout_photo_redbag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewVpkingLayoutPhotoRedbagBinding bind(View rootView) {
    int id;
    // A failed lookup breaks here with id at the missing view; for example, a missing money label
    // makes the exception name R.id.money.
    missingId: {
      id = R.id.btn_send;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.money;
      AppCompatTextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor is reached only after all three lookups succeed, so every public field is
      // non-null.
      return new ViewVpkingLayoutPhotoRedbagBinding((LinearLayout) rootView, btnSend, money,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
