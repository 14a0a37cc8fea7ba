/*
 * Maps constant names to the layout resource numbers used by the order screens: detail rows,
 * lists, shop, theme, server list, and the create flow's area popup and demand dialogs. Each value
 * is copied from R.layout when the class loads.
 */
package app.order.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int order_activity_order_detail_item = R.layout.order_activity_order_detail_item;
    public static final int order_activity_order_list = R.layout.order_activity_order_list;
    public static final int order_activity_order_shop = R.layout.order_activity_order_shop;
    public static final int order_activity_order_theme = R.layout.order_activity_order_theme;
    public static final int order_activity_server_list = R.layout.order_activity_server_list;
    /**
     * The constant name drops the layout's _v2 suffix, so code asking for
     * order_create_address_area_pop gets order_create_address_area_pop_v2.
     */
    public static final int order_create_address_area_pop = R.layout.order_create_address_area_pop_v2;
    public static final int order_create_address_area_pop_item = R.layout.order_create_address_area_pop_item;
    public static final int order_create_demand_dialog = R.layout.order_create_demand_dialog;
    /**
     * Likewise, order_create_demand_dialog_video resolves to the _v2 video dialog layout.
     */
    public static final int order_create_demand_dialog_video = R.layout.order_create_demand_dialog_video_v2;
}
