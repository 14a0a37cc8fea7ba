/*
 * Binds a map screen layout with a RelativeLayout root to typed references for its toolbar, back
 * button, search field, map view and container, list, progress bar, status views, images and
 * action button. inflate inflates the layout and passes its root to bind. bind resolves fifteen
 * children by id in a fixed order and throws with the resource name of the first one missing.
 * Several fields have names unlike the ids they are filled from, so the constructor's mapping is
 * the reference for which view each field holds.
 */
package com.valdelor.message.databinding;

import app.resources.message.MessageLayoutIds;
import app.resources.message.MessageViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;


public final class MessageActivityMapBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView adTitle;

    public final TextView adSubtitle;

    public final ImageView bmapCenterIcon;

    public final MaterialButton btnSend;

    public final ImageButton backButton;

    public final ImageView iconView;

    public final RecyclerView list;

    public final ProgressBar loading;

    public final MapView mMapView;

    public final RelativeLayout mapholder;

    public final SmartRefreshLayout refreshLayout;

    public final AutoCompleteTextView searchView;

    public final TextView status;

    public final MaterialToolbar toolbar;

    /**
     * Parameters map to differently named fields: titleText to adTitle, subtitleText to
     * adSubtitle, imageView to bmapCenterIcon, actionButton to btnSend, iconImage to iconView,
     * recyclerView to list, progressBar to loading, mapView to mMapView, mapContainer to
     * mapholder, searchInput to searchView and statusText to status. Several parameters share a
     * type, so swapped arguments would still compile; keep the order in step with the call in
     * bind.
     */
    public MessageActivityMapBinding(RelativeLayout rootView, TextView titleText,
            TextView subtitleText, ImageView imageView, MaterialButton actionButton,
            RelativeLayout errorLayout, ImageButton backButton, ImageView iconImage,
            RecyclerView recyclerView, ConstraintLayout statusLayout, ProgressBar progressBar,
            MapView mapView, RelativeLayout mapContainer, SmartRefreshLayout refreshLayout,
            AutoCompleteTextView searchInput, TextView statusText, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adTitle = titleText;
        this.adSubtitle = subtitleText;
        this.bmapCenterIcon = imageView;
        this.btnSend = actionButton;
        this.backButton = backButton;
        this.iconView = iconImage;
        this.list = recyclerView;
        this.loading = progressBar;
        this.mMapView = mapView;
        this.mapholder = mapContainer;
        this.refreshLayout = refreshLayout;
        this.searchView = searchInput;
        this.status = statusText;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MessageActivityMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageActivityMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflating against the parent without attaching gives the root its layout params while
        // still returning the root itself, which bind needs.
        View root = inflater.inflate(MessageLayoutIds.messageActivityMap, parent, false);
        if (attachToRoot) {
            // A null parent with attachToRoot true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout. With a null root, the first findViewById throws before
     * any id can be reported.
     */
    public static MessageActivityMapBinding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Lookup order decides which id is reported when several are missing. For example, with
        // both mapView and toolbar absent, id is left at MessageViewIds.mapView.
        missingId: {
            id = MessageViewIds.mapTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = MessageViewIds.mapSubtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = MessageViewIds.mapImage;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = MessageViewIds.actionButton;
            MaterialButton actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            // No lookup is done here; the root is cast in place. A root that is not a
            // RelativeLayout therefore throws ClassCastException once the four earlier lookups
            // have passed.
            RelativeLayout errorLayout = (RelativeLayout) rootView;

            id = MessageViewIds.backButton;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = MessageViewIds.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = MessageViewIds.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = MessageViewIds.statusLayout;
            ConstraintLayout statusLayout = rootView.findViewById(id);
            if (statusLayout == null) {
                break missingId;
            }

            id = MessageViewIds.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = MessageViewIds.mapView;
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            id = MessageViewIds.mapContainer;
            RelativeLayout mapContainer = rootView.findViewById(id);
            if (mapContainer == null) {
                break missingId;
            }

            id = MessageViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = MessageViewIds.searchInput;
            AutoCompleteTextView searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = MessageViewIds.mapStatusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = MessageViewIds.toolbar;
            MaterialToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. The root cast repeats the
            // one made for errorLayout, so it cannot fail at this point.
            return new MessageActivityMapBinding((RelativeLayout) rootView, titleText, subtitleText,
                    imageView, actionButton, errorLayout, backButton, iconImage, recyclerView,
                    statusLayout, progressBar, mapView, mapContainer, refreshLayout, searchInput,
                    statusText, toolbar);
        }
        // getResourceName turns the id into its resource name for the message, and it throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
