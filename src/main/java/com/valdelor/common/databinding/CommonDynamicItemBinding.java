/*
 * Gives typed access to the common_dynamic_item layout, a ConstraintLayout holding four
 * MaterialButtons, an ImageButton, a ShapeableImageView, three TextViews, a LinearLayout and a
 * ConstraintLayout Group. inflate builds the tree and delegates to bind, which resolves eleven
 * child ids one after another. It builds the binding only when every one is found. A missing id
 * stops the lookups and surfaces as a NullPointerException whose message carries that id's
 * resource name. The binding holds nothing but the found views, with the root exposed through
 * getRoot.
 */
package com.valdelor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.R;

public final class CommonDynamicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton commentButton;

  @NonNull
  public final MaterialButton commonOne;

  @NonNull
  public final MaterialButton praiseButton;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final ImageButton settingButton;

  /**
   * Holds the view whose id is container, not one with a matching name, so layout changes must
   * keep that id on this LinearLayout.
   */
  @NonNull
  public final LinearLayout decorationView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility or elevation applies to
   * every view it references in the layout.
   */
  @NonNull
  public final Group groupFollow;

  @NonNull
  public final ShapeableImageView headImage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvTime;

  public CommonDynamicItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton commentButton, @NonNull MaterialButton commonOne,
      @NonNull MaterialButton praiseButton, @NonNull MaterialButton reportButton,
      @NonNull ImageButton settingButton, @NonNull LinearLayout decorationView,
      @NonNull Group groupFollow, @NonNull ShapeableImageView headImage,
      @NonNull TextView nickName, @NonNull TextView tvIncome, @NonNull TextView tvTime) {
    this.rootLayout = rootLayout;
    this.commentButton = commentButton;
    this.commonOne = commonOne;
    this.praiseButton = praiseButton;
    this.reportButton = reportButton;
    this.settingButton = settingButton;
    this.decorationView = decorationView;
    this.groupFollow = groupFollow;
    this.headImage = headImage;
    this.nickName = nickName;
    this.tvIncome = tvIncome;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's layout_ attributes, since there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so the returned view is the item root. This
    // matters because RecyclerView attaches item views itself and needs them unattached, with the
    // list passed as parent and false.
    View root = inflater.inflate(R.layout.common_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDynamicItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Ids are checked in a fixed order and only the first missing one is reported. With both
    // praise_button and tv_time absent the message names praise_button, and tv_time only shows up
    // once that is present.
    missingId: {
      id = R.id.comment_button;
      MaterialButton commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.common_one;
      MaterialButton commonOne = rootView.findViewById(id);
      if (commonOne == null) {
        break missingId;
      }

      id = R.id.praise_button;
      MaterialButton praiseButton = rootView.findViewById(id);
      if (praiseButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      MaterialButton reportButton = rootView.findViewById(id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageButton settingButton = rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout decorationView = rootView.findViewById(id);
      if (decorationView == null) {
        break missingId;
      }

      id = R.id.group_follow;
      Group groupFollow = rootView.findViewById(id);
      if (groupFollow == null) {
        break missingId;
      }

      id = R.id.head_image;
      ShapeableImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException only once the lookups have passed.
      return new CommonDynamicItemBinding((ConstraintLayout) rootView, commentButton, commonOne,
          praiseButton, reportButton, settingButton, decorationView, groupFollow, headImage,
          nickName, tvIncome, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
