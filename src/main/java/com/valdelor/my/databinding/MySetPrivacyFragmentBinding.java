/*
 * Binds a LinearLayout-rooted layout with a description, four switches and a toolbar to final
 * fields. The inflate overloads inflate the layout detached, attach it to the parent only on
 * request, and then call bind. bind checks each id in declaration order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.valdelor.my.databinding;

import app.res.my.LayoutIds;
import app.res.my.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;


public final class MySetPrivacyFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as MaterialTextView, so the view under this id must be that class or a subclass.
   * Otherwise the assignment from findViewById in bind throws a ClassCastException.
   */
  public final MaterialTextView descriptionText;

  public final SwitchMaterial firstSwitch;

  public final SwitchMaterial secondSwitch;

  public final SwitchMaterial thirdSwitch;

  public final SwitchMaterial fourthSwitch;

  public final MaterialToolbar toolbar;

  public MySetPrivacyFragmentBinding(LinearLayout rootView,
      MaterialTextView descriptionText, SwitchMaterial firstSwitch,
      SwitchMaterial secondSwitch, SwitchMaterial thirdSwitch,
      SwitchMaterial fourthSwitch, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MySetPrivacyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MySetPrivacyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. Attaching is left to the explicit addView so that
    // bind sees this layout's root.
    View root = inflater.inflate(LayoutIds.my_set_privacy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MySetPrivacyFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If several ids are absent, only the first in this order, beginning with descriptionText,
      // is reported.
      id = ViewIds.descriptionText;
      MaterialTextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.firstSwitch;
      SwitchMaterial firstSwitch = rootView.findViewById(id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ViewIds.secondSwitch;
      SwitchMaterial secondSwitch = rootView.findViewById(id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ViewIds.thirdSwitch;
      SwitchMaterial thirdSwitch = rootView.findViewById(id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = ViewIds.fourthSwitch;
      SwitchMaterial fourthSwitch = rootView.findViewById(id);
      if (fourthSwitch == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a LinearLayout makes the
      // cast throw.
      return new MySetPrivacyFragmentBinding((LinearLayout) rootView, descriptionText, firstSwitch,
          secondSwitch, thirdSwitch, fourthSwitch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
