package com.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 blacklist screen uses; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int blacklistItem = R.layout.my_blacklist_item;
    public static final int emptyView = R.layout.my_list_empty;
}
