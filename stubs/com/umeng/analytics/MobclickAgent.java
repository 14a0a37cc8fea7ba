// Stand-in for Umeng analytics (com.umeng.umsdk): nothing is sent anywhere; the signed-in
// profile is only remembered for the process.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private static String profileId;

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }

    public static void onKillProcess(Context context) {
    }
}
