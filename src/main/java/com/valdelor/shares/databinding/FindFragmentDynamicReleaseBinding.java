/*
 * Gives the moment-release screen typed access to its toolbar, text input, counter, media list and
 * release button. Both inflate overloads build find_fragment_dynamic_release and pass the root to
 * bind. bind looks up the five views in a fixed order and stops at the first absent one, reporting
 * it by resource name.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;

/**
 * Binding for find_fragment_dynamic_release: the moment's text with its counter, the media grid and the release button.
 */
public final class FindFragmentDynamicReleaseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView btnRelease;

  public final AppCompatEditText etInput;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public final TextView tvNum;

  private FindFragmentDynamicReleaseBinding(LinearLayout rootView, AppCompatTextView btnRelease, AppCompatEditText etInput, RecyclerView recyclerView, MaterialToolbar toolbar, TextView tvNum) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvNum = tvNum;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FindFragmentDynamicReleaseBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must put getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static FindFragmentDynamicReleaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The root is added to the parent
    // by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.find_fragment_dynamic_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindFragmentDynamicReleaseBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought. For
    // example, a layout without tvNum passes the first four checks and leaves id equal to
    // R.id.tvNum for the message below.
    missingId: {
      id = R.id.btnRelease;
      AppCompatTextView btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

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

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a LinearLayout or the cast
      // throws.
      return new FindFragmentDynamicReleaseBinding((LinearLayout) rootView, btnRelease, etInput, recyclerView, toolbar, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
