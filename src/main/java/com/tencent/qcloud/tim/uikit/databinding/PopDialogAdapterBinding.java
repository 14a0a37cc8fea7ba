package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'pop_dialog_adapter.xml'.
 */
public final class PopDialogAdapterBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  public PopDialogAdapterBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link PopDialogAdapterBinding} from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopDialogAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, because no parent is given.
    return PopDialogAdapterBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link PopDialogAdapterBinding} from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopDialogAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, because attaching would make inflate return the parent instead of this
    // layout's root. The parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.pop_dialog_adapter, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return PopDialogAdapterBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link PopDialogAdapterBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopDialogAdapterBinding bind(@NonNull View view) {
    int id;
    // textView is the only required child, so the error always names its id. A view with that id
    // that is not a TextView throws ClassCastException instead.
    missingId: {
      id = ViewIdRes.textView;
      TextView textView = view.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PopDialogAdapterBinding((RelativeLayout) view, textView);
    }
    // Throws Resources.NotFoundException if id has no resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
