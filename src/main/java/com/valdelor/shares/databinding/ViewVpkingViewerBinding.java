/*
 * Binds an image viewer layout rooted in a FrameLayout. bind collects a background view, a dismiss
 * container, a MultiTouchViewPager, a toolbar and a transition image with its container, and
 * reuses the root itself as rootContainer. inflate creates the tree, optionally adds it to a
 * parent and then calls bind, which throws at the first required id that is absent.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;
import com.valdelor.shares.app.vpking.common.pager.MultiTouchViewPager;

public final class ViewVpkingViewerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * This is held as a plain View, so any view class with this id satisfies the lookup.
   */
  public final View backgroundView;

  public final FrameLayout dismissContainer;

  public final MultiTouchViewPager imagesPager;

  /**
   * Same object as rootView; bind sets it from the cast root instead of an id lookup.
   */
  public final FrameLayout rootContainer;

  public final MaterialToolbar toolbar;

  public final FrameLayout transitionImageContainer;

  public final ImageView transitionImageView;

  private ViewVpkingViewerBinding(FrameLayout rootView, View backgroundView,
      FrameLayout dismissContainer, MultiTouchViewPager imagesPager, FrameLayout rootContainer,
      MaterialToolbar toolbar, FrameLayout transitionImageContainer,
      ImageView transitionImageView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dismissContainer = dismissContainer;
    this.imagesPager = imagesPager;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.transitionImageContainer = transitionImageContainer;
    this.transitionImageView = transitionImageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewVpkingViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewVpkingViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false still uses a non-null parent for layout params, and the manual addView keeps
    // the inflated root as the view passed to bind. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_vpking_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewVpkingViewerBinding bind(View rootView) {
    int id;
    // Each null check breaks past the constructor with id holding the id just tried, which the
    // exception message then names.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dismissContainer;
      FrameLayout dismissContainer = rootView.findViewById(id);
      if (dismissContainer == null) {
        break missingId;
      }

      id = R.id.imagesPager;
      // The assignment casts the found view to MultiTouchViewPager, so a view with this id but
      // another class throws ClassCastException rather than the missing-view error.
      MultiTouchViewPager imagesPager = rootView.findViewById(id);
      if (imagesPager == null) {
        break missingId;
      }

      // This runs between lookups but does no search, and a root that is not a FrameLayout fails
      // here with ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transitionImageContainer;
      FrameLayout transitionImageContainer = rootView.findViewById(id);
      if (transitionImageContainer == null) {
        break missingId;
      }

      id = R.id.transitionImageView;
      ImageView transitionImageView = rootView.findViewById(id);
      if (transitionImageView == null) {
        break missingId;
      }

      return new ViewVpkingViewerBinding((FrameLayout) rootView, backgroundView, dismissContainer,
          imagesPager, rootContainer, toolbar, transitionImageContainer, transitionImageView);
    }
    // For example, if transitionImageView is absent, id still equals R.id.transitionImageView, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
