package com.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 blacklist screen uses; aapt's R holds the values. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int removeBackground = R.drawable.my_blacklist_remove_background;
    public static final int removeIcon = R.drawable.my_blacklist_remove_icon;
}
