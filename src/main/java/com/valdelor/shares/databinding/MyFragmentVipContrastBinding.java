/*
 * Binds the my_fragment_vip_contrast layout to typed references for a card, a list, a toolbar, a
 * text view and an image view. The inflate overloads inflate the layout and delegate to bind. bind
 * looks up the five children in declaration order and constructs the binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.valdelor.shares.R;

public final class MyFragmentVipContrastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView v1;

  /**
   * Typed as ImageView, so any ImageView subclass at this id is accepted. A view of another class
   * makes the generic findViewById assignment throw ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final ImageView v2;

  private MyFragmentVipContrastBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card1, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView v1, @NonNull ImageView v2) {
    this.rootView = rootView;
    this.card1 = card1;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentVipContrastBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentVipContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind always receives
    // that root and never the parent.
    View root = inflater.inflate(R.layout.my_fragment_vip_contrast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentVipContrastBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.card1;
      MaterialCardView card1 = rootView.findViewById(id);
      if (card1 == null) {
        break missingId;
      }

      // Uses a numeric id literal rather than an R.id field; lookup and error reporting treat it
      // like the other ids.
      id = 2131362818;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v1;
      AppCompatTextView v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      ImageView v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null; the root cast additionally requires a
      // ConstraintLayout.
      return new MyFragmentVipContrastBinding((ConstraintLayout) rootView, card1, recyclerView,
          toolbar, v1, v2);
    }
    // id still holds whichever lookup failed first. For example, if card1 is present but the list
    // is absent, the message carries the resource name of the literal id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
