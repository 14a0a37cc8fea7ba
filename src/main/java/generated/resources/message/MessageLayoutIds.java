package generated.resources.message;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class MessageLayoutIds {
    private MessageLayoutIds() {
    }

    public static final int message_fragment_main = R.layout.message_fragment_main;
}
