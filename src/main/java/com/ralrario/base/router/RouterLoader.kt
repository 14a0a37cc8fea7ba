package com.ralrario.base.router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.alibaba.android.arouter.utils.DefaultLogger

/**
 * Starts ARouter with the route tables of every module.
 *
 * ARouter finds its tables by scanning the app's dex files, or through the register(className)
 * calls that its auto-register plugin writes into LogisticsCenter. Neither happens in this build,
 * so the tables are registered by class name before ARouter.init: the route, provider and
 * interceptor maps then hold every module's table. A table whose class is absent is logged and
 * skipped by LogisticsCenter.
 */
object RouterLoader {

    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"

    /**
     * arouterapi is ARouter's own module (interceptor and autowired services).
     */
    private val modules = listOf("arouterapi", "app", "find", "home", "message", "my", "order")

    private var loaded: Application? = null

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (loaded != null) {
            // A second Application in one process comes only from a test runner (one per test):
            // ARouter, started once, then starts its activities from the current one.
            if (loaded !== application) {
                val context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
                context.isAccessible = true
                context.set(null, application)
                loaded = application
            }
            return
        }
        // LogisticsCenter logs an absent table through ARouter's logger, which init sets only later
        if (ARouter.logger == null) ARouter.logger = DefaultLogger(Consts.TAG)
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        modules.forEach { module ->
            register.invoke(null, "$ROUTES_PACKAGE.ARouter\$\$Root\$\$$module")
            register.invoke(null, "$ROUTES_PACKAGE.ARouter\$\$Providers\$\$$module")
            register.invoke(null, "$ROUTES_PACKAGE.ARouter\$\$Interceptors\$\$$module")
        }
        ARouter.init(application)
        loaded = application
    }
}
