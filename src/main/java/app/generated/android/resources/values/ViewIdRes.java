/*
 * Re-exports view id numbers from R under identical names, so code can reach them through one
 * class. Each field copies the R.id field of the same name, so renaming an id in a layout means
 * changing it here too.
 */
package app.generated.android.resources.values;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIdRes {
    /**
     * The private constructor keeps other classes from making instances, because the class only
     * carries static fields.
     */
    private ViewIdRes() {
    }

    /**
     * The info-line ids run from first to ninth. The fields are sorted alphabetically rather than
     * by number, so eighth comes first.
     */
    public static final int eighth_info_line = R.id.eighth_info_line;
    public static final int emoji_indicator = R.id.emoji_indicator;
    public static final int face_container = R.id.face_container;
    /**
     * face_group_icon is also a layout in LayoutIds. The id and the layout are separate resources
     * that share a name.
     */
    public static final int face_group_icon = R.id.face_group_icon;
    public static final int face_group_image = R.id.face_group_image;
    public static final int face_view_pager = R.id.face_view_pager;
    public static final int fifth_info_line = R.id.fifth_info_line;
    public static final int first_info_line = R.id.first_info_line;
    public static final int fourth_info_line = R.id.fourth_info_line;
    public static final int friend_profile = R.id.friend_profile;
    public static final int gift_view_pager = R.id.gift_view_pager;
    public static final int group_apply_list = R.id.group_apply_list;
    public static final int group_apply_manager = R.id.group_apply_manager;
    public static final int group_apply_title_bar = R.id.group_apply_title_bar;
    public static final int group_info = R.id.group_info;
    public static final int group_info_button = R.id.group_info_button;
    public static final int group_info_grid = R.id.group_info_grid;
    public static final int group_info_title_bar = R.id.group_info_title_bar;
    /**
     * The delete, invite and manager ids sit beside the image and text ids of the same member item
     * group.
     */
    public static final int group_member_delete = R.id.group_member_delete;
    public static final int group_member_image = R.id.group_member_image;
    public static final int group_member_invite = R.id.group_member_invite;
    public static final int group_member_manager = R.id.group_member_manager;
    public static final int group_member_text = R.id.group_member_text;
    public static final int ninth_info_line = R.id.ninth_info_line;
    public static final int second_info_line = R.id.second_info_line;
    public static final int seventh_info_line = R.id.seventh_info_line;
    public static final int sixth_info_line = R.id.sixth_info_line;
    public static final int third_info_line = R.id.third_info_line;
}
