/*
 * Binds the group information layout, a LinearLayout root holding nine LineControllerView rows, a
 * button, a title bar and a GridViewInScrollView. bind walks these twelve children in one fixed
 * order, with each lookup nested inside the success of the previous one. The binding is built only
 * after all twelve succeed. The id variable always holds the id being searched, so the single
 * throw after the nest names the first missing view. inflate creates the tree and routes it
 * through the same bind.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.GridViewInScrollView;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.valdelor.shares.message.presentation.chat.ui.component.TitleBarLayout;


public final class GroupInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The parameters follow the same order as the lookups in bind, with the button, title bar and
   * grid between the rows; when adding a view, the constructor and the call in bind must change
   * together.
   */
  public GroupInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView firstInfoLine, @NonNull LineControllerView secondInfoLine,
      @NonNull Button groupInfoButton,
      @NonNull LineControllerView thirdInfoLine, @NonNull TitleBarLayout groupInfoTitleBar,
      @NonNull LineControllerView fourthInfoLine, @NonNull GridViewInScrollView groupInfoGrid,
      @NonNull LineControllerView fifthInfoLine, @NonNull LineControllerView sixthInfoLine,
      @NonNull LineControllerView seventhInfoLine, @NonNull LineControllerView eighthInfoLine,
      @NonNull LineControllerView ninthInfoLine) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root; attaching happens only through the
    // addView below.
    View root = inflater.inflate(LayoutIds.group_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoLayoutBinding bind(@NonNull View rootView) {
    // id of the view looked up last, reported when it is missing
    int id = ViewIdRes.first_info_line;
    // Lookups run in this order; reordering them changes which view is reported when several are
    // missing, because only the first failure is named.
    LineControllerView firstInfoLine = rootView.findViewById(id);
    if (firstInfoLine != null) {

    id = ViewIdRes.second_info_line;
    LineControllerView secondInfoLine = rootView.findViewById(id);
    if (secondInfoLine != null) {

    id = ViewIdRes.group_info_button;
    // The button, title bar and grid are checked between the rows, so a missing title bar is
    // reported before any of rows four to nine are searched.
    Button groupInfoButton = rootView.findViewById(id);
    if (groupInfoButton != null) {

    id = ViewIdRes.third_info_line;
    LineControllerView thirdInfoLine = rootView.findViewById(id);
    if (thirdInfoLine != null) {

    id = ViewIdRes.group_info_title_bar;
    TitleBarLayout groupInfoTitleBar = rootView.findViewById(id);
    if (groupInfoTitleBar != null) {

    id = ViewIdRes.fourth_info_line;
    LineControllerView fourthInfoLine = rootView.findViewById(id);
    if (fourthInfoLine != null) {

    id = ViewIdRes.group_info_grid;
    // findViewById's generic result is cast to the declared type on assignment, so a view of
    // another class under this id throws ClassCastException.
    GridViewInScrollView groupInfoGrid = rootView.findViewById(id);
    if (groupInfoGrid != null) {

    id = ViewIdRes.fifth_info_line;
    LineControllerView fifthInfoLine = rootView.findViewById(id);
    if (fifthInfoLine != null) {

    id = ViewIdRes.sixth_info_line;
    LineControllerView sixthInfoLine = rootView.findViewById(id);
    if (sixthInfoLine != null) {

    id = ViewIdRes.seventh_info_line;
    LineControllerView seventhInfoLine = rootView.findViewById(id);
    if (seventhInfoLine != null) {

    id = ViewIdRes.eighth_info_line;
    LineControllerView eighthInfoLine = rootView.findViewById(id);
    if (eighthInfoLine != null) {

    id = ViewIdRes.ninth_info_line;
    LineControllerView ninthInfoLine = rootView.findViewById(id);
    if (ninthInfoLine != null) {
      // Reached only after all twelve lookups returned non-null views.
      return new GroupInfoLayoutBinding((LinearLayout) rootView, firstInfoLine, secondInfoLine,
          groupInfoButton, thirdInfoLine, groupInfoTitleBar, fourthInfoLine, groupInfoGrid,
          fifthInfoLine, sixthInfoLine, seventhInfoLine, eighthInfoLine, ninthInfoLine);
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    // Example: if rows one to five and the views between them are found but sixth_info_line is
    // absent, id holds that id, rows seven to nine are never searched, and the message names the
    // sixth row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
