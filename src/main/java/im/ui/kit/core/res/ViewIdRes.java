/*
 * Holds the view ids of the call, contact-selection, camera and media-viewer layouts, each field a
 * copy of the R.id number with the same name. The class has no state and no instances. Bindings
 * read these fields rather than R, so each field name must keep matching the android:id it
 * mirrors.
 */
package im.ui.kit.core.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class ViewIdRes {
    /**
     * Empty private constructor: only the static fields are ever used.
     */
    private ViewIdRes() {
    }

    /**
     * The prefixes come from the layouts' own ids and are kept as they stand, since each field
     * name must equal the R.id name it copies.
     */
    public static final int audio_layout_manager = R.id.audio_layout_manager;
    public static final int btn_select = R.id.btn_select;
    public static final int btn_start_call = R.id.btn_start_call;
    public static final int camera_view = R.id.camera_view;
    public static final int cd_center = R.id.cd_center;
    public static final int close_iv = R.id.close_iv;
    public static final int complete_tv = R.id.complete_tv;
    public static final int et_search = R.id.et_search;
    public static final int fl_replay_layout = R.id.fl_replay_layout;
    public static final int fl_user_container = R.id.fl_user_container;
    public static final int group_action = R.id.group_action;
    public static final int img_cancel = R.id.img_cancel;
    public static final int img_contact = R.id.img_contact;
    public static final int img_hands_free = R.id.img_hands_free;
    public static final int img_mic = R.id.img_mic;
    public static final int img_mute = R.id.img_mute;
    public static final int img_switch_audio = R.id.img_switch_audio;
    public static final int indicator_loading = R.id.indicator_loading;
    /**
     * Ids such as iv_back, title_bar, title_tv and tv_title may appear in more than one layout.
     * aapt gives one number per id name, so each field finds whichever view carries that id under
     * the root it is searched from.
     */
    public static final int iv_back = R.id.iv_back;
    public static final int layout_dialing = R.id.layout_dialing;
    public static final int layout_guideline = R.id.layout_guideline;
    public static final int layout_selected = R.id.layout_selected;
    public static final int ll_left = R.id.ll_left;
    public static final int ll_right = R.id.ll_right;
    public static final int ll_top_surface_view = R.id.ll_top_surface_view;
    /**
     * photo_view, photo_view_close and photo_view_done are three separate ids. Renaming one of
     * them in a layout fails only its own field here.
     */
    public static final int photo_view = R.id.photo_view;
    public static final int photo_view_close = R.id.photo_view_close;
    public static final int photo_view_done = R.id.photo_view_done;
    public static final int play_bar_view = R.id.play_bar_view;
    public static final int play_view = R.id.play_view;
    public static final int playing_time_view = R.id.playing_time_view;
    public static final int progress_bar = R.id.progress_bar;
    public static final int rcv_contact = R.id.rcv_contact;
    public static final int rcv_selected = R.id.rcv_selected;
    public static final int record_video_view = R.id.record_video_view;
    public static final int remaining_time_view = R.id.remaining_time_view;
    public static final int surface_view = R.id.surface_view;
    public static final int text_cancel = R.id.text_cancel;
    public static final int title_bar = R.id.title_bar;
    public static final int title_tv = R.id.title_tv;
    public static final int tv_bottom = R.id.tv_bottom;
    public static final int tv_contact_name = R.id.tv_contact_name;
    public static final int tv_head = R.id.tv_head;
    public static final int tv_selected_title = R.id.tv_selected_title;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_user_name = R.id.tv_user_name;
    public static final int video_view = R.id.video_view;
    /**
     * Keep new fields in alphabetical order so overlaps with the other id holders stay easy to
     * spot. Java itself rejects a second field with the same name.
     */
    public static final int video_view_close = R.id.video_view_close;
}
