/*
 * Builds a view binding for the camera capture layout, which holds a FrameLayout root and five
 * required children. Both inflate overloads end in bind, and bind can also be called on a view
 * tree that already exists. bind looks up each child by id in a fixed order, from captureLayout
 * through videoView, and throws on the first one it cannot find. Only a fully resolved tree
 * produces a binding, and callers reach the tree through getRoot.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import com.tencent.qcloud.tim.uikit.LayoutIds;
import com.tencent.qcloud.tim.uikit.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.message.presentation.camera.ui.CaptureLayout;
import com.valdelor.shares.message.presentation.camera.ui.FoucsView;

public final class ChatInputCameraViewBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; getRoot returns it as its narrower FrameLayout type.
   */
  @NonNull
  public final FrameLayout rootView;

  public ChatInputCameraViewBinding(@NonNull FrameLayout rootView,
      @NonNull CaptureLayout captureLayout, @NonNull FoucsView foucsView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgOk, @NonNull VideoView videoView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false lets it derive the root's layout params from that
    // container without adding it; adding is left to the flag check below.
    View root = inflater.inflate(LayoutIds.chatInputCameraView, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputCameraViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the missing
    // view; for example, if captureLayout resolves but foucsView does not, the thrown message
    // names the foucsView id.
    missingId: {
      id = ViewIdRes.captureLayout;
      CaptureLayout captureLayout = rootView.findViewById(id);
      if (captureLayout == null) {
        break missingId;
      }

      id = ViewIdRes.foucsView;
      FoucsView foucsView = rootView.findViewById(id);
      if (foucsView == null) {
        break missingId;
      }

      id = ViewIdRes.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = ViewIdRes.imgOk;
      ImageView imgOk = rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      id = ViewIdRes.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // FrameLayout, otherwise a ClassCastException is thrown.
      return new ChatInputCameraViewBinding((FrameLayout) rootView, captureLayout, foucsView,
          imgDelete, imgOk, videoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
