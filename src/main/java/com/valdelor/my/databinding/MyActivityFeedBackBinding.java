/*
 * Wraps the inflated feedback layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads inflate the layout resource and pass its root to bind,
 * which can also be called on a view inflated elsewhere. bind looks up six required children by ID
 * in a fixed order. It stops at the first one not found and throws with that ID's name; otherwise
 * it builds the binding through the constructor. The root must be a LinearLayout, since bind casts
 * it.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.common.ui.widget.selectedImageLayout.SelectedImageLayout;
import com.valdelor.my.R;

public final class MyActivityFeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFeeBackSubmit;

  @NonNull
  public final SelectedImageLayout selectedImage;

  @NonNull
  public final AppCompatEditText tvFeeBackInputContent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvFeeBackCallPhone;

  @NonNull
  public final TextView tvFeeBackInputCount;

  /**
   * Keeps the root and six child views. mainContent is accepted but not kept, and bind passes the
   * same object as rootView for it.
   */
  public MyActivityFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFeeBackSubmit, @NonNull LinearLayout mainContent,
      @NonNull SelectedImageLayout selectedImage, @NonNull AppCompatEditText tvFeeBackInputContent,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvFeeBackCallPhone,
      @NonNull TextView tvFeeBackInputCount) {
    this.rootView = rootView;
    this.btnFeeBackSubmit = btnFeeBackSubmit;
    this.selectedImage = selectedImage;
    this.tvFeeBackInputContent = tvFeeBackInputContent;
    this.toolbar = toolbar;
    this.tvFeeBackCallPhone = tvFeeBackCallPhone;
    this.tvFeeBackInputCount = tvFeeBackInputCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params generated from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent rather than the layout root, and bind needs the root. The root is added to the
    // parent by hand afterwards.
    View root = inflater.inflate(R.layout.my_activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // first view that was not found. Views later in the order are then never looked up.
    missingId: {
      id = R.id.btnFeeBackSubmit;
      MaterialButton btnFeeBackSubmit = rootView.findViewById(id);
      if (btnFeeBackSubmit == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, and the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.selectedImage;
      SelectedImageLayout selectedImage = rootView.findViewById(id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.tvFeeBackInputContent;
      AppCompatEditText tvFeeBackInputContent = rootView.findViewById(id);
      if (tvFeeBackInputContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFeeBackCallPhone;
      TextView tvFeeBackCallPhone = rootView.findViewById(id);
      if (tvFeeBackCallPhone == null) {
        break missingId;
      }

      id = R.id.tvFeeBackInputCount;
      TextView tvFeeBackInputCount = rootView.findViewById(id);
      if (tvFeeBackInputCount == null) {
        break missingId;
      }

      return new MyActivityFeedBackBinding((LinearLayout) rootView, btnFeeBackSubmit, mainContent,
          selectedImage, tvFeeBackInputContent, toolbar, tvFeeBackCallPhone, tvFeeBackInputCount);
    }
    // Turns the numeric ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
