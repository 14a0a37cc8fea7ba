/*
 * Binds the my_dialog_set_disturb layout: two WheelView pickers from the contrarywind wheel
 * library, a tvDiv text view, a title, and mbCancel and mbSure, which here are plain text views
 * rather than buttons. inflate creates the tree and calls bind. bind checks all six children in a
 * fixed order and throws, naming the first missing one.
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

import com.contrarywind.view.WheelView;
import com.valdelor.shares.R;

public final class MyDialogSetDisturbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, though the same mbCancel and mbSure ids bind MaterialButton in the
   * danmaku input layout; the type follows each layout, so code shared by the two must not assume
   * a button.
   */
  @NonNull
  public final AppCompatTextView mbCancel;

  @NonNull
  public final AppCompatTextView mbSure;

  @NonNull
  public final WheelView picker1;

  @NonNull
  public final WheelView picker2;

  @NonNull
  public final AppCompatTextView tvDiv;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MyDialogSetDisturbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mbCancel, @NonNull AppCompatTextView mbSure,
      @NonNull WheelView picker1, @NonNull WheelView picker2, @NonNull AppCompatTextView tvDiv,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.mbCancel = mbCancel;
    this.mbSure = mbSure;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.tvDiv = tvDiv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialogSetDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDialogSetDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the dialog's own root for bind; a non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.my_dialog_set_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDialogSetDisturbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is mbCancel, mbSure, picker1, picker2, tv_div, tvTitle; for example, if only picker2
      // is absent, the first three lookups pass and id is left as R.id.picker2.
      id = R.id.mbCancel;
      AppCompatTextView mbCancel = rootView.findViewById(id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mbSure;
      AppCompatTextView mbSure = rootView.findViewById(id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.picker1;
      WheelView picker1 = rootView.findViewById(id);
      if (picker1 == null) {
        break missingId;
      }

      id = R.id.picker2;
      WheelView picker2 = rootView.findViewById(id);
      if (picker2 == null) {
        break missingId;
      }

      id = R.id.tv_div;
      AppCompatTextView tvDiv = rootView.findViewById(id);
      if (tvDiv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new MyDialogSetDisturbBinding((ConstraintLayout) rootView, mbCancel, mbSure, picker1,
          picker2, tvDiv, tvTitle);
    }
    // The exception message is the fixed prefix plus the resource name of the id left in place by
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
