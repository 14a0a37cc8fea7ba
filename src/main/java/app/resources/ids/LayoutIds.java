package app.resources.ids;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int FRAGMENT_MAIN_ITEM = R.layout.my_fragment_main_item_v2;
    public static final int TO_SERVERS_ITEM = R.layout.my_activity_to_servers_item;
    public static final int VIP_CENTER = R.layout.my_activity_vip_center;
    public static final int VIP_CENTER_DIALOG = R.layout.my_activity_vip_center_dialog;
    public static final int VIP_CENTER_DIALOG_ITEM = R.layout.my_activity_vip_center_dialog_item;
    public static final int VIP_CENTER_ITEM = R.layout.my_activity_vip_center_item;
    public static final int VIP_CONTRAST = R.layout.my_activity_vip_contrast;
    public static final int VIP_CONTRAST_ITEM = R.layout.my_activity_vip_contrast_item;
}
