package app.res.common;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class Layouts {
    private Layouts() {
    }

    public static final int include_pickerview_topbar = R.layout.include_pickerview_topbar;
    public static final int layout_basepickerview = R.layout.layout_basepickerview;
    public static final int order_layout_item_order_theme = R.layout.order_layout_item_order_theme;
    public static final int pickerview_options = R.layout.pickerview_options;
    public static final int pickerview_time = R.layout.pickerview_time;
}
