/*
 * Binds a LinearLayout-rooted layout holding four text views and a toolbar to final fields. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * root to bind. bind resolves each id in turn and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.valdelor.my.databinding;

import app.res.my.LayoutIds;
import app.res.my.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;


public final class MySetAboutFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView labelText;

  public final TextView contentText;

  public final TextView footerText;

  public final MaterialToolbar toolbar;

  public final TextView actionText;

  /**
   * Assigns only. Callers that bypass bind must supply non-null views themselves, because nothing
   * here checks them.
   */
  public MySetAboutFragmentBinding(LinearLayout rootView, TextView labelText,
      TextView contentText, TextView footerText,
      MaterialToolbar toolbar, TextView actionText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.contentText = contentText;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.actionText = actionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MySetAboutFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MySetAboutFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams. Attaching happens separately, so bind
    // receives this layout's own root and the LinearLayout cast holds.
    View root = inflater.inflate(LayoutIds.my_set_about_fragment, parent, false);
    // A true flag with a null parent throws from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MySetAboutFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On the first null lookup the break leaves id set to that view's id, and the remaining ids
    // are not checked.
    missingId: {
      id = ViewIds.labelText;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.contentText;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new MySetAboutFragmentBinding((LinearLayout) rootView, labelText, contentText,
          footerText, toolbar, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
