/*
 * View ids for the home fragments in HomeLayoutIds, each copied from the R.id entry with the
 * identical name into a static final int. Many names match fields in the my holder and the other
 * holders, with equal values.
 */
package app.resources.home;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class HomeViewIds {
    /**
     * The constructor is private, so the class only exposes constants.
     */
    private HomeViewIds() {
    }

    /**
     * Every field in this class reads R.id, so these numbers say nothing about which home layout
     * declares each view.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int banner = R.id.banner;
    public static final int extraText = R.id.extraText;
    public static final int firstImage = R.id.firstImage;
    public static final int group = R.id.group;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshHeader = R.id.refreshHeader;
    public static final int secondImage = R.id.secondImage;
    public static final int subtitleText = R.id.subtitleText;
    public static final int tabLayout = R.id.tabLayout;
    public static final int thirdImage = R.id.thirdImage;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    /**
     * viewPager is a separate entry from the viewPager2 id in app.resources.find.Id.
     */
    public static final int viewPager = R.id.viewPager;
}
