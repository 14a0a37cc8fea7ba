package generated.resources.my;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int my_activity_account_detailed = R.layout.my_activity_account_detailed;
    public static final int my_activity_account_detailed_fragment = R.layout.my_activity_account_detailed_fragment;
    public static final int my_activity_account_detailed_fragment_item = R.layout.my_activity_account_detailed_fragment_item;
    public static final int my_activity_account_info = R.layout.my_activity_account_info;
    public static final int my_activity_account_pay = R.layout.my_activity_account_pay;
    public static final int my_activity_account_prove = R.layout.my_activity_account_prove;
}
