/*
 * Gives the order detail screen typed access to the twenty-four views it fills. These cover the
 * header, the order's time, location, count and prices, the arrival code and tips, the
 * chronometer, and the list with its refresh container, spinner and error text. They also cover
 * the button and selection bars. inflate builds order_fragment_detail, and bind resolves every
 * view in a fixed order, throwing at the first one missing. The included sexLayout is not held as
 * a view; it is bound through its own binding class and nested here.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdelor.common.databinding.CommonSexViewBinding;
import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.shares.R;

/**
 * Binds order_fragment_detail, the order detail screen: header, order facts, status countdown, registration list and the action and selection bars.
 */
public final class OrderFragmentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a layout with another root
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSure;

  /**
   * This field is the project's own Chronometer widget, not android.widget.Chronometer. The
   * generic findViewById result is cast on assignment, so a view of another class under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field holds a binding, not a view. The included layout's own views are reached through
   * it, and its root is the view found under R.id.sexLayout.
   */
  @NonNull
  public final CommonSexViewBinding sexLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvArrivalCode;

  @NonNull
  public final TextView tvArrivalCodeTips;

  @NonNull
  public final TextView tvChose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderAllPrice;

  @NonNull
  public final TextView tvOrderLocation;

  @NonNull
  public final TextView tvOrderPNumber;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvTitle;

  private OrderFragmentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSure, @NonNull Chronometer chronometer, @NonNull TextView error, @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutBtn, @NonNull LinearLayout layoutSelect, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonSexViewBinding sexLayout, @NonNull MaterialToolbar toolbar, @NonNull ImageView topBg, @NonNull LinearLayout topLayout, @NonNull TextView tvArrival, @NonNull TextView tvArrivalCode, @NonNull TextView tvArrivalCodeTips, @NonNull TextView tvChose, @NonNull TextView tvName, @NonNull TextView tvOrderAllPrice, @NonNull TextView tvOrderLocation, @NonNull TextView tvOrderPNumber, @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chronometer = chronometer;
    this.error = error;
    this.ivAvatar = ivAvatar;
    this.layoutBtn = layoutBtn;
    this.layoutSelect = layoutSelect;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sexLayout = sexLayout;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.topLayout = topLayout;
    this.tvArrival = tvArrival;
    this.tvArrivalCode = tvArrivalCode;
    this.tvArrivalCodeTips = tvArrivalCodeTips;
    this.tvChose = tvChose;
    this.tvName = tvName;
    this.tvOrderAllPrice = tvOrderAllPrice;
    this.tvOrderLocation = tvOrderLocation;
    this.tvOrderPNumber = tvOrderPNumber;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters for the root. Attaching is done below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentDetailBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when any check breaks out of the block below, id names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.btnSure;
      TextView btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      // From here the R.id names are snake_case while the fields stay camelCase. Renaming an id in
      // the layout means changing the R.id reference here, not the field.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = rootView.findViewById(id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Looked up as a plain View and cast: the refresh library's class names a support-library
      // interface that javac cannot load for the generic findViewById.
      View refreshLayoutView = rootView.findViewById(id);
      if (refreshLayoutView == null) {
        break missingId;
      }
      // A missing view was already caught above. The cast fails only if the view under
      // R.id.refreshLayout is of another class.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) refreshLayoutView;

      id = R.id.sexLayout;
      View sexLayout = rootView.findViewById(id);
      if (sexLayout == null) {
        break missingId;
      }
      // Any exception that CommonSexViewBinding.bind throws for the included layout propagates
      // from this call, not through missingId. It also happens before toolbar and the later views
      // are checked.
      CommonSexViewBinding binding_sexLayout = CommonSexViewBinding.bind(sexLayout);

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_arrival;
      TextView tvArrival = rootView.findViewById(id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tv_arrival_code;
      TextView tvArrivalCode = rootView.findViewById(id);
      if (tvArrivalCode == null) {
        break missingId;
      }

      id = R.id.tv_arrival_code_tips;
      TextView tvArrivalCodeTips = rootView.findViewById(id);
      if (tvArrivalCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_chose;
      TextView tvChose = rootView.findViewById(id);
      if (tvChose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_all_price;
      TextView tvOrderAllPrice = rootView.findViewById(id);
      if (tvOrderAllPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_location;
      TextView tvOrderLocation = rootView.findViewById(id);
      if (tvOrderLocation == null) {
        break missingId;
      }

      id = R.id.tv_order_p_number;
      TextView tvOrderPNumber = rootView.findViewById(id);
      if (tvOrderPNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the private constructor. Many neighbours share the type
      // TextView, so swapping two of them would still compile and bind fields to the wrong views.
      return new OrderFragmentDetailBinding((LinearLayout) rootView, btnSure, chronometer, error, ivAvatar, layoutBtn, layoutSelect, progressBar, recyclerView, refreshLayout, binding_sexLayout, toolbar, topBg, topLayout, tvArrival, tvArrivalCode, tvArrivalCodeTips, tvChose, tvName, tvOrderAllPrice, tvOrderLocation, tvOrderPNumber, tvOrderPrice, tvOrderTime, tvTitle);
    }
    // Only a break reaches this point, with id set to the first id whose lookup returned null. Its
    // resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
