/*
 * Binds the choice-list dialog layout, a FrameLayout root holding one RecyclerView, to a typed
 * field. inflate() inflates the layout and passes it to bind(), which requires the recycler to
 * exist.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;


/**
 * 对话框_选择_列表
 */
public final class CommonDialogChoiceListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recycler;

  private CommonDialogChoiceListBinding(FrameLayout rootView,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CommonDialogChoiceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogChoiceListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added to parent afterward, so
    // parent must then be non-null.
    View root = inflater.inflate(AppResources.layoutCommonDialogChoiceList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogChoiceListBinding bind(View rootView) {
    int id;
    missingId: {
      // If the recycler is missing, id still holds its id and control falls through to the
      // exception.
      id = AppIds.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException at this cast.
      return new CommonDialogChoiceListBinding((FrameLayout) rootView, recycler);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
