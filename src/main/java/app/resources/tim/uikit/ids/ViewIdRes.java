/*
 * Gives view ids from the shared R class a second home under the same names, so code that refers
 * to ViewIdRes gets exactly the number aapt assigned to the matching R.id entry. Each field is a
 * plain copy made when the class initializes, and nothing here computes or changes a value.
 */
package app.resources.tim.uikit.ids;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIdRes {
    /**
     * Private, so the class serves only as a holder of constants and cannot be created from
     * outside.
     */
    private ViewIdRes() {
    }

    /**
     * audio_call_hand_up_progress and audio_call_hangup_progress copy two different R.id entries,
     * as do the online_call pair below; a caller has to use the exact name, since the
     * near-identical fields are not interchangeable.
     */
    public static final int audio_call_hand_up_progress = R.id.audio_call_hand_up_progress;
    public static final int audio_call_hangup_progress = R.id.audio_call_hangup_progress;
    public static final int audio_call_hangup_tv = R.id.audio_call_hangup_tv;
    /**
     * The spelling matches the R.id name it copies, so renaming the id in the layout without
     * changing this line breaks compilation.
     */
    public static final int audio_call_hnadfree_progress = R.id.audio_call_hnadfree_progress;
    public static final int audio_call_state_radio_button = R.id.audio_call_state_radio_button;
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int card_view = R.id.card_view;
    public static final int confirm_btn = R.id.confirm_btn;
    public static final int contact_list_view = R.id.contact_list_view;
    public static final int cover = R.id.cover;
    public static final int debug_group = R.id.debug_group;
    public static final int done_title_text = R.id.done_title_text;
    /**
     * empty copies R.id.empty like any other field; it is a view id, not an empty or default
     * value.
     */
    public static final int empty = R.id.empty;
    public static final int enable_cardview = R.id.enable_cardview;
    public static final int floating_find_face = R.id.floating_find_face;
    public static final int group_id_tv = R.id.group_id_tv;
    public static final int group_select_title_bar = R.id.group_select_title_bar;
    public static final int hangup_audio = R.id.hangup_audio;
    public static final int hangup_tv = R.id.hangup_tv;
    public static final int icon_view = R.id.icon_view;
    public static final int info = R.id.info;
    public static final int info_text = R.id.info_text;
    public static final int layout_icon = R.id.layout_icon;
    public static final int left_group = R.id.left_group;
    public static final int left_icon = R.id.left_icon;
    public static final int line = R.id.line;
    public static final int loading_progress = R.id.loading_progress;
    public static final int middle_icon = R.id.middle_icon;
    public static final int middle_title = R.id.middle_title;
    public static final int online_call_hand_up_progress = R.id.online_call_hand_up_progress;
    public static final int online_call_hangup_progress = R.id.online_call_hangup_progress;
    public static final int online_call_hangup_tv = R.id.online_call_hangup_tv;
    public static final int profile_icon_image = R.id.profile_icon_image;
    public static final int right_group = R.id.right_group;
    public static final int right_icon = R.id.right_icon;
    public static final int right_title = R.id.right_title;
    public static final int search_switch_group = R.id.search_switch_group;
    public static final int search_txt = R.id.search_txt;
    public static final int selection_title_bar = R.id.selection_title_bar;
    public static final int stop_audio = R.id.stop_audio;
    public static final int tip = R.id.tip;
    public static final int top_info = R.id.top_info;
    public static final int tv_content = R.id.tv_content;
    public static final int tx_video_view = R.id.tx_video_view;
    public static final int user_volume = R.id.user_volume;
    public static final int video_stream = R.id.video_stream;
    public static final int view_line = R.id.view_line;
}
