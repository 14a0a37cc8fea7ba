/*
 * Binds the face panel layout, a LinearLayout root that must contain a FaceGroupIcon, an
 * EmojiIndicatorView, an inner LinearLayout container and a ViewPager. Inflation always ends in
 * bind, which looks up the four children in a fixed order inside nested checks. The binding is
 * built only when all four are found. A single id variable records the lookup in progress, so any
 * failure reaches one shared throw that names exactly the view that was missing.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.generated.android.resources.values.LayoutIds;
import app.generated.android.resources.values.ViewIdRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.component.face.EmojiIndicatorView;
import com.tencent.qcloud.tim.uikit.component.face.FaceGroupIcon;


public final class FragmentFaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentFaceBinding(@NonNull LinearLayout rootView, @NonNull FaceGroupIcon faceGroupIcon,
      @NonNull EmojiIndicatorView emojiIndicator, @NonNull LinearLayout faceContainer,
      @NonNull ViewPager faceViewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout parameters here, while attaching stays under the
    // explicit addView below.
    View root = inflater.inflate(LayoutIds.fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    // id of the view looked up last, reported when it is missing
    int id = ViewIdRes.face_group_icon;
    // Each lookup runs only after the previous one succeeded, so the first missing view ends the
    // chain.
    FaceGroupIcon faceGroupIcon = rootView.findViewById(id);
    if (faceGroupIcon != null) {

    id = ViewIdRes.emoji_indicator;
    EmojiIndicatorView emojiIndicator = rootView.findViewById(id);
    if (emojiIndicator != null) {

    id = ViewIdRes.face_container;
    LinearLayout faceContainer = rootView.findViewById(id);
    if (faceContainer != null) {

    id = ViewIdRes.face_view_pager;
    ViewPager faceViewPager = rootView.findViewById(id);
    if (faceViewPager != null) {
      // Reached only when all four lookups returned non-null views.
      return new FragmentFaceBinding((LinearLayout) rootView, faceGroupIcon, emojiIndicator,
          faceContainer, faceViewPager);
    }
    }
    }
    }
    // Example: if the icon and the indicator are found but the container is not, id still holds
    // face_container, so the message names that view and the pager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
