/*
 * Binds the dialog_game_luck_result layout under a ConstraintLayout root. inflate produces the
 * unattached root and hands it to bind. bind requires luck_gift_image_view and num_text, in that
 * order, and throws NullPointerException naming the first one it cannot find. The result exposes
 * the root through getRoot and the numText field.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.R;

public final class DialogGameLuckResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView numText;

  public DialogGameLuckResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImageView, @NonNull TextView numText) {
    this.rootView = rootView;
    this.numText = numText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLuckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLuckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view. A true attachToParent with a null parent
    // cannot add the view, so callers must pass both or neither.
    View root = inflater.inflate(R.layout.dialog_game_luck_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLuckResultBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // The layout id is luck_gift_image_view, not gift_image_view. Renaming the view in the
      // layout means changing this lookup too, or binding fails here.
      id = R.id.luck_gift_image_view;
      ImageView giftImageView = rootView.findViewById(id);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      // The root is cast after both lookups pass, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view error.
      return new DialogGameLuckResultBinding((ConstraintLayout) rootView, giftImageView, numText);
    }
    // getResourceName gives the package:type/entry form of whichever id failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
