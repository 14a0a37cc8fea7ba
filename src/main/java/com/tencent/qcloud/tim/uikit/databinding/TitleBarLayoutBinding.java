/*
 * Binds title_bar_layout, a ConstraintLayout holding a done-title text, left and right groups with
 * their icon and title views, and a middle icon and title. bind looks up each child by id in a
 * fixed order and returns a binding only when all eight are found; otherwise it throws a
 * NullPointerException naming the first missing id. inflate always routes through bind, so it
 * fails the same way.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import app.resources.tim.uikit.ids.ViewIdRes;
import app.resources.tim.uikit.ids.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public TitleBarLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull TextView doneTitleText, @NonNull ConstraintLayout doneTitleTextContent,
      @NonNull LinearLayout leftGroup, @NonNull ImageView leftIcon, @NonNull ImageView middleIcon,
      @NonNull TextView middleTitle, @NonNull LinearLayout rightGroup,
      @NonNull ImageView rightIcon, @NonNull TextView rightTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the inflated ConstraintLayout itself, which
    // bind needs as its root.
    View root = inflater.inflate(LayoutIds.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRes.done_title_text;
      TextView doneTitleText = rootView.findViewById(id);
      if (doneTitleText == null) {
        break missingId;
      }

      // doneTitleTextContent is the root view itself rather than a looked-up child, so it has no
      // id check; the cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout doneTitleTextContent = (ConstraintLayout) rootView;

      id = ViewIdRes.left_group;
      LinearLayout leftGroup = rootView.findViewById(id);
      if (leftGroup == null) {
        break missingId;
      }

      id = ViewIdRes.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIdRes.middle_icon;
      ImageView middleIcon = rootView.findViewById(id);
      if (middleIcon == null) {
        break missingId;
      }

      id = ViewIdRes.middle_title;
      TextView middleTitle = rootView.findViewById(id);
      if (middleTitle == null) {
        break missingId;
      }

      id = ViewIdRes.right_group;
      LinearLayout rightGroup = rootView.findViewById(id);
      if (rightGroup == null) {
        break missingId;
      }

      id = ViewIdRes.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIdRes.right_title;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      // The root appears twice in this call, once as root and once as doneTitleTextContent.
      return new TitleBarLayoutBinding(doneTitleTextContent, doneTitleText,
          doneTitleTextContent, leftGroup, leftIcon, middleIcon, middleTitle, rightGroup, rightIcon,
          rightTitle);
    }
    // id holds whichever lookup failed last. For example, if leftGroup was found but leftIcon was
    // not, id is left_icon, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
