/*
 * View ids for the VIP and list layouts in app.resources.ids.LayoutIds. Each is a static final int
 * copied from the R.id entry whose name is the same upper-case word.
 */
package app.resources.ids;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIds {
    /**
     * Private so the holder cannot be instantiated.
     */
    private ViewIds() {
    }

    /**
     * The upper-case names are the resource names themselves, so a layout must declare AVATAR in
     * that exact case. R.id.avatar, if present, would be a different field.
     */
    public static final int AVATAR = R.id.AVATAR;
    public static final int BUTTON = R.id.BUTTON;
    public static final int CARD = R.id.CARD;
    /**
     * CARD and CARD_VIEW are two distinct entries, as are ICON and ICON_IMAGE, and LABEL and
     * LABEL_TEXT, so a lookup finds only the one the layout declares.
     */
    public static final int CARD_VIEW = R.id.CARD_VIEW;
    public static final int DIALOG_TITLE = R.id.DIALOG_TITLE;
    public static final int DISCOUNT_VALUE = R.id.DISCOUNT_VALUE;
    public static final int ICON = R.id.ICON;
    public static final int ICON_IMAGE = R.id.ICON_IMAGE;
    public static final int INDICATOR = R.id.INDICATOR;
    public static final int INDICATOR_ICON = R.id.INDICATOR_ICON;
    public static final int LABEL = R.id.LABEL;
    public static final int LABEL_TEXT = R.id.LABEL_TEXT;
    public static final int PRICE_TEXT = R.id.PRICE_TEXT;
    public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
    public static final int SEPARATOR = R.id.SEPARATOR;
    public static final int SEPARATOR_SECOND = R.id.SEPARATOR_SECOND;
    public static final int SUBTITLE = R.id.SUBTITLE;
    public static final int TEXT_CAPTION = R.id.TEXT_CAPTION;
    public static final int TEXT_FOOTER = R.id.TEXT_FOOTER;
    public static final int TEXT_PRIMARY = R.id.TEXT_PRIMARY;
    public static final int TEXT_SECONDARY = R.id.TEXT_SECONDARY;
    /**
     * TITLE_TEXT differs from the camel-case titleText used by the my, home and message holders.
     */
    public static final int TITLE_TEXT = R.id.TITLE_TEXT;
    public static final int TOOLBAR = R.id.TOOLBAR;
    public static final int VIP_VALUE = R.id.VIP_VALUE;
}
