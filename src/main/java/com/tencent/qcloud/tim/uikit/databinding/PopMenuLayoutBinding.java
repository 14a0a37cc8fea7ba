package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.chat.ui.values.LayoutIds;
import app.resources.chat.ui.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * A view binding class for the layout 'pop_menu_layout.xml'.
 */
public final class PopMenuLayoutBinding implements ViewBinding {
  /**
   * The root passed in at construction; getRoot returns this same instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  public PopMenuLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link PopMenuLayoutBinding} from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return PopMenuLayoutBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link PopMenuLayoutBinding} from the given LayoutInflater.
   *
   * @param inflater The LayoutInflater with which to inflate the binding.
   * @param parent The parent to which this view will belong.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root; with attachToRoot true, inflate
    // would return the parent instead.
    View root = inflater.inflate(LayoutIds.pop_menu_layout, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return PopMenuLayoutBinding.bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link PopMenuLayoutBinding}.
   *
   * @param view The view to which to bind the binding.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static PopMenuLayoutBinding bind(@NonNull View view) {
    int id;
    // listView is the only required child, so a break always reports its id. A view with that id
    // that is not a ListView throws ClassCastException instead.
    missingId: {
      id = ViewIdRes.listView;
      ListView listView = view.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PopMenuLayoutBinding((RelativeLayout) view, listView);
    }
    // Throws Resources.NotFoundException if id cannot be named.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
