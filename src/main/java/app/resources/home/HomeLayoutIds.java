package app.resources.home;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class HomeLayoutIds {
    private HomeLayoutIds() {
    }

    public static final int homeFragmentMain = R.layout.home_fragment_main;
    public static final int homeFragmentSub = R.layout.home_fragment_sub;
}
