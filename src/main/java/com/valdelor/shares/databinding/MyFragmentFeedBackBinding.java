/*
 * Binds the feedback screen, a LinearLayout root holding a release button, a SelectedImageLayout,
 * an AppCompatEditText, a toolbar and two text views, to typed fields. inflate creates
 * R.layout.my_fragment_feed_back and passes the root to bind. bind performs six lookups in order
 * and either builds the instance or throws a NullPointerException naming the first id that was not
 * found. The container field is the root view itself, the same object getRoot returns.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.common.meett.widget.selectedImageLayout.SelectedImageLayout;
import com.valdelor.shares.R;

public final class MyFragmentFeedBackBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRelease;

  /**
   * This field is taken from the root view by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SelectedImageLayout selectImgLayout;

  @NonNull
  public final AppCompatEditText textEdit;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPhotoNum;

  /**
   * bind reaches this only after all six lookups have returned views.
   */
  private MyFragmentFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRelease, @NonNull LinearLayout container,
      @NonNull SelectedImageLayout selectImgLayout, @NonNull AppCompatEditText textEdit,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvPhotoNum) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.container = container;
    this.selectImgLayout = selectImgLayout;
    this.textEdit = textEdit;
    this.toolbar = toolbar;
    this.tvNum = tvNum;
    this.tvPhotoNum = tvPhotoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is unattached and its layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned and bound; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.my_fragment_feed_back, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentFeedBackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every break follows an assignment to id, so the error path reports the exact view that was
    // missed.
    missingId: {
      id = R.id.btn_release;
      MaterialButton btnRelease = rootView.findViewById(id);
      if (btnRelease == null) {
        break missingId;
      }

      // This is an unchecked cast of the root; a different root type raises ClassCastException
      // before select_img_layout is checked.
      LinearLayout container = (LinearLayout) rootView;

      // The SelectedImageLayout is located by id like any other view; a missing id stops binding
      // here.
      id = R.id.select_img_layout;
      SelectedImageLayout selectImgLayout = rootView.findViewById(id);
      if (selectImgLayout == null) {
        break missingId;
      }

      id = R.id.text_edit;
      AppCompatEditText textEdit = rootView.findViewById(id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // This is the last required lookup; if both tv_num and tv_photo_num were missing, only
      // tv_num would be reported.
      id = R.id.tv_photo_num;
      AppCompatTextView tvPhotoNum = rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded; the root is passed both as rootView and
      // as container.
      return new MyFragmentFeedBackBinding((LinearLayout) rootView, btnRelease, container,
          selectImgLayout, textEdit, toolbar, tvNum, tvPhotoNum);
    }
    // getResourceName converts the id into its package:type/entry form, for example ending in
    // id/text_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a checked exception, so callers
    // do not need to catch it, and binding fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
