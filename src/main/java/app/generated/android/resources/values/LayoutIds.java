/*
 * Re-exports layout numbers from R under the names other code refers to them by. Each field is
 * read from R when the class initializes.
 */
package app.generated.android.resources.values;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    /**
     * The private constructor keeps other classes from making instances, because the class only
     * carries static fields.
     */
    private LayoutIds() {
    }

    /**
     * This is the only entry whose name differs from its layout: the plain name points at the
     * layout with the _v2 suffix.
     */
    public static final int dialog_layout_gift_layout = R.layout.dialog_layout_gift_layout_v2;
    /**
     * The remaining entries use the same name as their R.layout field, so renaming a layout means
     * changing both sides.
     */
    public static final int dialog_layout_recycleview = R.layout.dialog_layout_recycleview;
    public static final int face_group_icon = R.layout.face_group_icon;
    public static final int fragment_face = R.layout.fragment_face;
    public static final int group_apply_manager_activity = R.layout.group_apply_manager_activity;
    public static final int group_apply_manager_layout = R.layout.group_apply_manager_layout;
    public static final int group_apply_member_activity = R.layout.group_apply_member_activity;
    public static final int group_fragment_del_members = R.layout.group_fragment_del_members;
    public static final int group_fragment_invite_members = R.layout.group_fragment_invite_members;
    public static final int group_fragment_members = R.layout.group_fragment_members;
    public static final int group_info_activity = R.layout.group_info_activity;
    public static final int group_info_fragment = R.layout.group_info_fragment;
    public static final int group_info_layout = R.layout.group_info_layout;
    public static final int group_member_adpater = R.layout.group_member_adpater;
}
