/*
 * Wraps the my_dialog_vip_center layout so callers reach its views through typed fields instead of
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind, and a
 * caller holding an existing root can call bind directly. bind finds three child views by ID in a
 * fixed order and constructs the object only when all three exist; otherwise it throws. Every
 * field is final and set once in the private constructor, so an instance keeps pointing at the
 * same views.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MyDialogVipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mbSure;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MyDialogVipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mbSure, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.mbSure = mbSure;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialogVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDialogVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag handed to the inflater is the literal false. A non-null parent only lends
    // its layout parameters, and attaching happens through the explicit addView below. Passing
    // attachToParent as true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.my_dialog_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDialogVipCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before searching. At the first null result the break leaves
    // id naming that view, and the code after the block reports it. For example, if mb_sure exists
    // but recycler_view does not, id still holds R.id.recycler_view, and tv_title is never
    // searched.
    missingId: {
      id = R.id.mb_sure;
      AppCompatTextView mbSure = rootView.findViewById(id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, not with the missing-view message.
      return new MyDialogVipCenterBinding((ConstraintLayout) rootView, mbSure, recyclerView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
