/*
 * Binds the question screen layout, whose root must be a ConstraintLayout. inflate inflates the
 * layout and passes the root to bind, which can also take a view inflated elsewhere. bind casts
 * the root first, then looks up six children in a fixed order and throws on the first absent one,
 * naming its ID. The binding stores the root and those six views, while headLayout is passed in
 * but not kept.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.my.R;

public final class MyActivityQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final LinearLayout llQuestionCallPhone;

  @NonNull
  public final RecyclerView rvQuestionList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvQuestionCallPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * headLayout is the same object as rootView when called from bind, and it is not stored.
   */
  public MyActivityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headLayout, @NonNull TextView toolBarTitle,
      @NonNull LinearLayout llQuestionCallPhone, @NonNull RecyclerView rvQuestionList,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvQuestionCallPhone,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolBarTitle = toolBarTitle;
    this.llQuestionCallPhone = llQuestionCallPhone;
    this.rvQuestionList = rvQuestionList;
    this.scrollView = scrollView;
    this.tvQuestionCallPhone = tvQuestionCallPhone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind needs.
    // Attaching, when requested, is done by addView afterwards.
    View root = inflater.inflate(R.layout.my_activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view that was
    // not found.
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing child can be reported.
      ConstraintLayout headLayout = (ConstraintLayout) rootView;

      id = R.id.toolBarTitle;
      TextView toolBarTitle = rootView.findViewById(id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.ll_question_call_phone;
      LinearLayout llQuestionCallPhone = rootView.findViewById(id);
      if (llQuestionCallPhone == null) {
        break missingId;
      }

      id = R.id.rv_question_list;
      RecyclerView rvQuestionList = rootView.findViewById(id);
      if (rvQuestionList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_question_item_name;
      TextView tvQuestionCallPhone = rootView.findViewById(id);
      if (tvQuestionCallPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast here cannot fail, because the same cast already succeeded for headLayout.
      return new MyActivityQuestionBinding((ConstraintLayout) rootView, headLayout, toolBarTitle,
          llQuestionCallPhone, rvQuestionList, scrollView, tvQuestionCallPhone, toolbar);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
