/*
 * Holds the views of one page of the moments feed, so its fragment can reach the list, the spinner
 * and the error text as typed fields. Either inflate overload inflates
 * find_fragment_dynamic_circle_sub and hands the root to bind. bind also accepts a root inflated
 * elsewhere, and it checks each required view before building the holder, so no field is ever
 * null.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valdelor.shares.R;

/**
 * Binding for find_fragment_dynamic_circle_sub: one page of the moments feed, its list, loading spinner and retry text.
 */
public final class FindFragmentDynamicCircleSubBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * class fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView error;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  private FindFragmentDynamicCircleSubBinding(ConstraintLayout rootView, AppCompatTextView error, ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.error = error;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindFragmentDynamicCircleSubBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and are
    // dropped. The caller must also add the root to a container itself.
    return inflate(inflater, null, false);
  }

  public static FindFragmentDynamicCircleSubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here, and attaching is done by hand
    // below. So attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.find_fragment_dynamic_circle_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentDynamicCircleSubBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      AppCompatTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FindFragmentDynamicCircleSubBinding((ConstraintLayout) rootView, error, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
