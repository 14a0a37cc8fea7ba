/*
 * View ids for the chat message rows and pop menus, each a static final int copied from the R.id
 * entry with the identical name. Each row layout declares only some of these ids, so a lookup
 * finds a view only in layouts that contain it.
 */
package app.resources.chat.ui.values;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIdRes {
    /**
     * Private so no instance can be made.
     */
    private ViewIdRes() {
    }

    /**
     * avatarLeft and avatarRight are two separate entries, so code must use the one the inflated
     * row declares.
     */
    public static final int avatarLeft = R.id.avatarLeft;
    public static final int avatarRight = R.id.avatarRight;
    public static final int body = R.id.body;
    public static final int contentLayout = R.id.contentLayout;
    public static final int fileIcon = R.id.fileIcon;
    public static final int fileName = R.id.fileName;
    public static final int fileSize = R.id.fileSize;
    public static final int fileStatus = R.id.fileStatus;
    public static final int icon = R.id.icon;
    public static final int imageIcon = R.id.imageIcon;
    public static final int imageText = R.id.imageText;
    /**
     * Equal to app.res.ids.ViewIds.listView, since both read R.id.listView.
     */
    public static final int listView = R.id.listView;
    public static final int locationAddress = R.id.locationAddress;
    public static final int locationIcon = R.id.locationIcon;
    public static final int locationName = R.id.locationName;
    public static final int messageImage = R.id.messageImage;
    public static final int messageStatus = R.id.messageStatus;
    public static final int messageText = R.id.messageText;
    public static final int notifyIcon = R.id.notifyIcon;
    public static final int progress = R.id.progress;
    public static final int readView = R.id.readView;
    public static final int starAvatar = R.id.starAvatar;
    public static final int starBody = R.id.starBody;
    public static final int starStatus = R.id.starStatus;
    public static final int starView = R.id.starView;
    /**
     * text and textView are different R entries despite the similar names, so a view declared with
     * one is not found through the other.
     */
    public static final int text = R.id.text;
    public static final int textView = R.id.textView;
    /**
     * time is a different entry from the timeView in app.res.ids.ViewIds.
     */
    public static final int time = R.id.time;
    public static final int tipsText = R.id.tipsText;
    public static final int unread = R.id.unread;
    /**
     * userName reads its own entry; it is not the nameText used by the my and message holders.
     */
    public static final int userName = R.id.userName;
}
