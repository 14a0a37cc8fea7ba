package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'message_adapter_content_tips.xml'.
 */
public final class MessageAdapterContentTipsBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  public MessageAdapterContentTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentTipsBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root stays detached.
    return MessageAdapterContentTipsBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentTipsBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, because inflate with attachToRoot true returns the parent, and bind
    // must receive the layout's own root.
    View root = inflater.inflate(LayoutIds.message_adapter_content_tips, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterContentTipsBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterContentTipsBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentTipsBinding bind(@NonNull View view) {
    int id;
    // Only tipsText is required. A break therefore always reports its id, and a view with that id
    // of another type throws ClassCastException.
    missingId: {
      id = ViewIdRes.tipsText;
      TextView tipsText = view.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MessageAdapterContentTipsBinding((LinearLayout) view, tipsText);
    }
    // Throws Resources.NotFoundException if id cannot be named.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
