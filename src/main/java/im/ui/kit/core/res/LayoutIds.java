/*
 * Names the layouts of the camera, photo and video viewers and the audio call screens, each field
 * copying R.layout's number under the same name. Binding classes can then inflate these layouts by
 * these names.
 */
package im.ui.kit.core.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    /**
     * The fields keep the layout file names exactly, in alphabetical order. Renaming a layout file
     * breaks the build at its R reference here.
     */
    public static final int activity_camera = R.layout.activity_camera;
    public static final int activity_photo_view = R.layout.activity_photo_view;
    public static final int activity_video_record = R.layout.activity_video_record;
    public static final int activity_video_view = R.layout.activity_video_view;
    public static final int audiocall_activity_call_history = R.layout.audiocall_activity_call_history;
    public static final int audiocall_activity_call_main = R.layout.audiocall_activity_call_main;
    public static final int audiocall_activity_select_contact = R.layout.audiocall_activity_select_contact;
    public static final int audiocall_item_select_contact = R.layout.audiocall_item_select_contact;
    public static final int audiocall_item_selected_contact = R.layout.audiocall_item_selected_contact;
    public static final int audiocall_item_user_layout = R.layout.audiocall_item_user_layout;
}
