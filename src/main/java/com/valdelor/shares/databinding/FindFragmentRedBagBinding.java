/*
 * Gives the red-bag hall typed access to its toolbar, pull-to-refresh container, list, loading
 * spinner and error text. Either inflate overload builds find_fragment_red_bag and passes its root
 * to bind. bind looks up the five views in order and throws at the first one missing, so a
 * returned binding never holds a null.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdelor.shares.R;

/**
 * Binding for find_fragment_red_bag: the red-bag hall's toolbar and its refreshable list.
 */
public final class FindFragmentRedBagBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This class only hands these views out. It never sets their visibility or text; that is left to
   * whoever holds the binding.
   */
  public final AppCompatTextView error;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  private FindFragmentRedBagBinding(ConstraintLayout rootView, AppCompatTextView error, ProgressBar progressBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindFragmentRedBagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindFragmentRedBagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout parameters. Attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.find_fragment_red_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentRedBagBinding bind(View rootView) {
    int id;
    // If the layout lacked only refreshLayout, the first three lookups pass and id becomes
    // R.id.refreshLayout. That lookup returns null, and control jumps past the return to the
    // throw.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FindFragmentRedBagBinding((ConstraintLayout) rootView, error, progressBar, recyclerView, refreshLayout, toolbar);
    }
    // Only a break reaches this point. The resource name of the failing id goes into the message,
    // so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
