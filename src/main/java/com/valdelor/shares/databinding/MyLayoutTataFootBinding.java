/*
 * Binds the my_layout_tata_foot layout to three MaterialButton references and one text view under
 * a ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds mb1, mb2, mbSure and tvShow in that order, then either builds the binding or throws
 * NullPointerException with the first missing id's resource name.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;

public final class MyLayoutTataFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons share a type, so in bind and the constructor only argument position tells
   * them apart.
   */
  @NonNull
  public final MaterialButton mb1;

  @NonNull
  public final MaterialButton mb2;

  @NonNull
  public final MaterialButton mbSure;

  @NonNull
  public final AppCompatTextView tvShow;

  private MyLayoutTataFootBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton mb1,
      @NonNull MaterialButton mb2, @NonNull MaterialButton mbSure,
      @NonNull AppCompatTextView tvShow) {
    this.rootView = rootView;
    this.mb1 = mb1;
    this.mb2 = mb2;
    this.mbSure = mbSure;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLayoutTataFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLayoutTataFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.my_layout_tata_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLayoutTataFootBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // The first null lookup breaks out with id still set to it. Example: if mb2 is absent, the
    // message names mb2 and mbSure is never searched.
    missingId: {
      id = R.id.mb1;
      MaterialButton mb1 = rootView.findViewById(id);
      if (mb1 == null) {
        break missingId;
      }

      id = R.id.mb2;
      MaterialButton mb2 = rootView.findViewById(id);
      if (mb2 == null) {
        break missingId;
      }

      id = R.id.mbSure;
      MaterialButton mbSure = rootView.findViewById(id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.tvShow;
      AppCompatTextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new MyLayoutTataFootBinding((ConstraintLayout) rootView, mb1, mb2, mbSure, tvShow);
    }
    // getResourceName throws Resources.NotFoundException if the failing id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
