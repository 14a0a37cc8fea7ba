/*
 * Binds a list item layout: a ConstraintLayout root holding an icon and two text views. inflate
 * builds the layout and passes its root to bind. bind checks all three children by ID before
 * building the binding, and throws a NullPointerException naming the first one absent. The
 * binding's only field is the root.
 */
package com.valdelor.shares.databinding;

import com.vivo.push.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class MassageActivityMapPickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MassageActivityMapPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView address, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MassageActivityMapPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MassageActivityMapPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a RecyclerView-style container passes itself as parent with attachToParent false, the
    // root gets that parent's layout params without being added. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(2131558589, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MassageActivityMapPickerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362334;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362772;
      TextView address = (TextView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      // The title ID is read from the imported R class rather than from this package's own R. The
      // layout's title view must carry exactly that ID, or this lookup returns null.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MassageActivityMapPickerItemBinding((ConstraintLayout) rootView, icon, address,
          title);
    }
    // Converts the missing ID to its resource name so the error message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
