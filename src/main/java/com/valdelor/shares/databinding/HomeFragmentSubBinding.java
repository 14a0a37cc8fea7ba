/*
 * Binds the views of the sub-fragment layout: an error text, a progress bar and a
 * RecyclerViewAtViewPager, all inside a FrameLayout root. inflate creates the layout without
 * attaching it, optionally adds it to a parent, and then calls bind. bind resolves the three
 * children in order and throws NullPointerException with the resource name of the first one that
 * is missing.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.valdelor.common.meett.widget.recyclerViewAtViewPager.RecyclerViewAtViewPager;
import com.valdelor.shares.R;

public final class HomeFragmentSubBinding implements ViewBinding {

    public final AppCompatTextView error;

    public final ProgressBar progressBar;

    public final RecyclerViewAtViewPager recyclerView;

    /**
     * The inflated root. bind casts it to FrameLayout, so any other root type throws
     * ClassCastException.
     */
    private final FrameLayout rootView;

    private HomeFragmentSubBinding(@NonNull final FrameLayout rootView,
            @NonNull final AppCompatTextView error, @NonNull final ProgressBar progressBar,
            @NonNull final RecyclerViewAtViewPager recyclerView) {
        this.rootView = rootView;
        this.error = error;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HomeFragmentSubBinding bind(@NonNull final View rootView) {
        int id;
        // Never broken out of. A failed check falls through to the throw below, with id left at
        // the failing lookup. For example, if the progress bar is missing, id is R.id.progressBar.
        missingId:
        {
            id = R.id.error;
            final AppCompatTextView error = rootView.findViewById(id);
            if (error != null) {
                id = R.id.progressBar;
                final ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    final RecyclerViewAtViewPager recyclerView = rootView.findViewById(id);
                    if (recyclerView != null) {
                        // The root is cast only here, after all three lookups succeed. A missing
                        // child is therefore reported before a wrong root type.
                        return new HomeFragmentSubBinding((FrameLayout) rootView, error, progressBar,
                                recyclerView);
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static HomeFragmentSubBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentSubBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing false keeps the return value as the inflated root, which bind needs. Attaching
        // is done by hand below.
        final View root = inflater.inflate(R.layout.home_fragment_sub, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
