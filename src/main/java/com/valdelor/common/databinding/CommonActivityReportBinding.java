/*
 * Gives typed access to the report screen's button, list, free-text input and toolbar from the
 * common_activity_report layout. inflate creates the layout, adds it to a parent only on request,
 * and delegates to bind. bind resolves the four child IDs in order and throws on the first one
 * that is missing, so a returned binding always has every field non-null.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.valdelor.common.R;

public final class CommonActivityReportBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * btn holds the MaterialButton found under btn_report.
   */
  public final MaterialButton btn;

  public final RecyclerView list;

  /**
   * otherInput must be an AppCompatEditText in the layout, or the cast in bind throws
   * ClassCastException.
   */
  public final AppCompatEditText otherInput;

  public final MaterialToolbar toolbar;

  public CommonActivityReportBinding(LinearLayout rootView, MaterialButton btn,
      RecyclerView list, AppCompatEditText otherInput, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btn = btn;
    this.list = list;
    this.otherInput = otherInput;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CommonActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonActivityReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false here. Attaching happens only through the addView call below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonActivityReportBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      // Lookups go in this sequence. If btn_report is missing, none of the later IDs are checked.
      id = R.id.btn_report;
      MaterialButton btn = (MaterialButton) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.other_input;
      AppCompatEditText otherInput = (AppCompatEditText) rootView.findViewById(id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CommonActivityReportBinding((LinearLayout) rootView, btn, list, otherInput,
          toolbar);
    }
    // The message reports the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
