/*
 * Short, generic view id names, each copied from the R.id entry of the same name into a static
 * final int.
 */
package app.res.common;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class AppIds {
    /**
     * The constructor is private; the class holds static values only.
     */
    private AppIds() {
    }

    /**
     * A generic id such as title or message can be declared in several layouts. A lookup resolves
     * only within the layout it is run on, so the same number can reach different views.
     */
    public static final int addText = R.id.addText;
    public static final int cancel = R.id.cancel;
    public static final int close = R.id.close;
    public static final int confirm = R.id.confirm;
    /**
     * content reads the app's own R.id.content, which is a different entry from
     * android.R.id.content.
     */
    public static final int content = R.id.content;
    public static final int divider = R.id.divider;
    public static final int image = R.id.image;
    public static final int inputTitle = R.id.inputTitle;
    public static final int itemText = R.id.itemText;
    public static final int loadingMessage = R.id.loadingMessage;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int loadingTitle = R.id.loadingTitle;
    public static final int message = R.id.message;
    public static final int orderText = R.id.orderText;
    public static final int photoImage = R.id.photoImage;
    public static final int recycler = R.id.recycler;
    public static final int removeImage = R.id.removeImage;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
}
