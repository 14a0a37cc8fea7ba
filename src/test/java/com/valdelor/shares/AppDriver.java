package com.valdelor.shares;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app for a test as RunApp does: the backend stand-in, then the manifest's launcher
 * activity with the real Application. Tests of other parts use it to reach their screens through
 * the app's own NavController. The Application builds its clients from the server setting when it
 * is created, before a test method runs: a test class calls TestServer.start() in @BeforeClass.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the backend stand-in and the launcher activity, and lets the first screens settle. */
    public static FragmentActivity launch() throws Exception {
        newProcess();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, launch).setup().get();
        RunApp.idle(500);
        return activity;
    }

    /**
     * What a new process gives the app on a device and Robolectric's next test (a new Application,
     * the same classes) does not: no view-model factory kept from the last Application (TestServer.start
     * forgets it), no androidx.startup or WorkManager of the last one, and the manifest's content
     * providers created with this one, as the system creates them before the app runs (utilcode's
     * starts Utils, androidx.startup's WorkManager); Robolectric creates none. Its shared storage is
     * mounted, and the phone is online: Robolectric's network has no validated internet, so work that
     * needs a connection would never run.
     */
    public static void newProcess() throws Exception {
        TestServer.start();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * What another person does on their own phone meanwhile: signs in to the backend stand-in with
     * a password and sends one GraphQL document; answers the response body.
     */
    public static String sendAs(String phone, String password, String document) throws Exception {
        String login = "mutation { Authorization { loginUsePassword(account: {phone: \"" + phone + "\"}, password: \"" + password + "\") { token } } }";
        String token = new JSONObject(post(login, null)).getJSONObject("data").getJSONObject("Authorization")
                .getJSONObject("loginUsePassword").getString("token");
        return post(document, token);
    }

    /** Sends one GraphQL document to the backend stand-in, with the bearer token if there is one; answers the body. */
    public static String post(String document, String token) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(System.getProperty("shares.server") + "/graphql")
                .post(okhttp3.RequestBody.create(new JSONObject().put("query", document).toString(), okhttp3.MediaType.get("application/json")));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * The user comes back from another app the screen opened (a payment page, the dialer): the
     * activity is paused, then resumed, as when that app is closed.
     */
    public static void backFromOutside(Activity activity) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(activity, "performPause");
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "other app closed"));
        RunApp.idle(3000);
    }

    /**
     * As a new install in a new process: nothing kept from an earlier test in this JVM (the MMKV
     * stand-in's stores of agreement, login and config; the double-click guard's last click).
     */
    public static void freshInstall() {
        Map<String, MMKV> stores = ReflectionHelpers.getStaticField(MMKV.class, "instances");
        for (MMKV store : stores.values()) store.clear().commit();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** The screen the navigation host shows. */
    public static Fragment currentFragment(FragmentActivity activity) {
        int id = activity.getResources().getIdentifier("navHostFragment", "id", activity.getPackageName());
        return activity.getSupportFragmentManager().findFragmentById(id).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The NavController of the activity's navigation host. */
    public static NavController navController(FragmentActivity activity) {
        int id = activity.getResources().getIdentifier("navHostFragment", "id", activity.getPackageName());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(id);
        return NavHostFragment.findNavController(host);
    }
}
