/*
 * Builds a view binding for the input "more" panel, a LinearLayout root with a single ViewPager2
 * child. Both inflate paths finish in bind. bind requires the pager id to resolve and throws a
 * NullPointerException carrying the resource name if it does not. When it resolves, bind returns a
 * binding over the root.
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
import androidx.viewpager2.widget.ViewPager2;


public final class ChatInputmoreLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ChatInputmoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputmoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated stand-alone, without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputmoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params; the addView
    // below does the attaching and needs a non-null parent when the flag is set.
    View root = inflater.inflate(LayoutIds.chatInputmoreLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputmoreLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The only failure path: if the pager is missing, control leaves the block with id set to its
    // id and reaches the throw.
    missingId: {
      id = ViewIdRes.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ChatInputmoreLayoutBinding((LinearLayout) rootView, viewPager);
    }
    // The id is turned into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
