/*
 * Binds the app_fragment_report layout, whose root must be a LinearLayoutCompat, to six typed
 * fields. Both inflate overloads end in bind, which finds each child by id in declaration order
 * and builds the binding only when all six exist; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.valdelor.shares.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.valdelor.common.meett.widget.selectedImageLayout.SelectedImageLayout;
import com.valdelor.shares.R;

public final class AppFragmentReportBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it with its LinearLayoutCompat type.
     */
    private final LinearLayoutCompat rootView;

    public final MaterialButton btnSure;

    /**
     * The id recyclerView is camelCase, unlike the other ids here, and must match the layout entry
     * exactly.
     */
    public final RecyclerView recyclerView;

    /**
     * SelectedImageLayout is a custom widget from a separate common package. The view under
     * select_img_layout must be that class or a subclass, or the cast in bind throws.
     */
    public final SelectedImageLayout selectImgLayout;

    public final AppCompatEditText textEdit;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView tvPhotoNum;

    private AppFragmentReportBinding(LinearLayoutCompat rootView,
            MaterialButton btnSure, RecyclerView recyclerView,
            SelectedImageLayout selectImgLayout, AppCompatEditText textEdit,
            MaterialToolbar toolbar, AppCompatTextView tvPhotoNum) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.recyclerView = recyclerView;
        this.selectImgLayout = selectImgLayout;
        this.textEdit = textEdit;
        this.toolbar = toolbar;
        this.tvPhotoNum = tvPhotoNum;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static AppFragmentReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppFragmentReportBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the layout params suit parent. The attach,
        // if requested, is done explicitly and requires parent to be non-null.
        View root = inflater.inflate(R.layout.app_fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppFragmentReportBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, a null result breaks out of the labeled block, and only a
        // full pass reaches the constructor.
        missingId: {
            id = R.id.btn_sure;
            MaterialButton btnSure = (MaterialButton) rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.select_img_layout;
            SelectedImageLayout selectImgLayout = (SelectedImageLayout) rootView.findViewById(id);
            if (selectImgLayout == null) {
                break missingId;
            }

            id = R.id.text_edit;
            AppCompatEditText textEdit = (AppCompatEditText) rootView.findViewById(id);
            if (textEdit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_photo_num;
            AppCompatTextView tvPhotoNum = (AppCompatTextView) rootView.findViewById(id);
            if (tvPhotoNum == null) {
                break missingId;
            }

            // The root cast happens only here, after all six children were found.
            return new AppFragmentReportBinding((LinearLayoutCompat) rootView, btnSure, recyclerView,
                    selectImgLayout, textEdit, toolbar, tvPhotoNum);
        }
        // If text_edit were missing, id would hold text_edit's id here, and the message would end
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
