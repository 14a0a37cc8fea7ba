package app.module.message;

import com.valdelor.shares.R;

/** Dimensions under the names MapActivity uses. */
public final class MessageDimens {
    private MessageDimens() {
    }

    public static final int mapHeight = R.dimen.message_map_height;
}
