package app.order.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class Layouts {
    private Layouts() {
    }

    public static final int orderCreatePriceDialog = R.layout.order_create_price_dialog;
    public static final int orderCreatePriceDialogVideo = R.layout.order_create_price_dialog_video_v2;
    public static final int orderCreateTimeDialog = R.layout.order_create_time_dialog_v2;
    public static final int orderDetailEmpty = R.layout.order_detail_empty;
    public static final int orderFragmentList = R.layout.order_fragment_list;
    public static final int orderFragmentListItemOffline = R.layout.order_fragment_list_item_offline;
    public static final int orderFragmentListItemVideo = R.layout.order_fragment_list_item_video;
}
