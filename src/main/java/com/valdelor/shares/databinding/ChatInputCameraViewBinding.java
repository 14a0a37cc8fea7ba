/*
 * Holds typed references to the views of the camera input layout under a FrameLayout root. Both
 * inflate overloads end in bind, which looks up five children by id in a fixed order under the
 * given root. When all five are found, it passes them with the root to the private constructor.
 * The first id not found stops the lookup and raises a NullPointerException naming that id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;
import com.valdelor.shares.message.presentation.camera.ui.CaptureLayout;
import com.valdelor.shares.message.presentation.camera.ui.FoucsView;

/** The Android view binding class that corresponds to {@code chat_input_camera_view.xml}. */
public final class ChatInputCameraViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final FoucsView fouceView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final VideoView videoPreview;

  private ChatInputCameraViewBinding(@NonNull final FrameLayout rootView,
      @NonNull final CaptureLayout captureLayout, @NonNull final FoucsView fouceView,
      @NonNull final ImageView imagePhoto, @NonNull final ImageView imageSwitch,
      @NonNull final VideoView videoPreview) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.fouceView = fouceView;
    this.imagePhoto = imagePhoto;
    this.imageSwitch = imageSwitch;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent's
    // type without attaching it; attaching is left to the addView below, done only when asked.
    View root = inflater.inflate(R.layout.chat_input_camera_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputCameraViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Breaking out of this block skips the return, so control only reaches the lines after it when
    // a lookup has failed, with id still holding the id that failed.
    missingId: {
      id = R.id.capture_layout;
      CaptureLayout captureLayout = rootView.findViewById(id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.fouce_view;
      FoucsView fouceView = rootView.findViewById(id);
      if (fouceView == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = rootView.findViewById(id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = rootView.findViewById(id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout; any other root type fails here with a
      // ClassCastException even when all five children were found.
      return new ChatInputCameraViewBinding((FrameLayout) rootView, captureLayout, fouceView,
          imagePhoto, imageSwitch, videoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
