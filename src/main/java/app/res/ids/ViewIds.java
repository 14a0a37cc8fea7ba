/*
 * View ids for the screens in app.res.ids.LayoutIds, each a static final int copied from the R.id
 * entry of the same name. Many names repeat across the other holders and read the same R fields,
 * so those values are interchangeable.
 */
package app.res.ids;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIds {
    /**
     * The constructor is private, so the class is only a set of static values.
     */
    private ViewIds() {
    }

    /**
     * Equal to app.order.res.ViewIds.actionButton and MessageViewIds.actionButton, since all three
     * read R.id.actionButton.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int amountInput = R.id.amountInput;
    public static final int amountRow = R.id.amountRow;
    public static final int avatarView = R.id.avatarView;
    public static final int backButton = R.id.backButton;
    /**
     * The numbered fields start at 3: caption3 to caption7 and redbagLabel3 to redbagLabel9. No
     * caption1 or redbagLabel1 field exists, so code that looks fields up by number needs its own
     * mapping.
     */
    public static final int caption3 = R.id.caption3;
    public static final int caption4 = R.id.caption4;
    public static final int caption5 = R.id.caption5;
    public static final int caption6 = R.id.caption6;
    public static final int caption7 = R.id.caption7;
    public static final int countInput = R.id.countInput;
    public static final int countRow = R.id.countRow;
    public static final int countView = R.id.countView;
    public static final int firstButton = R.id.firstButton;
    public static final int firstRow = R.id.firstRow;
    public static final int footLabel = R.id.footLabel;
    public static final int fourthButton = R.id.fourthButton;
    public static final int iconView = R.id.iconView;
    public static final int infoView = R.id.infoView;
    public static final int levelView = R.id.levelView;
    /**
     * Reads the same R entry as ViewIdRes.listView in the chat values.
     */
    public static final int listView = R.id.listView;
    public static final int luckSwitch = R.id.luckSwitch;
    public static final int messageInput = R.id.messageInput;
    public static final int nameView = R.id.nameView;
    public static final int noteInput = R.id.noteInput;
    public static final int passwordInput = R.id.passwordInput;
    public static final int rankView = R.id.rankView;
    public static final int redbagLabel3 = R.id.redbagLabel3;
    public static final int redbagLabel4 = R.id.redbagLabel4;
    public static final int redbagLabel5 = R.id.redbagLabel5;
    public static final int redbagLabel6 = R.id.redbagLabel6;
    public static final int redbagLabel7 = R.id.redbagLabel7;
    public static final int redbagLabel8 = R.id.redbagLabel8;
    public static final int redbagLabel9 = R.id.redbagLabel9;
    public static final int redbagSubtitle = R.id.redbagSubtitle;
    public static final int redbagTitle = R.id.redbagTitle;
    public static final int resultMessage = R.id.resultMessage;
    public static final int resultTitle = R.id.resultTitle;
    public static final int scoreCard = R.id.scoreCard;
    public static final int scoreView = R.id.scoreView;
    public static final int secondButton = R.id.secondButton;
    public static final int secondRow = R.id.secondRow;
    public static final int sendButton = R.id.sendButton;
    public static final int serversLabel = R.id.serversLabel;
    /**
     * Equal to app.order.res.ViewIds.statusView.
     */
    public static final int statusView = R.id.statusView;
    /**
     * text1 to text6 are this app's own R.id entries, distinct from android.R.id.text1 and
     * android.R.id.text2, so the two sets cannot be swapped.
     */
    public static final int text1 = R.id.text1;
    public static final int text2 = R.id.text2;
    public static final int text3 = R.id.text3;
    public static final int text4 = R.id.text4;
    public static final int text5 = R.id.text5;
    public static final int text6 = R.id.text6;
    public static final int thirdButton = R.id.thirdButton;
    public static final int timeView = R.id.timeView;
    /**
     * toolbar is shared with the my, find, home and message holders, so one number serves every
     * layout that declares a view with this id.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int typeRow = R.id.typeRow;
}
