/*
 * Binds a picker frame whose root FrameLayout also serves as the picker container and must hold a
 * child content frame. Inflation always ends in bind, which rejects a layout that lacks that
 * frame.
 */
package com.valdelor.common.databinding;

import app.res.common.Ids;
import app.res.common.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;


public final class LayoutBasepickerviewBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout contentFrame;

    public final FrameLayout pickerContainer;

    private LayoutBasepickerviewBinding(FrameLayout rootView, FrameLayout contentFrame,
            FrameLayout pickerContainer) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.pickerContainer = pickerContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutBasepickerviewBinding bind(View rootView) {
        int id = Ids.content_frame;
        FrameLayout contentFrame = rootView.findViewById(id);
        // getResourceName supplies the resource's full name, so a layout without the frame reports
        // exactly which ID it lacked.
        if (contentFrame == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This is the same object as rootView, so pickerContainer and getRoot() can be used
        // interchangeably.
        FrameLayout pickerContainer = (FrameLayout) rootView;

        return new LayoutBasepickerviewBinding((FrameLayout) rootView, contentFrame, pickerContainer);
    }

    public static LayoutBasepickerviewBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static LayoutBasepickerviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.layout_basepickerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
