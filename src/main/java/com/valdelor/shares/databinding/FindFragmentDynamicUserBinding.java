/*
 * Gives the screen of one user's moments typed access to its toolbar, pull-to-refresh container,
 * list, loading spinner, error text, hint and release button. inflate builds the
 * find_fragment_dynamic_user tree, and bind resolves the seven required views, so every public
 * field is non-null once construction succeeds. A failed lookup aborts with a NullPointerException
 * naming the resource. The views are checked in the order of the constructor's parameters, and
 * only the first missing one is reported.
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
 * Binding for find_fragment_dynamic_user: one user's moments, with the toolbar, the release button and the upload hint.
 */
public final class FindFragmentDynamicUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView btnRelease;

  public final AppCompatTextView error;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView tvHint;

  private FindFragmentDynamicUserBinding(ConstraintLayout rootView, AppCompatTextView btnRelease, AppCompatTextView error, ProgressBar progressBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, MaterialToolbar toolbar, AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.error = error;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindFragmentDynamicUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindFragmentDynamicUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_dynamic_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree of rootView, including rootView itself, so each view
   * is found at any depth in the layout.
   */
  public static FindFragmentDynamicUserBinding bind(View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming exactly the
    // view that came back null.
    missingId: {
      id = R.id.btnRelease;
      AppCompatTextView btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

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

      id = R.id.tvHint;
      AppCompatTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root must be a ConstraintLayout
      // or the cast throws.
      return new FindFragmentDynamicUserBinding((ConstraintLayout) rootView, btnRelease, error, progressBar, recyclerView, refreshLayout, toolbar, tvHint);
    }
    // getResources().getResourceName turns the failing id into its package:type/entry name, so the
    // message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
