/*
 * Builds a view binding for the contact list panel, a FrameLayout root holding an alphabet index
 * bar, a loading spinner, a RecyclerView and a side hint label. inflate always finishes in bind.
 * bind resolves the four ids in order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding over the root.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;

public final class ContactListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ContactListBinding(@NonNull FrameLayout rootView,
      @NonNull IndexBar contactListIndexBar, @NonNull ProgressBar contactListLoading,
      @NonNull RecyclerView contactListView, @NonNull TextView tvSideBarHint) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only gives the root matching layout params; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.contactList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves the missing view's id for the throw;
    // if the spinner is absent, the RecyclerView and hint are never looked up.
    missingId: {
      id = ViewIdRes.contactListIndexBar;
      IndexBar contactListIndexBar = rootView.findViewById(id);
      if (contactListIndexBar == null) {
        break missingId;
      }

      id = ViewIdRes.contactListLoading;
      ProgressBar contactListLoading = rootView.findViewById(id);
      if (contactListLoading == null) {
        break missingId;
      }

      // The RecyclerView is found under the contactListRecycler id but held in a variable named
      // contactListView; the id, not the variable name, is what the layout must define.
      id = ViewIdRes.contactListRecycler;
      RecyclerView contactListView = rootView.findViewById(id);
      if (contactListView == null) {
        break missingId;
      }

      id = ViewIdRes.tvSideBarHint;
      TextView tvSideBarHint = rootView.findViewById(id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout for the cast.
      return new ContactListBinding((FrameLayout) rootView, contactListIndexBar, contactListLoading,
          contactListView, tvSideBarHint);
    }
    // The id is converted to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
