/*
 * Holds typed references to the views of a LinearLayout-rooted layout with several text views, a
 * logout button and a toolbar. Every instance comes from bind. The inflate overloads inflate the
 * layout without attaching, add it to the parent when asked, and then call bind. bind throws a
 * NullPointerException naming the first required id it cannot find.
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
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;


public final class MySetMainFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView accountText;

  public final TextView nameText;

  public final MaterialButton logoutButton;

  public final TextView cacheText;

  public final TextView versionText;

  public final TextView privacyText;

  public final MaterialToolbar toolbar;

  public MySetMainFragmentBinding(LinearLayout rootView,
      TextView accountText, TextView nameText,
      MaterialButton logoutButton, TextView cacheText,
      TextView versionText, TextView privacyText,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.nameText = nameText;
    this.logoutButton = logoutButton;
    this.cacheText = cacheText;
    this.versionText = versionText;
    this.privacyText = privacyText;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root comes back detached and without LayoutParams derived from a
   * container.
   */
  public static MySetMainFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MySetMainFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.my_set_main_fragment, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are absent the error names the earliest one,
   * starting with accountText.
   */
  public static MySetMainFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.accountText;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.logoutButton;
      MaterialButton logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = ViewIds.cacheText;
      TextView cacheText = rootView.findViewById(id);
      if (cacheText == null) {
        break missingId;
      }

      // The versionText field is filled from the id settingsVersionText, so the field name and the
      // layout id differ. Renaming either one means keeping this lookup in step.
      id = ViewIds.settingsVersionText;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = ViewIds.privacyText;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root must be a LinearLayout or the
      // cast throws.
      return new MySetMainFragmentBinding((LinearLayout) rootView, accountText, nameText,
          logoutButton, cacheText, versionText, privacyText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
