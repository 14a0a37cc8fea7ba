package com.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 blacklist screen uses; aapt's R holds the values. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int iconTint = R.color.my_blacklist_icon_tint;
}
