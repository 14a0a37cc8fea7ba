/*
 * Binds the message_adapter_content_video layout, a FrameLayout root holding an image view, a
 * duration text view and a play image view. inflate inflates the layout and calls bind, which
 * resolves the three children in a fixed order. A missing child ends in a NullPointerException
 * naming its resource.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class MessageAdapterContentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentImageIv;

  @NonNull
  public final AppCompatTextView videoDurationTv;

  @NonNull
  public final ImageView videoPlayBtn;

  /**
   * Private, so bind is the only path to an instance and every field is a view that was found.
   */
  private MessageAdapterContentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView contentImageIv, @NonNull AppCompatTextView videoDurationTv,
      @NonNull ImageView videoPlayBtn) {
    this.rootView = rootView;
    this.contentImageIv = contentImageIv;
    this.videoDurationTv = videoDurationTv;
    this.videoPlayBtn = videoPlayBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters without adding the view;
    // attachToParent true then relies on addView and a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides the report: with video_duration_tv and video_play_btn both absent, the
    // break comes at video_duration_tv and that name is thrown.
    missingId: {
      id = R.id.content_image_iv;
      // findViewById returns the type of the local it is assigned to; a view with this ID but a
      // different class fails with ClassCastException on assignment.
      ImageView contentImageIv = rootView.findViewById(id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      AppCompatTextView videoDurationTv = rootView.findViewById(id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      ImageView videoPlayBtn = rootView.findViewById(id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      return new MessageAdapterContentVideoBinding((FrameLayout) rootView, contentImageIv,
          videoDurationTv, videoPlayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
