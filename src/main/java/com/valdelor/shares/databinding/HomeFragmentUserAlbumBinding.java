/*
 * Binds the user album layout: a toolbar, a refresh layout wrapping a RecyclerView, a progress bar
 * and an error text, with a ConstraintLayout root. inflate builds the layout and calls bind. bind
 * casts the root first and then checks five child ids in order, throwing for the first one
 * missing. The root is also exposed as the container field, so both names refer to one view.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeFragmentUserAlbumBinding implements ViewBinding {

    /**
     * The root view itself, cast in bind, not a separate child.
     */
    public final ConstraintLayout container;

    public final AppCompatTextView error;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final MaterialToolbar toolbar;

    /**
     * Returned by getRoot. This is the same instance as container.
     */
    private final ConstraintLayout rootView;

    private HomeFragmentUserAlbumBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout container, @NonNull final AppCompatTextView error,
            @NonNull final ProgressBar progressBar, @NonNull final RecyclerView recyclerView,
            @NonNull final SmartRefreshLayout refreshLayout, @NonNull final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.error = error;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static HomeFragmentUserAlbumBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException before any id is checked. This differs from the search binding,
            // where two lookups come first.
            final ConstraintLayout container = (ConstraintLayout) rootView;
            // id is updated before each lookup, so on failure it names that view. For example, if
            // only the toolbar is missing, the first four checks pass and the message carries
            // R.id.toolbar's name.
            id = R.id.error;
            final AppCompatTextView error = rootView.findViewById(id);
            if (error != null) {
                id = R.id.progressBar;
                final ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    id = R.id.recyclerView;
                    final RecyclerView recyclerView = rootView.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.refreshLayout;
                        final SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                        if (refreshLayout != null) {
                            id = R.id.toolbar;
                            final MaterialToolbar toolbar = rootView.findViewById(id);
                            if (toolbar != null) {
                                // The root is cast again here, giving the same object that was
                                // stored in container.
                                return new HomeFragmentUserAlbumBinding((ConstraintLayout) rootView,
                                        container, error, progressBar, recyclerView, refreshLayout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It converts the id to its resource name for
        // the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }

    @NonNull
    public static HomeFragmentUserAlbumBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentUserAlbumBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned and bound. The
        // parent still supplies the layout params.
        final View root = inflater.inflate(R.layout.home_fragment_user_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
