/*
 * Binds the splash layout: a FrameLayout root holding a skip control and a splash image. Either
 * inflate method builds the layout and passes its root to bind. bind finds both children by ID and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.Chronometer;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Chronometer btnSkip;

  @NonNull
  public final ImageView splashImage;

  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull Chronometer btnSkip,
      @NonNull ImageView splashImage) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root. A true attachToParent
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(com.valdelor.shares.R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // btnSkip is checked before splashImage, so if both are missing the error names only btnSkip's
    // ID.
    missingId: {
      id = 2131362001;
      Chronometer btnSkip = (Chronometer) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = 2131362409;
      ImageView splashImage = (ImageView) rootView.findViewById(id);
      if (splashImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children were found.
      return new ActivitySplashBinding((FrameLayout) rootView, btnSkip, splashImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
