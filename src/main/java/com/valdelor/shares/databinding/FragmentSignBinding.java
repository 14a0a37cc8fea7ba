/*
 * Binds the two views of the fragment_sign layout, a RecyclerView and a MaterialToolbar, under a
 * FrameLayout root. inflate builds the tree and passes it to bind, which looks up each view in
 * turn and throws NullPointerException naming the first one that is absent.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;

public final class FragmentSignBinding implements ViewBinding {

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  private final FrameLayout rootView;

  private FragmentSignBinding(FrameLayout rootView, RecyclerView recyclerView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static FragmentSignBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // recyclerView is checked first. If only the toolbar is absent, id has moved on to
      // R.id.toolbar at the break, and the message ends in "id/toolbar".
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so the top view of fragment_sign must be one.
      return new FragmentSignBinding((FrameLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentSignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params; attaching, if requested, happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
