/*
 * Gives typed access to the date picker layout common_dialog_picker, which holds three
 * RecyclerWheelPicker wheels and several labels. inflate builds the layout, optionally adds it to
 * a parent, and passes the root to bind. bind looks up eight IDs in a fixed order and stops at the
 * first one that is missing, throwing with its resource name. When all eight are found, it passes
 * them to the constructor in the same order as the fields.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;
import com.valdelor.common.ui.widget.recyclerwheelpicker.RecyclerWheelPicker;

public final class CommonDialogPickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * tvDay, tvMonth, tvDay2 and tvMonth2 hold the views under tv_day, tv_month, tv_day2 and
   * tv_month2.
   */
  public final TextView tvDay;

  public final TextView tvMonth;

  public final RecyclerWheelPicker wheelDay;

  public final RecyclerWheelPicker wheelMonth;

  public final RecyclerWheelPicker wheelYear;

  public final TextView tvDay2;

  public final TextView tvMonth2;

  /**
   * tvYear holds the view found under tv_title.
   */
  public final TextView tvYear;

  public CommonDialogPickerBinding(ConstraintLayout rootView, TextView tvDay,
      TextView tvMonth, RecyclerWheelPicker wheelDay,
      RecyclerWheelPicker wheelMonth, RecyclerWheelPicker wheelYear,
      TextView tvDay2, TextView tvMonth2, TextView tvYear) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.wheelDay = wheelDay;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
    this.tvDay2 = tvDay2;
    this.tvMonth2 = tvMonth2;
    this.tvYear = tvYear;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonDialogPickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonDialogPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false during inflation, so the view is added at most once, by the addView
    // call below.
    View root = inflater.inflate(R.layout.common_dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonDialogPickerBinding bind(View rootView) {
    // id keeps the lookup that failed when the block is left early.
    int id;
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = (TextView) rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      // R.id values are shared across the app, but findViewById only searches this root's subtree.
      // So the tv_month view here is the one in this layout.
      id = R.id.tv_month;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      // The three wheel lookups cast to RecyclerWheelPicker and throw ClassCastException if the
      // layout uses another view type under these IDs.
      RecyclerWheelPicker wheelDay = (RecyclerWheelPicker) rootView.findViewById(id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      RecyclerWheelPicker wheelMonth = (RecyclerWheelPicker) rootView.findViewById(id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      RecyclerWheelPicker wheelYear = (RecyclerWheelPicker) rootView.findViewById(id);
      if (wheelYear == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = (TextView) rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_month2;
      TextView tvMonth2 = (TextView) rootView.findViewById(id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // This line runs only when all eight lookups return views. The cast expects a
      // ConstraintLayout root.
      return new CommonDialogPickerBinding((ConstraintLayout) rootView, tvDay, tvMonth, wheelDay,
          wheelMonth, wheelYear, tvDay2, tvMonth2, tvYear);
    }
    // The message names the first ID in lookup order whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
