/*
 * Keeps the fourteen views of the fragment_sign_head layout in public final fields under a
 * ConstraintLayout root, among them the CalendarLayout and CalendarView from the app's
 * sign.calendarview package. inflate builds the tree from that layout and passes it to bind, and
 * bind can also take a tree inflated elsewhere. bind looks the views up in field order and stops
 * at the first absent one, throwing NullPointerException with that view's resource name, so a
 * returned binding always has every field set. getRoot hands back the top view.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;
import com.valdelor.shares.app.presentation.sign.calendarview.CalendarLayout;
import com.valdelor.shares.app.presentation.sign.calendarview.CalendarView;

public final class FragmentSignHeadBinding implements ViewBinding {

  /**
   * btnCalendar, btnLeft and btnRight are typed as ImageView, so their click listeners are set on
   * image views, not on buttons.
   */
  public final ImageView btnCalendar;

  public final ImageView btnLeft;

  public final ImageView btnRight;

  public final MaterialButton btnSign;

  /**
   * CalendarLayout and CalendarView are the app's own classes; bind only finds them and casts them
   * to their types, without configuring them.
   */
  public final CalendarLayout calendarLayout;

  public final AppCompatTextView calendarTitle;

  public final CalendarView calendarView;

  public final CardView card;

  public final ImageView iv1;

  public final LinearLayout layoutTop;

  public final AppCompatTextView tv1;

  public final AppCompatTextView tv2;

  public final AppCompatTextView tvSignCoin;

  public final View v2;

  /**
   * This is the view passed to bind, cast to ConstraintLayout; it is reachable only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  private FragmentSignHeadBinding(ConstraintLayout rootView, ImageView btnCalendar,
      ImageView btnLeft, ImageView btnRight, MaterialButton btnSign, CalendarLayout calendarLayout,
      AppCompatTextView calendarTitle, CalendarView calendarView, CardView card, ImageView iv1,
      LinearLayout layoutTop, AppCompatTextView tv1, AppCompatTextView tv2,
      AppCompatTextView tvSignCoin, View v2) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSign = btnSign;
    this.calendarLayout = calendarLayout;
    this.calendarTitle = calendarTitle;
    this.calendarView = calendarView;
    this.card = card;
    this.iv1 = iv1;
    this.layoutTop = layoutTop;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSignCoin = tvSignCoin;
    this.v2 = v2;
  }

  /**
   * findViewById returns the match cast to the type of the local it is assigned to. A view with
   * the right id but a different class therefore fails with ClassCastException rather than with
   * the missing-view exception.
   */
  public static FragmentSignHeadBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_calendar;
      ImageView btnCalendar = rootView.findViewById(id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      MaterialButton btnSign = rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      // The ids calendarLayout, calendarTitle and calendarView are written in camelCase in R,
      // while the other ids use underscores. Each lookup uses the R.id name exactly as it is
      // declared.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarTitle;
      AppCompatTextView calendarTitle = rootView.findViewById(id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_coin;
      AppCompatTextView tvSignCoin = rootView.findViewById(id);
      if (tvSignCoin == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = rootView.findViewById(id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root's cast to
      // ConstraintLayout happens here, after the lookups.
      return new FragmentSignHeadBinding((ConstraintLayout) rootView, btnCalendar, btnLeft,
          btnRight, btnSign, calendarLayout, calendarTitle, calendarView, card, iv1, layoutTop,
          tv1, tv2, tvSignCoin, v2);
    }
    // Example: with btn_calendar and btn_left present but btn_right absent, id holds
    // R.id.btn_right at the break, and the message ends in "id/btn_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentSignHeadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; root is what inflate returns, and it is attached by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_sign_head, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
