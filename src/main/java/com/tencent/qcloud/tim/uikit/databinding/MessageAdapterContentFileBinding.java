package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'message_adapter_content_file.xml'.
 */
public final class MessageAdapterContentFileBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  public MessageAdapterContentFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileIcon, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull TextView fileStatus) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentFileBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return MessageAdapterContentFileBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentFileBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because inflate with attachToRoot true returns the parent rather
    // than the new root, and bind needs the root. The parent is still passed so that layout params
    // are generated for it.
    View root = inflater.inflate(LayoutIds.message_adapter_content_file, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterContentFileBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterContentFileBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentFileBinding bind(@NonNull View view) {
    int id;
    // Each step sets id before its lookup. On a break, id holds the first missing view's id, so
    // the error names that one, and later views are not checked.
    missingId: {
      id = ViewIdRes.fileIcon;
      ImageView fileIcon = view.findViewById(id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ViewIdRes.fileName;
      TextView fileName = view.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = ViewIdRes.fileSize;
      TextView fileSize = view.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = ViewIdRes.fileStatus;
      TextView fileStatus = view.findViewById(id);
      if (fileStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MessageAdapterContentFileBinding((LinearLayout) view, fileIcon, fileName,
          fileSize, fileStatus);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
