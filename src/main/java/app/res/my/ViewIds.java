/*
 * View ids for the screens in app.res.my.LayoutIds, each copied from the R.id entry with the
 * identical name into a static final int. Several names also appear in the home, message and find
 * holders, and those fields hold the same values because they read the same R fields.
 */
package app.res.my;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIds {
    /**
     * Private so the holder cannot be instantiated.
     */
    private ViewIds() {
    }

    public static final int accountText = R.id.accountText;
    public static final int actionText = R.id.actionText;
    public static final int addressText = R.id.addressText;
    public static final int avatarContainer = R.id.avatarContainer;
    public static final int avatarIcon = R.id.avatarIcon;
    public static final int avatarImage = R.id.avatarImage;
    public static final int avatarUpdate = R.id.avatarUpdate;
    public static final int badgeText = R.id.badgeText;
    /**
     * Equal to HomeViewIds.banner. group likewise equals HomeViewIds.group.
     */
    public static final int banner = R.id.banner;
    public static final int cacheText = R.id.cacheText;
    public static final int contentText = R.id.contentText;
    public static final int countText = R.id.countText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int emailText = R.id.emailText;
    /**
     * firstSwitch to fourthSwitch are separate R entries next to the named lockSwitch, soundSwitch
     * and vibrateSwitch. Their numbers carry no order.
     */
    public static final int firstSwitch = R.id.firstSwitch;
    public static final int footerText = R.id.footerText;
    public static final int fourthSwitch = R.id.fourthSwitch;
    public static final int group = R.id.group;
    public static final int hintText = R.id.hintText;
    public static final int iconImage = R.id.iconImage;
    public static final int infoLayout = R.id.infoLayout;
    public static final int labelText = R.id.labelText;
    public static final int lockSwitch = R.id.lockSwitch;
    public static final int logoutButton = R.id.logoutButton;
    public static final int nameText = R.id.nameText;
    public static final int notifyTitleText = R.id.notifyTitleText;
    public static final int phoneText = R.id.phoneText;
    public static final int privacyText = R.id.privacyText;
    /**
     * recyclerView, refreshHeader, refreshLayout, titleText, subtitleText and toolbar read the
     * same R fields as the matching names in other holders. A click handler comparing a view's id
     * against either holder therefore gets the same answer.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshHeader = R.id.refreshHeader;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int secondSwitch = R.id.secondSwitch;
    public static final int serversView = R.id.serversView;
    /**
     * settingsVersionText and versionText are two distinct entries, so a lookup for one will not
     * find a view declared with the other.
     */
    public static final int settingsVersionText = R.id.settingsVersionText;
    public static final int sexView = R.id.sexView;
    public static final int signatureText = R.id.signatureText;
    public static final int soundSwitch = R.id.soundSwitch;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int thirdSwitch = R.id.thirdSwitch;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int versionText = R.id.versionText;
    /**
     * Although vibrateSwitch is grouped in name with the numbered switches, it is a separate id,
     * so the same rule applies: look it up only in layouts that declare it.
     */
    public static final int vibrateSwitch = R.id.vibrateSwitch;
}
