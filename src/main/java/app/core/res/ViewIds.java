package app.core.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the TaTa profile screen looks them up by; aapt's R holds the values. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int itemMedia = R.id.itemMedia;
    public static final int itemDelete = R.id.itemDelete;
}
