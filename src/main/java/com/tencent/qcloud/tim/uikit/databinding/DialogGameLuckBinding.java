/*
 * Binds the dialog_game_luck layout: a ConstraintLayout root holding a LuckyPanView and two
 * ImageViews. inflate creates the tree without attaching it and passes the root to bind. bind
 * resolves luck_plat_view, point_view and start_text in that order and fails with a
 * NullPointerException naming the first one missing. All three views are kept as public fields.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.hheq.widget.LuckyPanView;
import com.tencent.qcloud.tim.uikit.R;

public final class DialogGameLuckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LuckyPanView luckPlatView;

  @NonNull
  public final ImageView pointView;

  @NonNull
  public final ImageView startText;

  public DialogGameLuckBinding(@NonNull ConstraintLayout rootView,
      @NonNull LuckyPanView luckPlatView, @NonNull ImageView pointView,
      @NonNull ImageView startText) {
    this.rootView = rootView;
    this.luckPlatView = luckPlatView;
    this.pointView = pointView;
    this.startText = startText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLuckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root. The manual attach that follows requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLuckBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // If both point_view and start_text are absent, point_view is reported because it is checked
    // first.
    missingId: {
      id = R.id.luck_plat_view;
      // luck_plat_view must be a LuckyPanView or a subclass; a different view type throws
      // ClassCastException on assignment.
      LuckyPanView luckPlatView = rootView.findViewById(id);
      if (luckPlatView == null) {
        break missingId;
      }

      id = R.id.point_view;
      ImageView pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.start_text;
      // start_text is bound as an ImageView, so the layout must declare an image view under that
      // id; a TextView there would throw ClassCastException.
      ImageView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      // The root is cast after all three lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogGameLuckBinding((ConstraintLayout) rootView, luckPlatView, pointView,
          startText);
    }
    // The message names the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
