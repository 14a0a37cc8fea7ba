/*
 * Binds a small order item layout whose root is a MaterialCardView containing one text view. The
 * root appears both as rootView and cardView; bind() requires only orderText to be found by id.
 */
package com.valdelor.common.databinding;

import app.res.common.AppIds;
import app.res.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


/**
 * 通用_布局_项目_次序_小
 */
public final class CommonLayoutItemOrderThemeSmallBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final MaterialCardView cardView;

  public final AppCompatTextView orderText;

  private CommonLayoutItemOrderThemeSmallBinding(MaterialCardView rootView,
      MaterialCardView cardView, AppCompatTextView orderText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.orderText = orderText;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static CommonLayoutItemOrderThemeSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLayoutItemOrderThemeSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(AppResources.layoutCommonLayoutItemOrderThemeSmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLayoutItemOrderThemeSmallBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-card root throws ClassCastException before
      // the id check; id needs no value yet since no break precedes its assignment.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = AppIds.orderText;
      AppCompatTextView orderText = rootView.findViewById(id);
      if (orderText == null) {
        break missingId;
      }

      return new CommonLayoutItemOrderThemeSmallBinding((MaterialCardView) rootView, cardView,
          orderText);
    }
    // Reached only when orderText is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
