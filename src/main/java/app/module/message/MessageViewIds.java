package app.module.message;

import com.valdelor.shares.R;

/** Resource numbers under the names MapActivity looks them up by: the map picker row's views. */
public final class MessageViewIds {
    private MessageViewIds() {
    }

    public static final int selectedMark = R.id.iconImage;
    public static final int poiTitle = R.id.nameText;
    public static final int poiAddress = R.id.distanceText;
}
