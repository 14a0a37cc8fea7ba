/*
 * Holds direct references to the views of the order detail layout so the screen does not look them
 * up repeatedly. inflate builds the view tree from activity_order_detail and hands its root to
 * bind, which calls the private constructor. The constructor finds each view once by id and stores
 * it in a final public field. The gender badge's text view is wrapped in SexLayout, so callers
 * reach it as sexLayout.tvSex. Each bind makes fresh lookups; nothing is shared between instances.
 */
package app.main.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.shares.R;

/**
 * The views of the V2 order detail (layout activity_order_detail): the creator, the order, the
 * registrations, the countdown and the action buttons.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The view every lookup starts from, and the one getRoot returns; each field below is found
   * inside its subtree.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView btnService;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final SexLayout sexLayout;
  @NonNull
  public final ImageView ivCover;
  @NonNull
  public final TextView tvOrderLocation;
  @NonNull
  public final TextView tvOrderTime;
  @NonNull
  public final TextView tvOrderPNumber;
  @NonNull
  public final TextView tvOrderPrice;
  @NonNull
  public final TextView tvOrderAllPrice;
  @NonNull
  public final View topLayout;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final Chronometer chronometer;
  @NonNull
  public final View layoutBtnAction;
  @NonNull
  public final TextView btnAction;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final View layoutSelect;
  @NonNull
  public final TextView tvChose;
  @NonNull
  public final TextView btnSure;

  /** The gender and age badge. */
  public static final class SexLayout {
    @NonNull
    public final TextView tvSex;

    /**
     * Stores the badge's text view as passed in, with no lookup of its own.
     */
    public SexLayout(@NonNull TextView tvSex) {
      this.tvSex = tvSex;
    }
  }

  /**
   * Private, so instances come only from bind. Each findViewById searches the subtree of rootView,
   * and the view type is taken from the field it is assigned to.
   */
  private ActivityOrderDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.btnService = rootView.findViewById(R.id.btnService);
    this.ivAvatar = rootView.findViewById(R.id.ivAvatar);
    this.tvName = rootView.findViewById(R.id.tvName);
    // tvSex is found from the same root and then wrapped, so SexLayout holds no root view of its
    // own.
    this.sexLayout = new SexLayout(rootView.findViewById(R.id.tvSex));
    this.ivCover = rootView.findViewById(R.id.ivCover);
    this.tvOrderLocation = rootView.findViewById(R.id.tvOrderLocation);
    this.tvOrderTime = rootView.findViewById(R.id.tvOrderTime);
    this.tvOrderPNumber = rootView.findViewById(R.id.tvOrderPNumber);
    this.tvOrderPrice = rootView.findViewById(R.id.tvOrderPrice);
    this.tvOrderAllPrice = rootView.findViewById(R.id.tvOrderAllPrice);
    this.topLayout = rootView.findViewById(R.id.topLayout);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.chronometer = rootView.findViewById(R.id.chronometer);
    this.layoutBtnAction = rootView.findViewById(R.id.layoutBtnAction);
    this.btnAction = rootView.findViewById(R.id.btnAction);
    this.btnCancel = rootView.findViewById(R.id.btnCancel);
    this.layoutSelect = rootView.findViewById(R.id.layoutSelect);
    this.tvChose = rootView.findViewById(R.id.tvChose);
    this.btnSure = rootView.findViewById(R.id.btnSure);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent only supply layout params. Attaching is done
    // by addView afterwards when asked, and the root is bound either way.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Creates a new binding on every call, so two binds of one root give two objects holding the
    // same views.
    return new ActivityOrderDetailBinding(rootView);
  }
}
