/*
 * View binding for the activity_nav_host layout: inflate builds the view tree and bind looks up
 * each required child by id, keeping them in final public fields. bind checks the views in a fixed
 * order and throws NullPointerException naming the first id it cannot find, so a layout missing
 * any of them fails at once. The root itself doubles as rootContainer.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.floatVIew.FloatLayout;
import com.valdelor.shares.R;

public final class ActivityNavHostBinding implements ViewBinding {

  /**
   * The inflated top view; bind casts it to FrameLayout, so a layout with another root type throws
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final ImageSwitcher chatRoomAvatar;

  public final FloatLayout chatRoomEnter;

  public final TextSwitcher chatRoomMsg;

  public final FragmentContainerView navHostFragment;

  /**
   * Same object as rootView, not a separate child lookup.
   */
  public final FrameLayout rootContainer;

  public final AppCompatTextView tvTips;

  private ActivityNavHostBinding(FrameLayout rootView,
      ImageSwitcher chatRoomAvatar, FloatLayout chatRoomEnter,
      TextSwitcher chatRoomMsg, FragmentContainerView navHostFragment,
      FrameLayout rootContainer, AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.chatRoomAvatar = chatRoomAvatar;
    this.chatRoomEnter = chatRoomEnter;
    this.chatRoomMsg = chatRoomMsg;
    this.navHostFragment = navHostFragment;
    this.rootContainer = rootContainer;
    this.tvTips = tvTips;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityNavHostBinding inflate(LayoutInflater inflater) {
    // A null parent means the view is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityNavHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attach false; attaching is done by addView below so that bind receives
    // the inflated root rather than the parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNavHostBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chatRoomAvatar;
      ImageSwitcher chatRoomAvatar = rootView.findViewById(id);
      if (chatRoomAvatar == null) {
        break missingId;
      }

      id = R.id.chatRoomEnter;
      FloatLayout chatRoomEnter = rootView.findViewById(id);
      if (chatRoomEnter == null) {
        break missingId;
      }

      id = R.id.chatRoomMsg;
      TextSwitcher chatRoomMsg = rootView.findViewById(id);
      if (chatRoomMsg == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      // No lookup or null check: the container is the root the caller passed in, so it cannot be
      // missing.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvTips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityNavHostBinding((FrameLayout) rootView, chatRoomAvatar, chatRoomEnter,
          chatRoomMsg, navHostFragment, rootContainer, tvTips);
    }
    // Turns the numeric id into its resource name, so a missing tvTips gives a message ending in a
    // name of the form package:id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
