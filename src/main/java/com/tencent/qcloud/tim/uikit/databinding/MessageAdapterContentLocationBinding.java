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
 * A view binding class for the layout 'message_adapter_content_location.xml'.
 */
public final class MessageAdapterContentLocationBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  public MessageAdapterContentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView locationName,
      @NonNull TextView locationAddress, @NonNull ImageView locationIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentLocationBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return MessageAdapterContentLocationBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link MessageAdapterContentLocationBinding} from the given
   * LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, because inflate with attachToRoot true returns the parent, not the new
    // root that bind needs.
    View root = inflater.inflate(LayoutIds.message_adapter_content_location, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return MessageAdapterContentLocationBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link MessageAdapterContentLocationBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static MessageAdapterContentLocationBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // layout is the root itself, cast rather than found by id, so it is never reported missing.
      // A root that is not a LinearLayout fails here with ClassCastException, before any lookup.
      LinearLayout layout = (LinearLayout) view;

      // If the id is still unset when the block breaks, the compiler rejects the code. Every path
      // to a break therefore passes an assignment to id first.
      id = ViewIdRes.locationName;
      TextView locationName = view.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = ViewIdRes.locationAddress;
      TextView locationAddress = view.findViewById(id);
      if (locationAddress == null) {
        break missingId;
      }

      id = ViewIdRes.locationIcon;
      ImageView locationIcon = view.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      // The root and layout arguments are the same object.
      return new MessageAdapterContentLocationBinding((LinearLayout) view, layout, locationName,
          locationAddress, locationIcon);
    }
    // Names the first of the three ids that was not found; throws Resources.NotFoundException if
    // the id is unknown.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
