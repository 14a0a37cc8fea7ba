/*
 * Binds the search screen layout: a search field, history and hot flow layouts, a results list
 * inside a refresh layout, a toolbar and several text views. inflate builds the layout and passes
 * its root to bind. bind resolves each child by ID in order and throws a NullPointerException
 * naming the first one absent. The binding's only field is the root, returned by getRoot.
 */
package com.valdelor.shares.databinding;

import com.valdelor.shares.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeActivitySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HomeActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historySection, @NonNull ImageView clearHistoryButton,
      @NonNull ConstraintLayout emptyHistory, @NonNull AppCompatEditText etSearch,
      @NonNull FlowLayout historyFlow, @NonNull FlowLayout hotFlow,
      @NonNull RecyclerView resultsRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout searchResult, @NonNull MaterialToolbar toolBar,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(2131558575, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its ID before searching, so a break reports the first view in this order
    // that was not found. For example, if both historyFlow and tvTitle are missing, only
    // historyFlow's ID appears.
    missingId: {
      id = 2131361945;
      TextView historySection = (TextView) rootView.findViewById(id);
      if (historySection == null) {
        break missingId;
      }

      id = 2131361981;
      ImageView clearHistoryButton = (ImageView) rootView.findViewById(id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      // emptyHistory is the root view itself, cast rather than found by ID, so it has no null
      // check. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first two lookups succeeded.
      ConstraintLayout emptyHistory = (ConstraintLayout) rootView;

      id = 2131362161;
      AppCompatEditText etSearch = (AppCompatEditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = 2131362256;
      FlowLayout historyFlow = (FlowLayout) rootView.findViewById(id);
      if (historyFlow == null) {
        break missingId;
      }

      id = 2131362257;
      FlowLayout hotFlow = (FlowLayout) rootView.findViewById(id);
      if (hotFlow == null) {
        break missingId;
      }

      id = 2131362653;
      RecyclerView resultsRecycler = (RecyclerView) rootView.findViewById(id);
      if (resultsRecycler == null) {
        break missingId;
      }

      // The refresh layout is looked up on its own ID and checked separately from the recycler
      // found just before it.
      id = 2131362656;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131362700;
      ConstraintLayout searchResult = (ConstraintLayout) rootView.findViewById(id);
      if (searchResult == null) {
        break missingId;
      }

      // The toolbar ID comes from the generated R constant, while the surrounding lookups use
      // numeric literals.
      id = R.id.toolbar;
      MaterialToolbar toolBar = (MaterialToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = 2131362850;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131362853;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast again for the first
      // argument.
      return new HomeActivitySearchBinding((ConstraintLayout) rootView, historySection,
          clearHistoryButton, emptyHistory, etSearch, historyFlow, hotFlow, resultsRecycler,
          refreshLayout, searchResult, toolBar, tvCancel, tvTitle);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
