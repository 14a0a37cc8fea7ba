package app.resources.tim.uikit.ids;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int popup_start_group_select_activity = R.layout.popup_start_group_select_activity;
    public static final int profile_icon_view = R.layout.profile_icon_view;
    public static final int selection_activity = R.layout.selection_activity;
    public static final int title_bar_layout = R.layout.title_bar_layout_v2;
    public static final int videocall_activity_online_call = R.layout.videocall_activity_online_call_v2;
    public static final int videocall_item_user_user_layout = R.layout.videocall_item_user_user_layout;
    public static final int view_dialog = R.layout.view_dialog;
}
