package app.core.ui;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 screens use; aapt's R holds the values. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int ivAvatar = R.id.avatar_image;
    public static final int tvName = R.id.second_text;
    public static final int tvTime = R.id.fifth_text;
    public static final int tvCoin = R.id.sixth_text;
}
