package lib.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 screens use; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int itemInvitation = R.layout.my_inv_item;
    public static final int layoutEmpty = R.layout.my_list_empty;
}
