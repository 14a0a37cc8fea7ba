/*
 * View ids for the chat, map and custom message layouts in MessageLayoutIds, each copied from the
 * R.id entry with the identical name into a static final int. Names shared with other holders read
 * the same R fields, so those values are equal.
 */
package app.resources.message;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class MessageViewIds {
    /**
     * The constructor is private; the class only holds static values.
     */
    private MessageViewIds() {
    }

    /**
     * Equal to the actionButton fields in app.order.res.ViewIds and app.res.ids.ViewIds.
     * backButton likewise equals app.res.ids.ViewIds.backButton.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int backButton = R.id.backButton;
    /**
     * callCostLayoutOne and callCostLayoutTwo are separate entries with no numeric relation.
     */
    public static final int callCostLayoutOne = R.id.callCostLayoutOne;
    public static final int callCostLayoutTwo = R.id.callCostLayoutTwo;
    /**
     * The twelve callCostText fields run from One to Twelve in words but are listed
     * alphabetically, so Eight comes first and Two last. Code that needs them in numeric order
     * must build that order itself, because the R values follow no such sequence.
     */
    public static final int callCostTextEight = R.id.callCostTextEight;
    public static final int callCostTextEleven = R.id.callCostTextEleven;
    public static final int callCostTextFive = R.id.callCostTextFive;
    public static final int callCostTextFour = R.id.callCostTextFour;
    public static final int callCostTextNine = R.id.callCostTextNine;
    public static final int callCostTextOne = R.id.callCostTextOne;
    public static final int callCostTextSeven = R.id.callCostTextSeven;
    public static final int callCostTextSix = R.id.callCostTextSix;
    public static final int callCostTextTen = R.id.callCostTextTen;
    public static final int callCostTextThree = R.id.callCostTextThree;
    public static final int callCostTextTwelve = R.id.callCostTextTwelve;
    public static final int callCostTextTwo = R.id.callCostTextTwo;
    public static final int distanceText = R.id.distanceText;
    public static final int giftCountText = R.id.giftCountText;
    public static final int giftImage = R.id.giftImage;
    public static final int giftPriceText = R.id.giftPriceText;
    public static final int giftTitleText = R.id.giftTitleText;
    /**
     * Equal to iconImage in app.res.my.ViewIds.
     */
    public static final int iconImage = R.id.iconImage;
    /**
     * mapContainer, mapImage and mapView are three distinct ids, so code must use the one the
     * inflated layout declares.
     */
    public static final int mapContainer = R.id.mapContainer;
    public static final int mapImage = R.id.mapImage;
    public static final int mapStatusText = R.id.mapStatusText;
    public static final int mapSubtitleText = R.id.mapSubtitleText;
    public static final int mapTitleText = R.id.mapTitleText;
    public static final int mapView = R.id.mapView;
    /**
     * Equal to app.res.my.ViewIds.nameText.
     */
    public static final int nameText = R.id.nameText;
    /**
     * The order fields belong to this message holder and are separate entries from the order
     * screens' ids in app.order.res.ViewIds.
     */
    public static final int orderIdText = R.id.orderIdText;
    public static final int orderPriceText = R.id.orderPriceText;
    public static final int orderStatusText = R.id.orderStatusText;
    public static final int orderSubtitleText = R.id.orderSubtitleText;
    public static final int orderTimeText = R.id.orderTimeText;
    public static final int orderTitleText = R.id.orderTitleText;
    public static final int progressBar = R.id.progressBar;
    /**
     * recyclerView, refreshLayout and toolbar read the same R fields as the fields of those names
     * in the other holders, so their values match.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int searchInput = R.id.searchInput;
    public static final int statusLayout = R.id.statusLayout;
    public static final int toolbar = R.id.toolbar;
}
