package app.core.ui;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 screens use; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int itemRedbagDetail = R.layout.my_activity_redbag_detail_item;
}
