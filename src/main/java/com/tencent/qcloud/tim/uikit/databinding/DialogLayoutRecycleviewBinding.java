/*
 * Wraps a layout whose root view is itself a RecyclerView, so binding needs no child lookup. bind
 * casts the root and passes that one object as both the root and the list. The inflate overloads
 * create the tree, optionally attach it to a parent, and always finish in bind.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


public final class DialogLayoutRecycleviewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public DialogLayoutRecycleviewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout parameters from
    // that parent; addView then attaches it only when asked.
    View root = inflater.inflate(LayoutIds.dialog_layout_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRecycleviewBinding bind(@NonNull View rootView) {
    // A null root fails here with a named NullPointerException; a non-null root that is not a
    // RecyclerView fails instead with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recycleView = (RecyclerView) rootView;
    return new DialogLayoutRecycleviewBinding(recycleView, recycleView);
  }
}
