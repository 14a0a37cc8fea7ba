/*
 * Builds the app's dependency graph and prepares process-wide services at startup: the HTTP
 * response cache, toast style, MMKV storage, and the Coil image loader. The Coil setup adds
 * loading for ImgFid values and video thumbnails. Startup also mirrors the conversation unread
 * total onto the Huawei launcher badge and tracks started activities, so the IM SDK's offline push
 * is moved to foreground or background as the app gains or loses visible UI. Order in onCreate
 * matters: context must be assigned before initCoil, and initCoil's first read of apolloClient is
 * what builds the lazy DI graph.
 */
package com.valdelor.shares.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.Gravity
import app.common.di.commonModule
import app.access.prompt.ResourceProvider
import app.image.fid.ImgFid
import app.image.fid.ImgFidFetcher
import app.image.fid.ImgFidMapper
import coil.ImageLoader
import coil.Coil
import coil.ComponentRegistry
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import com.apollographql.apollo.ApolloClient
import com.blankj.utilcode.util.ToastUtils
import com.valdelor.shares.appModule
import com.valdelor.shares.R
import com.valdelor.shares.app.di.appDataModule
import com.valdelor.shares.app.modules.PluginRegistry
import com.valdelor.shares.app.presentation.appPresentationModule
import com.valdelor.shares.app.remote.appDomainModule
import com.valdelor.shares.app.source.AppDiSource
import com.valdelor.shares.app.thirdpush.PushTokenManager
import com.valdelor.shares.app.thirdpush.PushVendor
import com.valdelor.shares.message.presentation.conversation.ConversationViewModel
import com.luck.picture.lib.PictureBaseActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import androidx.multidex.MultiDex
import coil.util.CoilUtils
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import java.io.File
import java.io.IOException

class MeettApplication : Application(), DIAware {

    /**
     * Built on first access of di, so the module imports below run then rather than at
     * construction.
     */
    override val di: DI = DI.lazy {
        bind<MeettApplication>() with singleton { this@MeettApplication }
        import(androidXModule(this@MeettApplication))
        import(appModule)
        import(commonModule)
        import(appDomainModule)
        import(appDataModule)
        import(appPresentationModule)
        // Adds every module listed by PluginRegistry.plugins to the same graph.
        importAll(PluginRegistry.plugins)
        // Kodein consults external sources for types that no imported module binds.
        externalSources.add(AppDiSource())
    }

    /**
     * 有些场景下必须使用全局的context,比如Coil
     */
    private lateinit var context: Context

    /**
     * Resolved from di on first read, which happens inside initCoil.
     */
    private val apolloClient: ApolloClient by instance()

    /**
     * One OkHttpClient with Coil's default disk cache is shared by the loader and ImgFidFetcher,
     * so fid-based downloads use the same cache. The mapper and fetcher are registered for ImgFid,
     * and the video frame components let File and Uri sources decode to a thumbnail frame.
     */
    private fun initCoil() {
        val okHttpClient = OkHttpClient.Builder()
            .cache(CoilUtils.createDefaultCache(context))
            .build()

        // The memory cache may take a quarter of available memory, and the same placeholder
        // drawable serves for loading and for errors.
        Coil.setImageLoader(
            ImageLoader.Builder(context)
                .okHttpClient { okHttpClient }
                .availableMemoryPercentage(0.25)
                .crossfade(true)
                .placeholder(R.drawable.vector_drawable_placerholder)
                .error(R.drawable.vector_drawable_placerholder)
                .componentRegistry(
                    ComponentRegistry.Builder()
                        .add(ImgFidMapper(), ImgFid::class.java)
                        .add(ImgFidFetcher(apolloClient, okHttpClient), ImgFid::class.java)
                        .add(VideoFrameFileFetcher(context), File::class.java)
                        .add(VideoFrameUriFetcher(context), Uri::class.java)
                        .add(VideoFrameDecoder(context))
                        .build()
                )
                .build()
        )
    }

