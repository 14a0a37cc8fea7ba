/*
 * Gives typed access to the message_adapter_item_star layout, a ConstraintLayout root that also
 * serves as layoutMsg, with a Barrier, two shapeable image views, a play icon and four text views.
 * inflate inflates the layout and passes the root to bind. bind resolves each child in a fixed
 * order and reaches the private constructor only when all are present; the first absent child
 * aborts with a NullPointerException naming its resource.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.valdelor.shares.R;

public final class MessageAdapterItemStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn view, yet bind requires it like the
   * others.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView chatCommentTv;

  @NonNull
  public final AppCompatTextView chatTimeTv;

  @NonNull
  public final ShapeableImageView ivStorage;

  @NonNull
  public final ImageView ivStoragePlay;

  /**
   * Same object as the root, so getRoot and layoutMsg return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final ShapeableImageView leftUserIconView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * Called only from bind, after every lookup has succeeded, so no field is null.
   */
  private MessageAdapterItemStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView chatCommentTv,
      @NonNull AppCompatTextView chatTimeTv, @NonNull ShapeableImageView ivStorage,
      @NonNull ImageView ivStoragePlay, @NonNull ConstraintLayout layoutMsg,
      @NonNull ShapeableImageView leftUserIconView, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chatCommentTv = chatCommentTv;
    this.chatTimeTv = chatTimeTv;
    this.ivStorage = ivStorage;
    this.ivStoragePlay = ivStoragePlay;
    this.layoutMsg = layoutMsg;
    this.leftUserIconView = leftUserIconView;
    this.tvContent = tvContent;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_item_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemStarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Because id is reassigned just before each lookup, the value left at a break is the ID that
    // failed, which getResourceName below turns into its name.
    missingId: {
      id = R.id.barrier;
      // A view with a matching ID but another class fails with ClassCastException on this typed
      // assignment, not with the missing-view error.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chat_comment_tv;
      AppCompatTextView chatCommentTv = rootView.findViewById(id);
      if (chatCommentTv == null) {
        break missingId;
      }

      id = R.id.chat_time_tv;
      AppCompatTextView chatTimeTv = rootView.findViewById(id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ShapeableImageView ivStorage = rootView.findViewById(id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.iv_storage_play;
      ImageView ivStoragePlay = rootView.findViewById(id);
      if (ivStoragePlay == null) {
        break missingId;
      }

      // The root cast happens midway: a root that is not a ConstraintLayout throws
      // ClassCastException before left_user_icon_view, tv_content and user_name_tv are checked.
      ConstraintLayout layoutMsg = (ConstraintLayout) rootView;

      id = R.id.left_user_icon_view;
      ShapeableImageView leftUserIconView = rootView.findViewById(id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      return new MessageAdapterItemStarBinding((ConstraintLayout) rootView, barrier, chatCommentTv,
          chatTimeTv, ivStorage, ivStoragePlay, layoutMsg, leftUserIconView, tvContent, userNameTv);
    }
    // Resources turns the failed numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
