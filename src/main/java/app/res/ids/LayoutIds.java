package app.res.ids;

import com.valdelor.shares.R;

/** Resource numbers under the names the binding classes look them up by; aapt's R holds the values. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int myActivityRedbagSend = R.layout.my_activity_redbag_send;
    public static final int myActivityServersCenter = R.layout.my_activity_servers_center;
    public static final int myActivityServersProfile = R.layout.my_activity_servers_profile;
    public static final int myActivityServersProfileFoot = R.layout.my_activity_servers_profile_foot;
    public static final int myActivityServersResult = R.layout.my_activity_servers_result;
    public static final int myActivitySetting = R.layout.my_activity_setting;
    public static final int myActivityToServers = R.layout.my_activity_to_servers;
}
