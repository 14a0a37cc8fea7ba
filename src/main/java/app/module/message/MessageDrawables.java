package app.module.message;

import com.valdelor.shares.R;

/** Drawables under the names MapActivity uses: the place marker and the my-location dot. */
public final class MessageDrawables {
    private MessageDrawables() {
    }

    public static final int marker = R.drawable.message_map_marker;
    public static final int locationIcon = R.drawable.message_map_location;
}
