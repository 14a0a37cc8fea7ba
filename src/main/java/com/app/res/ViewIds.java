package com.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 blacklist screen uses; aapt's R holds the values. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int actionButton = R.id.actionButton;
    public static final int authBadge = R.id.authBadge;
    public static final int avatar = R.id.avatar;
    public static final int emptyText = R.id.tvEmpty;
    public static final int followInfo = R.id.followInfo;
    public static final int nickname = R.id.nickname;
    public static final int userTags = R.id.userTags;
    public static final int vipIcon = R.id.vipIcon;
}
