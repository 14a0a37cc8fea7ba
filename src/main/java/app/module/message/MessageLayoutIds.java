package app.module.message;

import com.valdelor.shares.R;

/** Layouts under the names MapActivity uses: a place row of the location picker. */
public final class MessageLayoutIds {
    private MessageLayoutIds() {
    }

    public static final int poiItem = R.layout.massage_activity_map_picker_item;
}
