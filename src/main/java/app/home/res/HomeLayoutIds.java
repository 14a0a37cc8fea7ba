/*
 * Maps camelCase constant names to the layout resource numbers of the home screens: the others'
 * center page with its head and dynamic rows, search with its empty state, the user album with its
 * rows, and a fragment item. Each value is copied from R.layout when the class loads.
 */
package app.home.res;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class HomeLayoutIds {
    /**
     * Private and empty, so the class only holds constants and is never instantiated.
     */
    private HomeLayoutIds() {
    }

    public static final int homeActivityOthersCenter = R.layout.home_activity_others_center;
    public static final int homeActivityOthersCenterDynamicItem = R.layout.home_activity_others_center_dynamic_item;
    public static final int homeActivityOthersCenterHead = R.layout.home_activity_others_center_head;
    public static final int homeActivitySearch = R.layout.home_activity_search;
    public static final int homeActivitySearchEmpty = R.layout.home_activity_search_empty;
    public static final int homeActivityUserAlbum = R.layout.home_activity_user_album;
    public static final int homeActivityUserAlbumItem = R.layout.home_activity_user_album_item;
    public static final int homeFragmentItem = R.layout.home_fragment_item;
}
