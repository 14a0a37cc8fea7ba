package app.resources.find;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class Id {
    private Id() {
    }

    public static final int button = R.id.button;
    public static final int button2 = R.id.button2;
    public static final int etInput = R.id.etInput;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerView2 = R.id.recyclerView2;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int tabLayout = R.id.tabLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int tv = R.id.tv;
    public static final int tv2 = R.id.tv2;
    public static final int viewPager2 = R.id.viewPager2;
}
