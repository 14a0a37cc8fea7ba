/*
 * Binds a LinearLayout-rooted layout with a title, two switches and a toolbar to final fields.
 * Both inflate overloads end in bind, after an optional addView to the given parent. bind resolves
 * each id in order and throws a NullPointerException naming the first id that is absent.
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


public final class MySetNotifyFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView titleText;

  public final SwitchMaterial soundSwitch;

  public final SwitchMaterial vibrateSwitch;

  public final MaterialToolbar toolbar;

  public MySetNotifyFragmentBinding(LinearLayout rootView,
      TextView titleText, SwitchMaterial soundSwitch,
      SwitchMaterial vibrateSwitch, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MySetNotifyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MySetNotifyFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for LayoutParams, so the returned view is this layout's
    // root rather than the parent.
    View root = inflater.inflate(LayoutIds.my_set_notify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MySetNotifyFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The titleText field is looked up under notifyTitleText, so a layout that only carries a
      // plain titleText id fails here.
      id = ViewIds.notifyTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.soundSwitch;
      SwitchMaterial soundSwitch = rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = ViewIds.vibrateSwitch;
      SwitchMaterial vibrateSwitch = rootView.findViewById(id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All four views were found. The cast requires the root to be a LinearLayout.
      return new MySetNotifyFragmentBinding((LinearLayout) rootView, titleText, soundSwitch,
          vibrateSwitch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
