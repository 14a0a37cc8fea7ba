/*
 * Binds the album grid item layout, a MaterialCardView containing image views, a delete button, a
 * text view and a WaveView. bind requires each listed child to be present, in order, and throws
 * naming the first one that is absent. Only the root and the mask view are kept as fields after
 * binding.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valdelor.common.ui.widget.waveview.WaveView;

import com.valdelor.my.R;

public final class MyActivityAlbumItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Held as a plain View, so the layout may use any view type for R.id.decoration_mask.
   */
  @NonNull
  public final View decorationMask;

  /**
   * Every argument has already been checked non-null by bind; only rootView and decorationMask are
   * stored.
   */
  public MyActivityAlbumItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton decorationDeleteButton, @NonNull ImageView decorationDressImage,
      @NonNull ImageView decorationFeel, @NonNull ImageView decorationLike,
      @NonNull ImageView decorationLive, @NonNull View decorationMask,
      @NonNull MaterialCardView root, @NonNull TextView tv2, @NonNull WaveView tv3) {
    this.rootView = rootView;
    this.decorationMask = decorationMask;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches to parent only on request; attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.my_activity_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, so when several views are missing, the exception names the
   * first one in that order.
   */
  @NonNull
  public static MyActivityAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decoration_delete_button;
      ImageButton decorationDeleteButton = (ImageButton) rootView.findViewById(id);
      if (decorationDeleteButton == null) {
        break missingId;
      }

      id = R.id.decoration_dress_image;
      ImageView decorationDressImage = (ImageView) rootView.findViewById(id);
      if (decorationDressImage == null) {
        break missingId;
      }

      id = R.id.decoration_feel;
      ImageView decorationFeel = (ImageView) rootView.findViewById(id);
      if (decorationFeel == null) {
        break missingId;
      }

      id = R.id.decoration_like;
      ImageView decorationLike = (ImageView) rootView.findViewById(id);
      if (decorationLike == null) {
        break missingId;
      }

      id = R.id.decoration_live;
      ImageView decorationLive = (ImageView) rootView.findViewById(id);
      if (decorationLive == null) {
        break missingId;
      }

      id = R.id.decoration_mask;
      // No cast is applied, unlike the other lookups, so this step cannot throw
      // ClassCastException.
      View decorationMask = rootView.findViewById(id);
      if (decorationMask == null) {
        break missingId;
      }

      // The root also serves as the root argument; a root that is not a MaterialCardView fails
      // with ClassCastException at this step.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.album_item_text;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // Bound as a WaveView from R.id.wave_view into the parameter tv3; the view in the layout
      // must be that type or a subclass of it.
      WaveView tv3 = (WaveView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeeded.
      return new MyActivityAlbumItemBinding((MaterialCardView) rootView, decorationDeleteButton,
          decorationDressImage, decorationFeel, decorationLike, decorationLive, decorationMask, root,
          tv2, tv3);
    }
    // Uses the last ID assigned before the break, giving the full resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
