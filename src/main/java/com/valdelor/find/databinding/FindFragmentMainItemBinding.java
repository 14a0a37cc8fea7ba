/*
 * Binds the main fragment list item layout, whose root is a FrameLayout, and keeps only the root
 * and the divider view. bind() requires the icon, title and divider views, uses the root itself as
 * layout, and throws naming the first missing ID.
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindFragmentMainItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class with R.id.dividerView satisfies bind().
   */
  public final View dividerView;

  // iconView, layout and titleView are required by bind() but not kept.
  public FindFragmentMainItemBinding(FrameLayout rootView, ImageView iconView,
      FrameLayout layout, TextView titleView, View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FindFragmentMainItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindFragmentMainItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the parent only provides layout params; the addView below
    // attaches, and needs a non-null parent.
    View root = inflater.inflate(R.layout.find_fragment_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentMainItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // The root stands in as layout without a lookup; a wrong root type throws ClassCastException
      // here, but only after iconView was found.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // layout appears twice, as the retained root and as the layout argument the constructor does
      // not store.
      return new FindFragmentMainItemBinding(layout, iconView, layout, titleView, dividerView);
    }
    // Example: with the icon and title present but dividerView absent, id holds R.id.dividerView,
    // so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
