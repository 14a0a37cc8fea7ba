/*
 * Binds the my_frament_account_detailed_fragment_sub layout, whose root is itself a
 * SmartRefreshLayout. bind looks up line, the RecyclerViewAtViewPager list and tvAll by id. It
 * takes refreshLayout straight from the root and throws naming the first missing id. Both inflate
 * overloads end in bind.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.recyclerViewAtViewPager.RecyclerViewAtViewPager;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFramentAccountDetailedFragmentSubBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final View line;

  /**
   * Typed as RecyclerViewAtViewPager, so a plain RecyclerView at this id fails the assignment with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RecyclerViewAtViewPager recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvAll;

  private MyFramentAccountDetailedFragmentSubBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull View line, @NonNull RecyclerViewAtViewPager recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvAll) {
    this.rootView = rootView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFramentAccountDetailedFragmentSubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFramentAccountDetailedFragmentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the SmartRefreshLayout root itself, which bind relies
    // on for its casts.
    View root = inflater.inflate(R.layout.my_frament_account_detailed_fragment_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFramentAccountDetailedFragmentSubBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Numeric id literal, looked up and reported like the R.id entries.
      id = 2131362814;
      RecyclerViewAtViewPager recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a SmartRefreshLayout
      // throws ClassCastException even when tvAll is also absent.
      id = R.id.tvAll;
      AppCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as refreshLayout; only line, the list and tvAll
      // can be reported missing.
      return new MyFramentAccountDetailedFragmentSubBinding((SmartRefreshLayout) rootView, line,
          recyclerView, refreshLayout, tvAll);
    }
    // id is the last value assigned before the break, so it names whichever of the three lookups
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
