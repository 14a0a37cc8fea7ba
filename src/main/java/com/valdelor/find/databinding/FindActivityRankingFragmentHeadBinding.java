/*
 * Wraps the ranking header layout and exposes its root, avatar, name and score views, plus a
 * nested binding for the sex-info subtree, as final fields. inflate() builds the view tree and
 * hands it to bind(). bind() looks up each required child by ID in a fixed order and either builds
 * the binding or throws, naming the first ID it could not find. Callers reach the sex-info
 * children through sexInfoBinding rather than through direct fields.
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdelor.common.databinding.CommonSexViewBinding;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindActivityRankingFragmentHeadBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView avatarView;

  public final TextView nameTextView;

  public final TextView scoreTextView;

  /**
   * Built by CommonSexViewBinding.bind() over the sex_info subtree as soon as that view is found,
   * before the remaining lookups run.
   */
  public final CommonSexViewBinding sexInfoBinding;

  // infoTextView and tipTextView are required by bind() but not kept.
  public FindActivityRankingFragmentHeadBinding(ConstraintLayout rootView,
      ImageView avatarView, CommonSexViewBinding sexInfoBinding,
      TextView infoTextView, TextView nameTextView,
      TextView scoreTextView, TextView tipTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.sexInfoBinding = sexInfoBinding;
    this.nameTextView = nameTextView;
    this.scoreTextView = scoreTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindActivityRankingFragmentHeadBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; this overload never
    // attaches.
    return inflate(inflater, null, false);
  }

  public static FindActivityRankingFragmentHeadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the attach flag is false; the explicit
    // addView does any attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.find_activity_ranking_fragment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindActivityRankingFragmentHeadBinding bind(View rootView) {
    // Always holds the ID of the latest lookup, so after a break the exception names exactly the
    // first missing view.
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.sex_info;
      View sexInfo = rootView.findViewById(id);
      if (sexInfo == null) {
        break missingId;
      }
      CommonSexViewBinding sexInfoBinding = CommonSexViewBinding.bind(sexInfo);

      id = R.id.infoTextView;
      TextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = rootView.findViewById(id);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = rootView.findViewById(id);
      if (tipTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds, so a root of
      // another type throws ClassCastException instead of the missing-ID exception.
      return new FindActivityRankingFragmentHeadBinding((ConstraintLayout) rootView, avatarView,
          sexInfoBinding, infoTextView, nameTextView, scoreTextView, tipTextView);
    }
    // Example: if avatarView is found but sex_info is not, id still equals R.id.sex_info, and the
    // message ends with that ID's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
