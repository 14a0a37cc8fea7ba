/*
 * Binds the main find fragment layout and exposes the content list and the empty-state text next
 * to the ConstraintLayout root. bind() requires both views, the list first, and throws naming
 * whichever is missing first.
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindFragmentMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView contentList;

  /**
   * Found by R.id.emptyText; bind() treats it as required, so the binding never holds a null here.
   */
  public final TextView emptyText;

  public FindFragmentMainBinding(ConstraintLayout rootView,
      RecyclerView contentList, TextView emptyText) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.emptyText = emptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindFragmentMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindFragmentMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.find_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contentList;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new FindFragmentMainBinding((ConstraintLayout) rootView, contentList, emptyText);
    }
    // Example: when contentList exists but emptyText is missing, id was last set to
    // R.id.emptyText, so that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
