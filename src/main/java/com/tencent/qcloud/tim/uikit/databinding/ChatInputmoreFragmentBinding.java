/*
 * Builds a view binding for the input "more" fragment layout, a LinearLayout root holding one
 * InputMoreLayout. inflate goes through bind. bind looks that child up by id and throws a
 * NullPointerException naming the id if it is absent. Otherwise it returns a binding over the
 * root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreLayout;

public final class ChatInputmoreFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatInputmoreFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InputMoreLayout inputMoreLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputmoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputmoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added separately, and only when the flag
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.chatInputmoreFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputmoreFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break jumps past the return to the throw, with id holding the id that could not be
    // resolved.
    missingId: {
      id = ViewIdRes.inputMoreLayout;
      InputMoreLayout inputMoreLayout = rootView.findViewById(id);
      if (inputMoreLayout == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ChatInputmoreFragmentBinding((LinearLayout) rootView, inputMoreLayout);
    }
    // Resolves the failing id to its resource name so the message names the entry, not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
