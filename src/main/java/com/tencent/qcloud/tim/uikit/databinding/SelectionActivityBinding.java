/*
 * Binds the selection_activity layout, a LinearLayout root that must contain a RadioGroup, an
 * EditText and a TitleBarLayout, each found by id in bind. inflate creates the view tree and
 * always ends in bind, so any binding it returns has all three views present.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;


public final class SelectionActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public SelectionActivityBinding(@NonNull LinearLayout root,
      @NonNull RadioGroup searchSwitchGroup, @NonNull EditText searchTxt,
      @NonNull TitleBarLayout titleBar) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.selection_activity, parent, false);
    // When attaching, parent must be non-null; the view is added after inflation, so the returned
    // binding still points at the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the single throw below. The lookups
    // run in the order search_switch_group, search_txt, selection_title_bar, so the first one
    // missing in that order is the one reported.
    missingId: {
      id = ViewIdRes.search_switch_group;
      RadioGroup searchSwitchGroup = rootView.findViewById(id);
      if (searchSwitchGroup == null) {
        break missingId;
      }

      id = ViewIdRes.search_txt;
      EditText searchTxt = rootView.findViewById(id);
      if (searchTxt == null) {
        break missingId;
      }

      id = ViewIdRes.selection_title_bar;
      TitleBarLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new SelectionActivityBinding((LinearLayout) rootView, searchSwitchGroup, searchTxt,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
