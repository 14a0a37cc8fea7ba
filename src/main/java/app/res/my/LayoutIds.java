package app.res.my;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int my_fragnemt_main = R.layout.my_fragnemt_main;
    public static final int my_set_about_fragment = R.layout.my_set_about_fragment_v2;
    public static final int my_set_main_fragment = R.layout.my_set_main_fragment_v2;
    public static final int my_set_notify_fragment = R.layout.my_set_notify_fragment_v2;
    public static final int my_set_privacy_fragment = R.layout.my_set_privacy_fragment_v2;
    public static final int my_set_safe_fragment = R.layout.my_set_safe_fragment_v2;
}
