package app.resources.message;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class MessageLayoutIds {
    private MessageLayoutIds() {
    }

    public static final int massageActivityMapPickerItem = R.layout.massage_activity_map_picker_item;
    public static final int messageActivityChat = R.layout.message_activity_chat;
    public static final int messageActivityMap = R.layout.message_activity_map;
    public static final int messageChatCustomCallCost = R.layout.message_chat_custom_call_cost_v2;
    public static final int messageChatCustomGift = R.layout.message_chat_custom_gift;
    public static final int messageChatCustomOrder = R.layout.message_chat_custom_order_v2;
}
