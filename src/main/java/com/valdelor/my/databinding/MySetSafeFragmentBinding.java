/*
 * Binds a LinearLayout-rooted layout with a label, a lock switch and a toolbar to final fields.
 * Inflation runs detached, with an optional addView to the parent, and then passes through bind.
 * bind throws a NullPointerException naming the first missing id.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;


public final class MySetSafeFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView labelText;

  public final SwitchMaterial lockSwitch;

  public final MaterialToolbar toolbar;

  public MySetSafeFragmentBinding(LinearLayout rootView, TextView labelText,
      SwitchMaterial lockSwitch, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.lockSwitch = lockSwitch;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MySetSafeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MySetSafeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached against the parent, so bind always gets this layout's own root.
    View root = inflater.inflate(LayoutIds.my_set_safe_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MySetSafeFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The break leaves id at the first view not found, and that id is later turned into its
      // resource name for the message.
      id = ViewIds.labelText;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.lockSwitch;
      SwitchMaterial lockSwitch = rootView.findViewById(id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all three views were found. The root must be a LinearLayout for the cast
      // to succeed.
      return new MySetSafeFragmentBinding((LinearLayout) rootView, labelText, lockSwitch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
