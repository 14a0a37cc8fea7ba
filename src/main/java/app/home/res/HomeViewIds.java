/*
 * Maps camelCase constant names to view id numbers from the shared R.id, one constant per id, each
 * with the same name as its id. Code that finds the views of the home screens by these names reads
 * the numbers from here. Nothing is computed; every value is copied when the class loads.
 */
package app.home.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class HomeViewIds {
    /**
     * Private and empty, so no instance of this constant holder can be made.
     */
    private HomeViewIds() {
    }

    /**
     * Each constant has the same name as its R.id entry, so renaming or removing a view id in a
     * layout breaks compilation here until the matching constant is renamed or removed too.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionGroup = R.id.actionGroup;
    public static final int ageText = R.id.ageText;
    public static final int albumList = R.id.albumList;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int avatarCard = R.id.avatarCard;
    public static final int avatarImage = R.id.avatarImage;
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int cancelText = R.id.cancelText;
    public static final int chatImage = R.id.chatImage;
    public static final int chatText = R.id.chatText;
    public static final int cityText = R.id.cityText;
    public static final int clearHistoryText = R.id.clearHistoryText;
    public static final int clearImage = R.id.clearImage;
    public static final int closeButton = R.id.closeButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int countText = R.id.countText;
    public static final int coverImage = R.id.coverImage;
    public static final int dateText = R.id.dateText;
    public static final int distanceText = R.id.distanceText;
    public static final int fansCountText = R.id.fansCountText;
    public static final int followCountText = R.id.followCountText;
    public static final int giftText = R.id.giftText;
    public static final int headerLayout = R.id.headerLayout;
    public static final int heightText = R.id.heightText;
    public static final int historyFlow = R.id.historyFlow;
    public static final int hotFlow = R.id.hotFlow;
    public static final int infoCard = R.id.infoCard;
    public static final int jobText = R.id.jobText;
    public static final int markImage = R.id.markImage;
    public static final int moreImage = R.id.moreImage;
    public static final int nameText = R.id.nameText;
    public static final int photoImage = R.id.photoImage;
    /**
     * Both this and IdRes.recyclerView read R.id.recyclerView from the same R class, so they hold
     * one number; toolbar is shared in the same way.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int resultLayout = R.id.resultLayout;
    public static final int searchEdit = R.id.searchEdit;
    public static final int serversView = R.id.serversView;
    public static final int sexView = R.id.sexView;
    public static final int shareImage = R.id.shareImage;
    public static final int signatureText = R.id.signatureText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int vipView = R.id.vipView;
    /**
     * The constants are in alphabetical order by name; adding new ones in that order keeps the
     * list easy to check against the layouts.
     */
    public static final int weightText = R.id.weightText;
}
