/*
 * Inflates the message_activity_map layout, a RelativeLayout screen combining a 2D MapView, a
 * search field, two top bars, a SmartRefreshLayout, a RecyclerView and several buttons and labels.
 * inflate builds the tree and passes it to bind, which looks up fifteen children by id in a fixed
 * order and throws, naming the first one missing. Only the root is kept as a field, so callers
 * that need a child must reach it through getRoot. The lookups in bind only confirm that each
 * required view exists with the expected class.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageActivityMapBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MessageActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView dayDesc,
      @NonNull TextView dayTitle, @NonNull ImageView imageBack,
      @NonNull MaterialButton locationButton, @NonNull RelativeLayout mapBody,
      @NonNull ImageButton mapLocationButton, @NonNull ImageView mapScale,
      @NonNull RecyclerView messageRecycle, @NonNull ConstraintLayout messageTopBar,
      @NonNull ProgressBar loading, @NonNull MapView mapView, @NonNull RelativeLayout mapTopBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AutoCompleteTextView search,
      @NonNull TextView title450, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.message_activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the id of the first missing view out
    // of the block.
    missingId: {
      id = R.id.day_desc;
      TextView dayDesc = rootView.findViewById(id);
      if (dayDesc == null) {
        break missingId;
      }

      id = R.id.day_title;
      TextView dayTitle = rootView.findViewById(id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.location_button;
      MaterialButton locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      // mapBody is not looked up but is the root itself, so it can never be missing. A root that
      // is not a RelativeLayout already fails here with ClassCastException.
      RelativeLayout mapBody = (RelativeLayout) rootView;

      id = R.id.map_location_button;
      ImageButton mapLocationButton = rootView.findViewById(id);
      if (mapLocationButton == null) {
        break missingId;
      }

      id = R.id.map_scale;
      ImageView mapScale = rootView.findViewById(id);
      if (mapScale == null) {
        break missingId;
      }

      id = R.id.message_recycle;
      RecyclerView messageRecycle = rootView.findViewById(id);
      if (messageRecycle == null) {
        break missingId;
      }

      id = R.id.message_top_bar;
      ConstraintLayout messageTopBar = rootView.findViewById(id);
      if (messageTopBar == null) {
        break missingId;
      }

      // The lookup uses the id constant from the com.luck.picture.lib R class, not this module's
      // R.
      id = com.luck.picture.lib.R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // mapTopBar is bound to the view with id map_search, not to an id named after the field.
      id = R.id.map_search;
      RelativeLayout mapTopBar = rootView.findViewById(id);
      if (mapTopBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      AutoCompleteTextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_450;
      TextView title450 = rootView.findViewById(id);
      if (title450 == null) {
        break missingId;
      }

      // Like loading, toolbar takes its id from com.luck.picture.lib's R class. The view found
      // must be a MaterialToolbar, or this assignment throws ClassCastException.
      id = com.luck.picture.lib.R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast repeats the one done for mapBody, so by this point it cannot fail.
      return new MessageActivityMapBinding((RelativeLayout) rootView, dayDesc, dayTitle, imageBack,
          locationButton, mapBody, mapLocationButton, mapScale, messageRecycle, messageTopBar,
          loading, mapView, mapTopBar, refreshLayout, search, title450, toolbar);
    }
    // Reached only by a break. For example, if map_scale is absent, the six checks before it pass,
    // id is R.id.map_scale, and the message ends with :id/map_scale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
