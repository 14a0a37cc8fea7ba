/*
 * Binds the ranking list item layout and keeps only its ConstraintLayout root, so callers reach
 * the children through getRoot(). bind() checks that the avatar, name, rank and score views exist,
 * in that order, and throws naming the first one missing; inflate() builds the tree and routes it
 * through the same check.
 */
package com.valdelor.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.valdelor.find.R;

public final class FindActivityRankingFragmentItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  // The child views are required by bind() but not kept.
  public FindActivityRankingFragmentItemBinding(ConstraintLayout rootView,
      ImageView avatarView, TextView nameTextView,
      TextView rankTextView, TextView scoreTextView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FindActivityRankingFragmentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FindActivityRankingFragmentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is left to
    // addView, so a null parent works only while attachToParent is false.
    View root = inflater.inflate(R.layout.find_activity_ranking_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FindActivityRankingFragmentItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.rankTextView;
      TextView rankTextView = rootView.findViewById(id);
      if (rankTextView == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = rootView.findViewById(id);
      if (scoreTextView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type fails here with
      // ClassCastException.
      return new FindActivityRankingFragmentItemBinding((ConstraintLayout) rootView, avatarView,
          nameTextView, rankTextView, scoreTextView);
    }
    // Example: with avatar and name present but rankTextView absent, id was last set to
    // R.id.rankTextView, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
