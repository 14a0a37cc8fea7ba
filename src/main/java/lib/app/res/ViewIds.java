package lib.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 screens use; aapt's R holds the values. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int ivAvatar = R.id.ivAvatar;
    public static final int tvName = R.id.tvName;
    public static final int tvCity = R.id.tvCity;
    public static final int tvCoin = R.id.tvCoin;
    public static final int tvInfo = R.id.tvInfo;
    public static final int tvTime = R.id.tvTime;
    public static final int tvEmpty = R.id.tvEmpty;
    public static final int ivEmpty = R.id.ivEmpty;
}
