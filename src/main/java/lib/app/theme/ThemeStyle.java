package lib.app.theme;

import com.valdelor.shares.R;

/** Style resources under the names the V2 profile editor uses; aapt's R holds the values. */
public final class ThemeStyle {
    private ThemeStyle() {
    }

    public static final int PICTURE_SELECTOR = R.style.picture_default_style;
}
