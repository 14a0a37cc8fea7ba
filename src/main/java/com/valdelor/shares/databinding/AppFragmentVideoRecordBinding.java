/*
 * Binds the app_fragment_video_record layout to fifteen typed child views plus a ConstraintLayout
 * root. It mixes platform widgets (SurfaceView, VideoView, Chronometer, ImageView) with AppCompat
 * and Material ones. bind checks each child by id in field order and casts it to the declared
 * type. Either inflate overload builds the view tree and delegates to bind, so every binding this
 * class returns has all fields set. The first absent id ends the lookup and surfaces as a
 * NullPointerException carrying that id's resource name.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valdelor.shares.R;

public final class AppFragmentVideoRecordBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; its ConstraintLayout type comes from the cast in
     * bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageView although named like a button, so the view under btn_switch only needs to
     * be an ImageView or a subclass.
     */
    public final ImageView btnSwitch;

    /**
     * completeBtn and resetBtn are AppCompatTextView, so changing either in the layout to a class
     * that does not extend AppCompatTextView breaks the cast in bind.
     */
    public final AppCompatTextView completeBtn;

    public final LinearLayout layoutBeaut;

    public final LinearLayout layoutPlay;

    public final LinearLayout layoutRecord;

    public final LinearLayout layoutTop;

    public final AppCompatTextView noticeMsg;

    public final AppCompatSeekBar recordBar;

    public final ImageView recordBtn;

    /**
     * Declared as the platform Chronometer, so the record_msg entry in the layout must be a
     * Chronometer or a subclass.
     */
    public final Chronometer recordMsg;

    public final AppCompatTextView resetBtn;

    /**
     * Required even when hidden: findViewById finds views regardless of visibility, so a gone view
     * still satisfies bind.
     */
    public final SurfaceView surfaceView;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tvEndTime;

    /**
     * The id for this field is videoView in camelCase, unlike the snake_case ids of the rest.
     * Renaming it in the layout requires the same change in bind.
     */
    public final VideoView videoView;

    /**
     * Only bind calls this, after all fifteen lookups succeed. The argument order in bind must
     * follow this parameter order, since several parameters share a type.
     */
    private AppFragmentVideoRecordBinding(ConstraintLayout rootView,
            ImageView btnSwitch, AppCompatTextView completeBtn,
            LinearLayout layoutBeaut, LinearLayout layoutPlay,
            LinearLayout layoutRecord, LinearLayout layoutTop,
            AppCompatTextView noticeMsg, AppCompatSeekBar recordBar,
            ImageView recordBtn, Chronometer recordMsg,
            AppCompatTextView resetBtn, SurfaceView surfaceView,
            MaterialToolbar toolbar, AppCompatTextView tvEndTime,
            VideoView videoView) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.completeBtn = completeBtn;
        this.layoutBeaut = layoutBeaut;
        this.layoutPlay = layoutPlay;
        this.layoutRecord = layoutRecord;
        this.layoutTop = layoutTop;
        this.noticeMsg = noticeMsg;
        this.recordBar = recordBar;
        this.recordBtn = recordBtn;
        this.recordMsg = recordMsg;
        this.resetBtn = resetBtn;
        this.surfaceView = surfaceView;
        this.toolbar = toolbar;
        this.tvEndTime = tvEndTime;
        this.videoView = videoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AppFragmentVideoRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppFragmentVideoRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with parent but not attached, so the root's layout params fit parent. Attaching
        // is a separate step that needs a non-null parent.
        View root = inflater.inflate(R.layout.app_fragment_video_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a ConstraintLayout whose subtree holds all fifteen ids. A view that
     * merely contains such a layout fails the final cast.
     */
    public static AppFragmentVideoRecordBinding bind(View rootView) {
        int id;
        // id is overwritten before every lookup, so on an early break it holds exactly the id that
        // came back null.
        missingId: {
            id = R.id.btn_switch;
            ImageView btnSwitch = (ImageView) rootView.findViewById(id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.complete_btn;
            AppCompatTextView completeBtn = (AppCompatTextView) rootView.findViewById(id);
            if (completeBtn == null) {
                break missingId;
            }

            id = R.id.layout_beaut;
            LinearLayout layoutBeaut = (LinearLayout) rootView.findViewById(id);
            if (layoutBeaut == null) {
                break missingId;
            }

            id = R.id.layout_play;
            LinearLayout layoutPlay = (LinearLayout) rootView.findViewById(id);
            if (layoutPlay == null) {
                break missingId;
            }

            id = R.id.layout_record;
            LinearLayout layoutRecord = (LinearLayout) rootView.findViewById(id);
            if (layoutRecord == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = (LinearLayout) rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.notice_msg;
            AppCompatTextView noticeMsg = (AppCompatTextView) rootView.findViewById(id);
            if (noticeMsg == null) {
                break missingId;
            }

            id = R.id.record_bar;
            AppCompatSeekBar recordBar = (AppCompatSeekBar) rootView.findViewById(id);
            if (recordBar == null) {
                break missingId;
            }

            id = R.id.record_btn;
            ImageView recordBtn = (ImageView) rootView.findViewById(id);
            if (recordBtn == null) {
                break missingId;
            }

            id = R.id.record_msg;
            Chronometer recordMsg = (Chronometer) rootView.findViewById(id);
            if (recordMsg == null) {
                break missingId;
            }

            id = R.id.reset_btn;
            AppCompatTextView resetBtn = (AppCompatTextView) rootView.findViewById(id);
            if (resetBtn == null) {
                break missingId;
            }

            // The lookups continue in field order. If surface_view is missing, the eleven lookups
            // before it have already succeeded and the remaining three are skipped.
            id = R.id.surface_view;
            SurfaceView surfaceView = (SurfaceView) rootView.findViewById(id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            AppCompatTextView tvEndTime = (AppCompatTextView) rootView.findViewById(id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = (VideoView) rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when no break happened.
            return new AppFragmentVideoRecordBinding((ConstraintLayout) rootView, btnSwitch,
                    completeBtn, layoutBeaut, layoutPlay, layoutRecord, layoutTop, noticeMsg,
                    recordBar, recordBtn, recordMsg, resetBtn, surfaceView, toolbar, tvEndTime,
                    videoView);
        }
        // getResourceName converts the integer id to its package:type/entry form for the message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
