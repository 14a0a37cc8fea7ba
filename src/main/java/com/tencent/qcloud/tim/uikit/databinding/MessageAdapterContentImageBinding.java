package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'message_adapter_content_image.xml'.
 */
public final class MessageAdapterContentImageBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final FrameLayout rootView;

  public MessageAdapterContentImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView imageText,
      @NonNull ImageView messageImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentImageBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return MessageAdapterContentImageBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentImageBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, because attaching would make inflate return the parent
    // instead of this root.
    View root = inflater.inflate(LayoutIds.message_adapter_content_image, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterContentImageBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterContentImageBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentImageBinding bind(@NonNull View view) {
    int id;
    // Lookups run in a fixed order. id always holds the id being looked up, so a break reports the
    // first absent view, and later ones are not checked.
    missingId: {
      id = ViewIdRes.imageIcon;
      // findViewById also matches the view itself and its descendants. If the id is on a view of
      // another type, this assignment throws ClassCastException instead.
      ImageView imageIcon = view.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = ViewIdRes.imageText;
      TextView imageText = view.findViewById(id);
      if (imageText == null) {
        break missingId;
      }

      id = ViewIdRes.messageImage;
      ImageView messageImage = view.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MessageAdapterContentImageBinding((FrameLayout) view, imageIcon, imageText,
          messageImage);
    }
    // Throws Resources.NotFoundException if id cannot be resolved to a name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
