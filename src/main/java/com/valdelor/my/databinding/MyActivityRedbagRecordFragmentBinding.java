/*
 * Wraps the my_activity_redbag_record_fragment layout, whose root is a SmartRefreshLayout. It
 * exposes an avatar ShapeableImageView, a RecyclerView, four TextViews and the refresh layout as
 * final fields. inflate builds the tree and passes its root to bind. bind looks up the avatar and
 * the list, reuses the root as refreshLayout, then finds the ninth to twelfth texts before calling
 * the constructor. As a result, rootView and refreshLayout reference the same object.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.my.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class MyActivityRedbagRecordFragmentBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final RecyclerView fragmentRecordList;

  /**
   * Same instance as rootView; bind sets it from the root rather than finding it by ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  public MyActivityRedbagRecordFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull RecyclerView fragmentRecordList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView ninthText,
      @NonNull TextView tenthText, @NonNull TextView eleventhText, @NonNull TextView twelfthText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.fragmentRecordList = fragmentRecordList;
    this.refreshLayout = refreshLayout;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityRedbagRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityRedbagRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_activity_redbag_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityRedbagRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fragment_record_list;
      RecyclerView fragmentRecordList = rootView.findViewById(id);
      if (fragmentRecordList == null) {
        break missingId;
      }

      // The root view doubles as the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The root cast sits between lookups. So a root that is not a SmartRefreshLayout throws
      // ClassCastException once avatar_image and fragment_record_list are found, before ninth_text
      // and the later IDs are checked.
      id = R.id.ninth_text;
      TextView ninthText = rootView.findViewById(id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = rootView.findViewById(id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.eleventh_text;
      TextView eleventhText = rootView.findViewById(id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.twelfth_text;
      TextView twelfthText = rootView.findViewById(id);
      if (twelfthText == null) {
        break missingId;
      }

      return new MyActivityRedbagRecordFragmentBinding((SmartRefreshLayout) rootView, avatarImage,
          fragmentRecordList, refreshLayout, ninthText, tenthText, eleventhText, twelfthText);
    }
    // id still holds the failed lookup, for example R.id.eleventh_text if only that view is
    // absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
