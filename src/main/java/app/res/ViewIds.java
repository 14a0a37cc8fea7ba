/*
 * View ids copied from R.id into static final ints whose names all end in Id. Each field matches
 * its R entry's name exactly.
 */
package app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIds {
    /**
     * Private so the holder cannot be instantiated.
     */
    private ViewIds() {
    }

    /**
     * The Id suffix is part of the resource name, so some layout must declare animationViewId, not
     * animationView, for R to contain this field.
     */
    public static final int animationViewId = R.id.animationViewId;
    public static final int buttonId = R.id.buttonId;
    public static final int cancelTextId = R.id.cancelTextId;
    public static final int confirmTextId = R.id.confirmTextId;
    public static final int coverImageId = R.id.coverImageId;
    public static final int giftCoverId = R.id.giftCoverId;
    public static final int guideButtonId = R.id.guideButtonId;
    public static final int iconId = R.id.iconId;
    public static final int imageId = R.id.imageId;
    public static final int itemTitleId = R.id.itemTitleId;
    public static final int listCoverId = R.id.listCoverId;
    public static final int nextButtonId = R.id.nextButtonId;
    public static final int overlayId = R.id.overlayId;
    public static final int playButtonId = R.id.playButtonId;
    public static final int playerCoverId = R.id.playerCoverId;
    public static final int playerViewId = R.id.playerViewId;
    public static final int themeImageId = R.id.themeImageId;
    public static final int timeBarId = R.id.timeBarId;
    public static final int titleTextId = R.id.titleTextId;
    /**
     * aapt assigns these numbers at build time, so any number stored outside the running app may
     * not match after resources change. Compare against the field instead.
     */
    public static final int waveViewId = R.id.waveViewId;
}
