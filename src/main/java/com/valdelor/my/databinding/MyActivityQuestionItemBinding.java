/*
 * Binds the question item layout, a LinearLayout root with one required TextView. bind throws,
 * naming tv_question_item_name, if that view is absent, and the binding exposes only the root.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdelor.my.R;

public final class MyActivityQuestionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The text view must be passed and non-null, but only the root is stored.
   */
  public MyActivityQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionItemName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root rather than the parent, then
    // adds it to the parent separately when asked.
    View root = inflater.inflate(R.layout.my_activity_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityQuestionItemBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup sets id first, so a break reports tv_question_item_name in the exception.
    missingId: {
      id = R.id.tv_question_item_name;
      TextView tvQuestionItemName = rootView.findViewById(id);
      if (tvQuestionItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. The cast runs only
      // after the text view has been found.
      return new MyActivityQuestionItemBinding((LinearLayout) rootView, tvQuestionItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
