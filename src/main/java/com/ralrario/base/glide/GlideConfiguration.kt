/*
 * Configures the app's Glide instance. applyOptions enlarges the default memory cache and bitmap
 * pool, and picks an external or internal disk cache depending on storage state. It also lowers
 * logging to warnings and makes RGB_565 the default decode format. registerComponents sends
 * GlideUrl loads through an OkHttp client with 60-second timeouts and adds a loader for
 * MediaSource models. Glide finds the class through @GlideModule and applies both during its
 * initialisation.
 */
package com.ralrario.base.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.blankj.utilcode.util.SDCardUtils
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@GlideModule
class GlideConfiguration: AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //自定义内存
        val calculator = MemorySizeCalculator.Builder(context)
            .build()
        // Both sizes start from Glide's device-based estimate and are raised by a fifth; for
        // example, a computed 20 MB cache becomes 24 MB.
        val memoryCacheSize = (calculator.memoryCacheSize * 1.2).toLong()
        builder.setMemoryCache(LruResourceCache(memoryCacheSize))
        //自定义图片池
        val bitmapPoolSize = (calculator.bitmapPoolSize * 1.2).toLong()
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSize))
        //自定义硬盘缓存
        val diskCacheSize: Long = 100 * 1024 * 1024  // 100MB 硬盘缓存
        // Both branches use the same folder name and 100 MB limit; the external factory takes an
        // Int, which 104,857,600 fits.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            //写入外部存储中
            builder.setDiskCache(ExternalCacheDiskCacheFactory(context, "GlideImgCache", diskCacheSize.toInt()))
        } else {
            //写入手机内存中
            builder.setDiskCache(InternalCacheDiskCacheFactory(context, "GlideImgCache", diskCacheSize))
        }
        //自定义日志
        builder.setLogLevel(Log.WARN)
        //自定义图片的格式
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        //Glide替换成okhttp网络加载框架
        val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        // append adds this factory after any loaders already registered for MediaSource to
        // InputStream rather than replacing them.
        registry.append(MediaSource::class.java, InputStream::class.java, OkHttpMediaCodeModelLoader.Factory())

        //第一个参数：加载的地址
        registry.replace(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(client))
    }

    /**
     * Returning false stops Glide from scanning the manifest for older module declarations, so
     * only this annotated module applies.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
