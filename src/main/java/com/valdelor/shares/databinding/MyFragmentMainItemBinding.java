/*
 * Binds a small item layout whose FrameLayout root holds an unread-count badge and a name label,
 * and exposes both as typed fields. inflate builds the tree from the layout resource and passes it
 * to bind. bind looks up both ids and throws a NullPointerException naming the first one that is
 * missing. A binding is only created when both views are found.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.unreadTextView.UnreadCountTextView;
import com.valdelor.shares.R;

public final class MyFragmentMainItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final UnreadCountTextView badge;

  public final AppCompatTextView tvItemName;

  private MyFragmentMainItemBinding(FrameLayout rootView, UnreadCountTextView badge,
      AppCompatTextView tvItemName) {
    this.rootView = rootView;
    this.badge = badge;
    this.tvItemName = tvItemName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MyFragmentMainItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyFragmentMainItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, with the parent used only for layout params. addView attaches
    // it when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.my_fragment_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyFragmentMainItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Because id is set before each lookup, the error message after the block names whichever of
      // the two views was absent first.
      id = R.id.badge;
      UnreadCountTextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MyFragmentMainItemBinding((FrameLayout) rootView, badge, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
