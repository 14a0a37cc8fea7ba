package app.resources.find;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class Layout {
    private Layout() {
    }

    public static final int find_activity_dynamic_circle = R.layout.find_activity_dynamic_circle;
    public static final int find_activity_dynamic_release = R.layout.find_activity_dynamic_release;
    public static final int find_activity_dynamic_release_head = R.layout.find_activity_dynamic_release_head;
    public static final int find_activity_order = R.layout.find_activity_order;
    public static final int find_activity_order_fragment = R.layout.find_activity_order_fragment;
    public static final int find_activity_ranking = R.layout.find_activity_ranking;
    public static final int find_activity_ranking_fragment = R.layout.find_activity_ranking_fragment;
}
