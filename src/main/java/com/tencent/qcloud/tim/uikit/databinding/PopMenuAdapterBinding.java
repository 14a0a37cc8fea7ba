package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'pop_menu_adapter.xml'.
 */
public final class PopMenuAdapterBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  public PopMenuAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link PopMenuAdapterBinding} from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopMenuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no container layout params.
    return PopMenuAdapterBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link PopMenuAdapterBinding} from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopMenuAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because inflate with attachToRoot true returns the parent rather
    // than the new root that bind needs.
    View root = inflater.inflate(LayoutIds.pop_menu_adapter, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return PopMenuAdapterBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link PopMenuAdapterBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopMenuAdapterBinding bind(@NonNull View view) {
    int id;
    // icon is checked before text, so if both are absent only icon's id is reported.
    missingId: {
      id = ViewIdRes.icon;
      ImageView icon = view.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIdRes.text;
      TextView text = view.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PopMenuAdapterBinding((RelativeLayout) view, icon, text);
    }
    // Throws Resources.NotFoundException if id is not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