    private fun initMmkv() {
        MMKV.initialize(this)
        val mmkv = MMKV.defaultMMKV()
        // If defaultMMKV returns null, both this key cleanup and the Umeng pre-init below are
        // skipped, since the grant check compares the null result with true.
        mmkv?.run {
            // 删除历史参数
            removeValueForKey("nanoId")


            removeValueForKey("newFunFilterVip")// 删除旧的vip过滤标识
            removeValueForKey("newFunDynamic")// 删除旧的动态访问标识
            removeValueForKey("newFunFilterAccount")// 删除旧的账号屏蔽标识
            removeValueForKey("newFunFilterServers")// 删除旧的服务注册标识
            removeValueForKey("newFunAddress")// 删除旧的地址隐藏标识
            removeValueForKey("isCloseSnackbar")// 删除关闭消息提示条
        }
        //用户同意隐私协议(服务)
        if (mmkv?.decodeBool("PolicyGrant", false) == true) {
            //在调用第三方SDK前调用 preInit 接口
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "default")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must precede initCoil, which reads the lateinit context and would throw if it were
        // unset.
        context = this

        MultiDex.install(this)
        try {
            // The size is 1024 * 1024 * 60 as a Long, 62,914,560 bytes. A failure to create the
            // cache is only printed, and startup continues without it.
            HttpResponseCache.install(File(cacheDir, "http"), 1024 * 1024 * 60.toLong());
        } catch (e: IOException) {
            e.printStackTrace();
        }
        ResourceProvider.init(this)
        com.ralrario.base.router.RouterLoader.init(this)
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0).setBgColor(Color.DKGRAY).setTextColor(Color.WHITE)
        initMmkv()
        initCoil()
        // Each new unread total posted to this LiveData is pushed to the launcher badge for the
        // life of the process.
        ConversationViewModel.unreadCountLiveData
            .observeForever {
                updateBadge(this, it)
            }
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    /**
     * updateBadge
     * 更新应用badge，刷新消息未读总数

     * @param context     context
     * @param num        消息未读总数
     */
    private fun updateBadge(context: Context, num: Int) {
        // Non-Huawei devices return immediately, leaving the badge untouched.
        if (!PushVendor.isHuawei()) return
        val extra = Bundle()
        extra.putString("package", "com.valdelor.shares")
        extra.putString("class", "com.valdelor.shares.app.presentation.NavHostActivity")
        extra.putInt("badgenumber", num)
        // huawei
        try {
            // Asks the Huawei launcher's content provider to set the badge for the given activity.
            // Any exception is discarded, so a launcher without this provider leaves the badge
            // unchanged.
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                extra
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Passed to doBackground. A failure marks the push token as not registered in
     * PushTokenManager, while success does nothing.
     */
    class OfflinePushCallback : V2TIMCallback {
        override fun onSuccess() {

        }

        override fun onError(code: Int, desc: String?) {
            PushTokenManager.getInstance().setTokenRegistered(false)
        }
    }

    /**
     * Counts started activities so that offline push switches only when the whole app crosses
     * between visible and hidden, not when moving between its own screens.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        private var startedCount: Int = 0
        /**
         * Set when an activity stops for a configuration change, and read on the next start.
         * Example: on rotation the count goes 1 to 0 with the flag false, so doBackground is
         * skipped; the flag becomes true, and the new activity's start takes the count 0 to 1
         * without calling doForeground, then clears the flag.
         */
        private var changingConfigurations: Boolean = false

        private val offlinePushCallback: OfflinePushCallback = OfflinePushCallback()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (savedInstanceState != null) {
                if (activity is PictureBaseActivity) {
                }
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // The first start from zero, outside a configuration change, marks the return to
            // foreground.
            startedCount++
            if (startedCount == 1 && !changingConfigurations) {
                V2TIMManager.getOfflinePushManager().doForeground(null)
            }
            changingConfigurations = false
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        /**
         * When the last started activity stops, other than for a configuration change, the app
         * goes to background. The current unread
         * total is passed as the offline badge count, using 0 while no value has been posted yet.
         */
        override fun onActivityStopped(activity: Activity) {
            // The matching decrement for onActivityStarted. The count reaches zero only when no
            // activity remains started.
            startedCount--
            if (startedCount == 0 && !activity.isChangingConfigurations) {

                val appUnreadCount = ConversationViewModel.unreadCountLiveData.value ?: 0
                V2TIMManager.getOfflinePushManager().doBackground(appUnreadCount, offlinePushCallback)
            }
            changingConfigurations = activity.isChangingConfigurations
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
