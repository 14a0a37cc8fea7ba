/*
 * Binds the base_dialog_app_update layout, rooted in a CardView, to seven typed child views.
 * Either inflate overload hands the new root to bind. bind resolves the ids from iv_top through
 * tv_update_info in order and builds the binding only after all seven are found; otherwise it
 * throws a NullPointerException named after the first missing id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valdelor.shares.R;

public final class BaseDialogAppUpdateBinding implements ViewBinding {
    /**
     * Returned by getRoot as a CardView; the cast in bind requires the layout root to be one.
     */
    private final CardView rootView;

    public final ImageView ivTop;

    public final ScrollView layoutInfo;

    /**
     * mbCancel and mbSure use the platform Button type, so any Button subclass in the layout
     * satisfies the cast.
     */
    public final Button mbCancel;

    public final Button mbSure;

    /**
     * Required like the others: it must exist in the layout even when not visible, since
     * findViewById ignores visibility.
     */
    public final ProgressBar progress;

    public final AppCompatTextView tvTitle;

    public final AppCompatTextView tvUpdateInfo;

    private BaseDialogAppUpdateBinding(CardView rootView, ImageView ivTop,
            ScrollView layoutInfo, Button mbCancel, Button mbSure,
            ProgressBar progress, AppCompatTextView tvTitle,
            AppCompatTextView tvUpdateInfo) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.layoutInfo = layoutInfo;
        this.mbCancel = mbCancel;
        this.mbSure = mbSure;
        this.progress = progress;
        this.tvTitle = tvTitle;
        this.tvUpdateInfo = tvUpdateInfo;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static BaseDialogAppUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseDialogAppUpdateBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params. A true attachToParent then adds the root by hand,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.base_dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides which id is reported: if both mb_sure and progress are absent, the
     * error names mb_sure, because the block is left before progress is looked up.
     */
    public static BaseDialogAppUpdateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_top;
            ImageView ivTop = (ImageView) rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.layout_info;
            ScrollView layoutInfo = (ScrollView) rootView.findViewById(id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.mb_cancel;
            Button mbCancel = (Button) rootView.findViewById(id);
            if (mbCancel == null) {
                break missingId;
            }

            id = R.id.mb_sure;
            Button mbSure = (Button) rootView.findViewById(id);
            if (mbSure == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update_info;
            AppCompatTextView tvUpdateInfo = (AppCompatTextView) rootView.findViewById(id);
            if (tvUpdateInfo == null) {
                break missingId;
            }

            // The CardView cast comes last, so a wrong root type is reported as ClassCastException
            // only after all children were found.
            return new BaseDialogAppUpdateBinding((CardView) rootView, ivTop, layoutInfo, mbCancel,
                    mbSure, progress, tvTitle, tvUpdateInfo);
        }
        // id still holds the failed lookup's value here, and getResourceName turns it into a
        // readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
