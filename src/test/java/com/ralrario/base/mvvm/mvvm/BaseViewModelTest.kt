package com.ralrario.base.mvvm.mvvm

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.ralrario.base.update.AppUpdateViewModel
import com.tencent.mmkv.MMKV
import com.valdelor.shares.TestServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 7 (remote config) on the activity screens: the app config is fetched from the server into the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    @Test
    fun appConfigIsFetchedIntoTheStoreAndHandedToTheCaller() {
        // another test may have pointed the setting elsewhere
        System.setProperty("shares.server", TestServer.start())
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKV.initialize(app)
        MMKV.defaultMMKV().removeValueForKey("APPConfig")

        val config = AppUpdateViewModel().getAppConfig(MutableLiveData())!!
        val deadline = System.currentTimeMillis() + 30_000
        while (config.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotNull(config.value)
        assertEquals(config.value, MMKV.defaultMMKV().decodeString("APPConfig"))
        // the forced-update check reads these from the stored config
        val version = JSONObject(config.value!!).getJSONObject("version")
        assertTrue(version.has("android_versionCode") && version.has("android_min_versionCode"))
    }
}
