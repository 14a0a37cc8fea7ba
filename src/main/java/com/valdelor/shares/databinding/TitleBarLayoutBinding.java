/*
 * Binds the title bar layout. inflate builds the view tree, optionally adds it to a parent and
 * hands the root to bind. bind looks up the title, the left group with its icon, image and text,
 * and the right group with its icon and text, and stops at the first one that is absent. The root
 * is cast to ConstraintLayout, so only a tree with that root type can be bound.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView pageTitle;

  /**
   * Same object as rootView: bind takes it from the cast root rather than from an id lookup.
   */
  public final ConstraintLayout pageTitleLayout;

  public final LinearLayout pageTitleLeftGroup;

  public final ImageView pageTitleLeftIcon;

  public final ImageView pageTitleLeftImg;

  public final AppCompatTextView pageTitleLeftText;

  public final LinearLayout pageTitleRightGroup;

  public final ImageView pageTitleRightIcon;

  public final AppCompatTextView pageTitleRightText;

  private TitleBarLayoutBinding(ConstraintLayout rootView, AppCompatTextView pageTitle,
      ConstraintLayout pageTitleLayout, LinearLayout pageTitleLeftGroup, ImageView pageTitleLeftIcon,
      ImageView pageTitleLeftImg, AppCompatTextView pageTitleLeftText,
      LinearLayout pageTitleRightGroup, ImageView pageTitleRightIcon,
      AppCompatTextView pageTitleRightText) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.pageTitleLayout = pageTitleLayout;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftImg = pageTitleLeftImg;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightText = pageTitleRightText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleBarLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  public static TitleBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and adding by
    // hand afterwards keeps the inflated view, not parent, as the root passed to bind. For this
    // reason attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleBarLayoutBinding bind(View rootView) {
    int id;
    // A failed lookup leaves this block with id still set to the view just tried, so the exception
    // below can name it.
    missingId: {
      id = R.id.page_title;
      AppCompatTextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      // This cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // here, before any missing-view error can be raised.
      ConstraintLayout pageTitleLayout = (ConstraintLayout) rootView;

      id = R.id.page_title_left_group;
      LinearLayout pageTitleLeftGroup = rootView.findViewById(id);
      if (pageTitleLeftGroup == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = rootView.findViewById(id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_img;
      ImageView pageTitleLeftImg = rootView.findViewById(id);
      if (pageTitleLeftImg == null) {
        break missingId;
      }

      id = R.id.page_title_left_text;
      AppCompatTextView pageTitleLeftText = rootView.findViewById(id);
      if (pageTitleLeftText == null) {
        break missingId;
      }

      id = R.id.page_title_right_group;
      LinearLayout pageTitleRightGroup = rootView.findViewById(id);
      if (pageTitleRightGroup == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = rootView.findViewById(id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.page_title_right_text;
      AppCompatTextView pageTitleRightText = rootView.findViewById(id);
      if (pageTitleRightText == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((ConstraintLayout) rootView, pageTitle, pageTitleLayout,
          pageTitleLeftGroup, pageTitleLeftIcon, pageTitleLeftImg, pageTitleLeftText,
          pageTitleRightGroup, pageTitleRightIcon, pageTitleRightText);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, a missing
    // left image gives a message ending in that view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
