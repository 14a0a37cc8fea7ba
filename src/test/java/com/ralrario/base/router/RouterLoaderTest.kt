package com.ralrario.base.router

import android.app.Application
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** ARouter finds its route tables without scanning dex files (there are none under Robolectric). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterLoaderTest {

    @Test
    fun routeTablesAreRegisteredBeforeArouterStarts() {
        RouterLoader.init(RuntimeEnvironment.getApplication())
        // ARouter's own tables: the interceptor service every navigation goes through, and the
        // autowired service, reached by its path.
        assertTrue(ARouter.getInstance().navigation(InterceptorService::class.java) is InterceptorService)
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() is AutowiredService)
    }
}
