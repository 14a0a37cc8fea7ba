package generated.resources.message;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class MessageViewIds {
    private MessageViewIds() {
    }

    public static final int conversationList = R.id.conversationList;
    public static final int emptyList = R.id.emptyList;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
}
