package lib.app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the V2 screens use; aapt's R holds the values. */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int primary = R.color.primary;
}
