/*
 * Binds the dialog_layout_gift_item layout under a LinearLayout root. inflate creates the tree
 * without attaching it and passes the root to bind. bind requires gift_cost_text, gift_name_text
 * and svga_view in that order, and reports the first one absent through a NullPointerException.
 * The binding itself exposes the root through getRoot.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.R;

public final class DialogLayoutGiftItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogLayoutGiftItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftCostText, @NonNull TextView giftNameText,
      @NonNull SVGAImageView aniPlayer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result. A true attachToParent needs a non-null parent
    // for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_layout_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutGiftItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Only the first missing id is reported. A layout lacking both gift_name_text and svga_view
    // names gift_name_text.
    missingId: {
      id = R.id.gift_cost_text;
      TextView giftCostText = rootView.findViewById(id);
      if (giftCostText == null) {
        break missingId;
      }

      id = R.id.gift_name_text;
      TextView giftNameText = rootView.findViewById(id);
      if (giftNameText == null) {
        break missingId;
      }

      // svga_view must be an SVGAImageView or a subclass; a view of another type makes the
      // assignment throw ClassCastException.
      id = R.id.svga_view;
      SVGAImageView aniPlayer = rootView.findViewById(id);
      if (aniPlayer == null) {
        break missingId;
      }

      // The root is cast after all three lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DialogLayoutGiftItemBinding((LinearLayout) rootView, giftCostText, giftNameText,
          aniPlayer);
    }
    // getResourceName renders the failed id as package:type/entry, and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
