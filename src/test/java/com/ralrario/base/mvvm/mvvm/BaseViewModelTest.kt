/*
 * Runs AppUpdateViewModel.getAppConfig against a real HTTP server and checks both the MMKV key
 * "APPConfig" and the LiveData it returns. The first test uses the shared test server and expects
 * the config to be stored and delivered. The second points the server property at a MockWebServer
 * that answers 500 and expects the stored config to stay untouched. Both poll the main looper,
 * because the result reaches the LiveData only once main-looper work runs.
 */
package com.ralrario.base.mvvm.mvvm

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.ralrario.base.update.AppUpdateViewModel
import com.tencent.mmkv.MMKV
import com.valdelor.shares.TestServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 7 (remote config) on the activity screens: the app config is fetched from the server into the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    @Test
    fun appConfigIsFetchedIntoTheStoreAndHandedToTheCaller() {
        // another test may have pointed the setting elsewhere
        System.setProperty("shares.server", TestServer.start())
        // Utils and MMKV are initialised with the application before the view model uses them, so
        // the test does not depend on another test having done it.
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app)
        // Removing the key first means a stored value that matches can only have come from this
        // fetch.
        MMKV.defaultMMKV().removeValueForKey("APPConfig")

        // getAppConfig returns the LiveData to watch. The !! makes a null return fail the test at
        // once.
        val config = AppUpdateViewModel().getAppConfig(MutableLiveData())!!
        // Polls for up to 30 seconds. Each round idles the main looper to run pending posts, then
        // sleeps 20 ms to give the network thread time. A fetch taking 300 ms, for example,
        // finishes after about 15 rounds.
        val deadline = System.currentTimeMillis() + 30_000
        while (config.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotNull(config.value)
        // The stored string must equal the delivered one exactly, so the caller and the later
        // update check read the same config.
        assertEquals(config.value, MMKV.defaultMMKV().decodeString("APPConfig"))
        // the forced-update check reads these from the stored config
        val version = JSONObject(config.value!!).getJSONObject("version")
        assertTrue(version.has("android_versionCode") && version.has("android_min_versionCode"))
    }

    @Test
    fun aConfigServerErrorKeepsTheStoredConfig() {
        val failing = MockWebServer().apply { enqueue(MockResponse().setResponseCode(500).setBody("Internal Server Error")) }
        failing.start()
        System.setProperty("shares.server", failing.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app)
        val stored = "{\"version\":{\"android_versionCode\":1,\"android_min_versionCode\":1}}"
        // This config, stored beforehand, is what the failing fetch must leave in place.
        MMKV.defaultMMKV().encode("APPConfig", stored)

        val config = AppUpdateViewModel().getAppConfig(MutableLiveData())!!
        val deadline = System.currentTimeMillis() + 30_000
        // The loop also stops once a toast has been shown. On error no config value arrives, so
        // without this the wait would run the full 30 seconds.
        while (config.value == null && ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Shutting the mock down and pointing the property back at the shared test server keeps
        // later tests in this run off the dead address.
        failing.shutdown()
        System.setProperty("shares.server", TestServer.start())

        assertEquals(stored, MMKV.defaultMMKV().decodeString("APPConfig"))
        // On error nothing is delivered: the stored config is not handed back in place of a
        // fetched one.
        assertNull(config.value)
    }
}
