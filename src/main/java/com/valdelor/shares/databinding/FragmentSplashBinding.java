/*
 * Binds the views of the fragment_splash layout: a Chronometer from the common widget package, an
 * ImageView, an ExoPlayer PlayerView and a plain View. The ConstraintLayout root is also exposed
 * as the container field. inflate builds the tree and calls bind, which looks up the four child
 * views in order and throws NullPointerException naming the first one that is absent.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valdelor.common.meett.widget.Chronometer;
import com.valdelor.shares.R;

public final class FragmentSplashBinding implements ViewBinding {

  public final Chronometer btnSkip;

  public final ConstraintLayout container;

  public final ImageView ivSplash;

  public final PlayerView playerView;

  public final View statusBar;

  private final ConstraintLayout rootView;

  private FragmentSplashBinding(ConstraintLayout rootView, Chronometer btnSkip,
      ConstraintLayout container, ImageView ivSplash, PlayerView playerView, View statusBar) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.container = container;
    this.ivSplash = ivSplash;
    this.playerView = playerView;
    this.statusBar = statusBar;
  }

  public static FragmentSplashBinding bind(View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_skip;
      Chronometer btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      // container is not looked up by id: it is the root itself, so container and getRoot() return
      // the same object. The cast runs before the later lookups, so a root that is not a
      // ConstraintLayout fails here with ClassCastException once btn_skip has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_splash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same reference.
      return new FragmentSplashBinding((ConstraintLayout) rootView, btnSkip, container, ivSplash,
          playerView, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentSplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the next lines when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
