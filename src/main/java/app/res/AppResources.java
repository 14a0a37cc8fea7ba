/*
 * Layout resource numbers for shared dialogs, lists, player views and empty states, each copied
 * from R.layout into a static final int for the code that inflates them. Every field here reads
 * R.layout and none reads R.id, whatever the class name suggests.
 */
package app.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class AppResources {
    /**
     * The constructor is private so no instance can exist; only the static fields are used.
     */
    private AppResources() {
    }

    /**
     * Fields without the layout prefix keep the resource name in camel case, so
     * commonPhotoSelectItem reads common_photo_select_item.
     */
    public static final int commonPhotoSelectItem = R.layout.common_photo_select_item;
    public static final int commonPlayerControlAlbum = R.layout.common_player_control_album;
    public static final int commonPlayerControlListLarge = R.layout.common_player_control_list_large;
    public static final int commonPlayerControlListSmall = R.layout.common_player_control_list_small;
    public static final int commonPlayerDialog = R.layout.common_player_dialog;
    public static final int commonPlayerList = R.layout.common_player_list;
    public static final int commonPopTips = R.layout.common_pop_tips;
    public static final int commonServersView = R.layout.common_servers_view;
    public static final int commonSexView = R.layout.common_sex_view;
    public static final int commonVipView = R.layout.common_vip_view;
    public static final int dialogLayoutGiftAniPlay = R.layout.dialog_layout_gift_ani_play;
    public static final int homeLayoutGuideVideo1 = R.layout.home_layout_guide_video1;
    public static final int homeLayoutItemOrderTheme = R.layout.home_layout_item_order_theme;
    public static final int includePickerviewBottombar = R.layout.include_pickerview_bottombar;
    /**
     * Fields that start with layout drop that prefix from the resource name:
     * layoutBaseDialogLayoutLoading reads R.layout.base_dialog_layout_loading. Searching the
     * layout folder for the field name will therefore not find the file.
     */
    public static final int layoutBaseDialogLayoutLoading = R.layout.base_dialog_layout_loading;
    public static final int layoutBaseDialogToast = R.layout.base_dialog_toast;
    public static final int layoutBaseRefreshFooter = R.layout.base_refresh_footer;
    public static final int layoutBaseRefreshHeader = R.layout.base_refresh_header;
    /**
     * The same mapping holds here: layoutCommonDialogChoiceList reads common_dialog_choice_list.
     */
    public static final int layoutCommonDialogChoiceList = R.layout.common_dialog_choice_list;
    public static final int layoutCommonDialogChoiceListItem = R.layout.common_dialog_choice_list_item;
    public static final int layoutCommonDialogInput = R.layout.common_dialog_input;
    public static final int layoutCommonLayoutEmptyList = R.layout.common_layout_empty_list;
    public static final int layoutCommonLayoutEmptyListCenter = R.layout.common_layout_empty_list_center;
    public static final int layoutCommonLayoutItemOrderThemeSmall = R.layout.common_layout_item_order_theme_small;
    /**
     * This layout sits apart from commonPhotoSelectItem in the list because of its layout prefix.
     * It reads common_photo_select_add.
     */
    public static final int layoutCommonPhotoSelectAdd = R.layout.common_photo_select_add;
}
