/*
 * Gives the order screens' view ids Java names by copying each R.id entry into a static final int,
 * so code holding one of these numbers can find the matching view in an inflated layout. Every
 * field reads the R.id entry with the identical name, and the class has no other state or
 * behaviour.
 */
package app.order.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIds {
    /**
     * The private constructor stops instances from being made, because the class only carries
     * static values.
     */
    private ViewIds() {
    }

    /**
     * An id is not tied to one layout, so this number finds actionButton in any inflated layout
     * that declares it. app.res.ids.ViewIds.actionButton and MessageViewIds.actionButton read the
     * same R entry, so all three values are equal.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionSecondButton = R.id.actionSecondButton;
    public static final int card = R.id.card;
    public static final int codeAvatarView = R.id.codeAvatarView;
    public static final int contentView = R.id.contentView;
    public static final int dayPicker = R.id.dayPicker;
    public static final int fifthDivider = R.id.fifthDivider;
    public static final int firstDivider = R.id.firstDivider;
    public static final int fourthDivider = R.id.fourthDivider;
    public static final int fromCenterAvatarView = R.id.fromCenterAvatarView;
    public static final int fromLeftAvatarView = R.id.fromLeftAvatarView;
    public static final int fromRightAvatarView = R.id.fromRightAvatarView;
    public static final int hourPicker = R.id.hourPicker;
    public static final int imageRouteLine = R.id.imageRouteLine;
    public static final int leftLabel = R.id.leftLabel;
    public static final int lineDividerBottomView = R.id.lineDividerBottomView;
    public static final int lineDividerView = R.id.lineDividerView;
    public static final int linearActor = R.id.linearActor;
    /**
     * locationView0 to locationView5 are six separate R entries, so their numbers imply no order.
     * Code that walks the six views has to list the fields one by one.
     */
    public static final int locationView0 = R.id.locationView0;
    public static final int locationView1 = R.id.locationView1;
    public static final int locationView2 = R.id.locationView2;
    public static final int locationView3 = R.id.locationView3;
    public static final int locationView4 = R.id.locationView4;
    public static final int locationView5 = R.id.locationView5;
    public static final int minutePicker = R.id.minutePicker;
    public static final int orderDataView = R.id.orderDataView;
    public static final int periodPicker = R.id.periodPicker;
    /**
     * Equal to the recyclerView fields in the my, find, home and message holders, since they all
     * read R.id.recyclerView.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int rightLabel = R.id.rightLabel;
    public static final int secondDivider = R.id.secondDivider;
    public static final int sixthDivider = R.id.sixthDivider;
    public static final int spareLabel1 = R.id.spareLabel1;
    public static final int spareLabel2 = R.id.spareLabel2;
    /**
     * Equal to app.res.ids.ViewIds.statusView for the same reason.
     */
    public static final int statusView = R.id.statusView;
    public static final int thirdDivider = R.id.thirdDivider;
    public static final int timeTitleView = R.id.timeTitleView;
    public static final int timerRemainView = R.id.timerRemainView;
    public static final int timerView = R.id.timerView;
    public static final int titleView = R.id.titleView;
    public static final int totalPriceView = R.id.totalPriceView;
    public static final int valuePicker = R.id.valuePicker;
}
