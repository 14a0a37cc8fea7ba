/*
 * Binds a ConstraintLayout-rooted agreement dialog holding a title, a content text and two text
 * views used as cancel and confirm controls. inflate creates the layout and hands it to bind. bind
 * finds the four children in order and throws NullPointerException naming the first missing id.
 * Otherwise it builds the holder through the private constructor.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class DialogAgreementBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView content;

  /**
   * Both action controls are AppCompatTextView fields, so the views with ids mb_cancel and mb_sure
   * must be text views or the implicit cast in bind fails.
   */
  public final AppCompatTextView mbCancel;

  public final AppCompatTextView mbSure;

  public final AppCompatTextView tv1;

  private DialogAgreementBinding(ConstraintLayout rootView, AppCompatTextView content,
      AppCompatTextView mbCancel, AppCompatTextView mbSure, AppCompatTextView tv1) {
    this.rootView = rootView;
    this.content = content;
    this.mbCancel = mbCancel;
    this.mbSure = mbSure;
    this.tv1 = tv1;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the root and its descendants and returns the first match, so duplicate
   * ids in the layout bind whichever view comes first.
   */
  public static DialogAgreementBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.content;
      AppCompatTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mb_cancel;
      AppCompatTextView mbCancel = rootView.findViewById(id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mb_sure;
      AppCompatTextView mbSure = rootView.findViewById(id);
      if (mbSure == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all four lookups succeeded.
      return new DialogAgreementBinding((ConstraintLayout) rootView, content, mbCancel, mbSure,
          tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the dialog root; attaching then happens through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
