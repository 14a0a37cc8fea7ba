/*
 * Layout numbers for chat message rows and pop menus, each copied from R.layout into a static
 * final int. Field names follow the resource names, except that the _v2 suffix is dropped.
 */
package app.resources.chat.ui.values;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    /**
     * The constructor is private; only the static fields are used.
     */
    private LayoutIds() {
    }

    public static final int message_adapter_content_file = R.layout.message_adapter_content_file;
    public static final int message_adapter_content_header = R.layout.message_adapter_content_header;
    /**
     * From here the field name omits the _v2 suffix of the resource it reads:
     * message_adapter_content_image reads R.layout.message_adapter_content_image_v2. Edit the _v2
     * file to change what this field inflates.
     */
    public static final int message_adapter_content_image = R.layout.message_adapter_content_image_v2;
    public static final int message_adapter_content_location = R.layout.message_adapter_content_location_v2;
    public static final int message_adapter_content_sys_notify = R.layout.message_adapter_content_sys_notify_v2;
    public static final int message_adapter_content_text = R.layout.message_adapter_content_text_v2;
    public static final int message_adapter_content_tips = R.layout.message_adapter_content_tips_v2;
    /**
     * message_adapter_item_content and message_adapter_item_empty read resources without a suffix.
     * message_adapter_item_star reads its _v2 resource.
     */
    public static final int message_adapter_item_content = R.layout.message_adapter_item_content;
    public static final int message_adapter_item_empty = R.layout.message_adapter_item_empty;
    public static final int message_adapter_item_star = R.layout.message_adapter_item_star_v2;
    /**
     * The three pop layouts map one to one onto resources of the same name.
     */
    public static final int pop_dialog_adapter = R.layout.pop_dialog_adapter;
    public static final int pop_menu_adapter = R.layout.pop_menu_adapter;
    public static final int pop_menu_layout = R.layout.pop_menu_layout;
}
