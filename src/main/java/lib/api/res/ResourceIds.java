package lib.api.res;

import com.valdelor.shares.R;

/** Drawables under the names the V2 pay screen uses; aapt's R holds the values. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int accent = R.mipmap.icon_coin;
}
