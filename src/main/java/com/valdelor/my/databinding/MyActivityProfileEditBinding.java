/*
 * Binds the profile edit screen, a LinearLayout root holding a submit button, a toolbar and a
 * content view. bind finds the content view by R.id.content and binds it through
 * MyActivityProfileContentBinding.bind, nesting that binding in the content field. Failures come
 * from two levels. A missing button, toolbar or content view throws here. A child missing inside
 * the content view throws from the nested bind, naming that child's ID.
 */
package com.valdelor.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.my.R;

public final class MyActivityProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditSubmit;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nested binding for the view with ID content. Its own rootView is that view, not this binding's
   * root.
   */
  @NonNull
  public final MyActivityProfileContentBinding content;

  public MyActivityProfileEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditSubmit, @NonNull MaterialToolbar toolbar,
      @NonNull MyActivityProfileContentBinding content) {
    this.rootView = rootView;
    this.btnEditSubmit = btnEditSubmit;
    this.toolbar = toolbar;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. The parent, if any, gets the
    // root through addView afterwards.
    View root = inflater.inflate(R.layout.my_activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityProfileEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEditSubmit;
      MaterialButton btnEditSubmit = rootView.findViewById(id);
      if (btnEditSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View, because MyActivityProfileContentBinding.bind does its own cast
      // to ConstraintLayout and its own child checks.
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Runs only after the content view is found, so the nested bind never receives null. Its
      // exceptions propagate unchanged out of this method.
      MyActivityProfileContentBinding binding_content = MyActivityProfileContentBinding.bind(content);

      // The root cast throws ClassCastException if the layout root is not a LinearLayout. This
      // happens only after all lookups, including the nested ones, have succeeded.
      return new MyActivityProfileEditBinding((LinearLayout) rootView, btnEditSubmit, toolbar,
          binding_content);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
