/*
 * Wires the app's networking, image-loading and page-chain singletons into a Kodein module, and
 * supplies a Coil-backed image engine for the picture library. The Retrofit and Apollo clients
 * both resolve the same OkHttpClient, so the header interceptor, retry and timeouts apply to REST
 * and GraphQL calls alike, and Apollo adds a small disk cache on top. CoilImageEngine treats
 * strings starting with /storage/ or /data/ as local files and anything else as a Coil-loadable
 * string. The thumbnail loaders register video-frame components so that video items show the frame
 * at one second. The full-size loader sends the decoded drawable to either a subsampling view or
 * the plain ImageView, and reports loading state through an optional callback.
 */
package com.valdelor.shares

import com.valdelor.shares.app.remote.ServerSetting
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.network.auth.HeaderInterceptor
import app.ui.event.PageEventChain
import app.ui.event.PageState
import app.ui.view.setShownOrGone
import app.ui.view.showView
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.fetch.VideoFrameFileFetcher
import coil.fetch.VideoFrameUriFetcher
import coil.load
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.videoFrameMillis
import coil.target.Target
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.http.ApolloHttpCache
import com.apollographql.apollo.cache.http.DiskLruHttpCacheStore
import com.valdelor.shares.app.MeettApplication
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Every binding is a singleton, so each instance is created on first resolution and then reused;
 * the builders are bound separately and resolved by the client bindings below.
 */
val appModule: DI.Module = DI.Module("AppModule") {
    bind() from singleton { HeaderInterceptor() }

    bind<OkHttpClient.Builder>() with singleton { OkHttpClient.Builder() }

    // Connect timeout is 20 s while read and write allow 55 s each; the HeaderInterceptor is added
    // with addInterceptor, so every request made through this client passes through it.
    bind<OkHttpClient>() with singleton {
        instance<OkHttpClient.Builder>().retryOnConnectionFailure(true)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(55, TimeUnit.SECONDS)
                .writeTimeout(55, TimeUnit.SECONDS)
                .addInterceptor(instance<HeaderInterceptor>()).build()
    }

    bind<Retrofit.Builder>() with singleton { Retrofit.Builder() }

    bind<Retrofit>() with singleton {
        // The base URL passes through ServerSetting.url first; Retrofit's build() throws if the
        // resulting URL's path does not end in a slash.
        instance<Retrofit.Builder>().baseUrl(ServerSetting.url("https://assets-test.example/"))
                .client(instance<OkHttpClient>())
                .build()
    }

    bind<ApolloClient.Builder>() with singleton { ApolloClient.builder() }

    // Responses are cached in an okhttpCache folder under the application's cache directory,
    // capped at 1024 * 1024 = 1,048,576 bytes; resolving this binding needs a MeettApplication
    // instance from the container.
    bind<ApolloHttpCache>() with singleton {
        ApolloHttpCache(DiskLruHttpCacheStore(File(instance<MeettApplication>().cacheDir, "okhttpCache"),
                1024 * 1024L))
    }

    // Sharing the OkHttpClient binding gives GraphQL requests the same interceptor and timeouts as
    // Retrofit.
    bind<ApolloClient>() with singleton {
        instance<ApolloClient.Builder>().serverUrl(ServerSetting.url("https://gateway.example/graphql"))
                .httpCache(instance<ApolloHttpCache>())
                .okHttpClient(instance<OkHttpClient>())
                .build()
    }

    bind<ImageEngine>() with singleton {
        CoilImageEngine()
    }

    bind<PageEventChain.Builder>() with singleton {
        PageEventChain.Builder()
    }

    // Stages are appended in the order of the next calls, and each starts enabled; reordering
    // these lines changes their order in the built chain.
    bind<PageEventChain>() with singleton {
        instance<PageEventChain.Builder>()
                .next(PageState().apply { title = "更新弹窗"; enabled = true })
                .next(PageState().apply { title = "标签"; enabled = true })
                .next(PageState().apply { title = "成为TaTa"; enabled = true })
                .next(PageState().apply { title = "推荐用户弹窗"; enabled = true })
                .next(PageState().apply { title = "觅觅新手聚光灯引导"; enabled = true })
                .next(PageState().apply { title = "TaTa新手聚光灯引导"; enabled = true })
                .next(PageState().apply { title = "首页弹窗"; enabled = true })
                .next(PageState().apply { title = "应用上层显示"; enabled = true })
                .build()
    }
}

/**
 * Adapts Coil to the picture library's ImageEngine contract; the class holds no fields, so all
 * configuration happens inside each call.
 */
class CoilImageEngine internal constructor() : ImageEngine {

    /**
     * Not an ImageEngine override; it loads like the thumbnail methods but without a size limit,
     * so a video path or URI yields the frame at 1000 ms.
     */
    fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        val imageLoader = ImageLoader.Builder(context)
                .componentRegistry {
                    add(VideoFrameFileFetcher(context))
                    add(VideoFrameUriFetcher(context))
                    add(VideoFrameDecoder(context))
                }
                .build()
        // Absolute paths under /storage/ or /data/ are wrapped in File so Coil reads them from
        // disk, while a content URI or http URL stays a String; for example,
        // /storage/emulated/0/a.mp4 takes the File branch.
        if (url.startsWith("/storage/") || url.startsWith("/data/")) {
            imageView.load(File(url), imageLoader) {
                videoFrameMillis(1000)
            }
        } else {
            imageView.load(url, imageLoader) {
                videoFrameMillis(1000)
            }
        }
    }

    /**
     * Same loader setup as loadAsGifImage, plus size(200) so Coil decodes for a 200 x 200 pixel
     * target instead of the full image.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        val imageLoader = ImageLoader.Builder(context)
                .componentRegistry {
                    add(VideoFrameFileFetcher(context))
                    add(VideoFrameUriFetcher(context))
                    add(VideoFrameDecoder(context))
                }
                .build()
        if (url.startsWith("/storage/") || url.startsWith("/data/")) {
            imageView.load(File(url), imageLoader) {
                size(200)
                videoFrameMillis(1000)
            }
        } else {
            imageView.load(url, imageLoader) {
                size(200)
                videoFrameMillis(1000)
            }
        }
    }

    /**
     * Behaves exactly like loadFolderImage, giving grid cells 200 px thumbnails that can also be
     * video frames.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        val imageLoader = ImageLoader.Builder(context)
                .componentRegistry {
                    add(VideoFrameFileFetcher(context))
                    add(VideoFrameUriFetcher(context))
                    add(VideoFrameDecoder(context))
                }
                .build()
        if (url.startsWith("/storage/") || url.startsWith("/data/")) {
            imageView.load(File(url), imageLoader) {
                size(200)
                videoFrameMillis(1000)
            }
        } else {
            imageView.load(url, imageLoader) {
                size(200)
                videoFrameMillis(1000)
            }
        }
    }

    /**
     * Uses the default loader behind Coil's load extension, with no video components, no size and
     * no listener.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (url.startsWith("/storage/") || url.startsWith("/data/")) {
            imageView.load(File(url))
        } else {
            imageView.load(url)
        }
    }

    /**
     * The custom target replaces Coil's default ImageView target, so nothing is drawn until
     * onSuccess below picks a view; the listener only mirrors request state into the callback.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           view: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        if (url.startsWith("/storage/") || url.startsWith("/data/")) {
            imageView.load(File(url)) {
                listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {
                        // Cancel, success and error all call onHideLoading, so the onShowLoading
                        // from onStart is matched whatever the outcome.
                        callback?.onHideLoading()
                    }

                    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                        callback?.onHideLoading()
                    }

                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                        callback?.onShowLoading()
                    }

                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        callback?.onHideLoading()
                    }
                })
                target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        // Long images go to the subsampling view, everything else to the plain ImageView
                        if (MediaUtils.isLongImg(result.intrinsicWidth, result.intrinsicHeight) && view != null) {
                            view.showView()
                            imageView.setShownOrGone(false)
                            view.setQuickScaleEnabled(true)
                            view.setZoomEnabled(true)
                            view.setPanEnabled(true)
                            view.setDoubleTapZoomDuration(100)
                            // Scale type 2 and double-tap dpi 2 are passed as raw values; the
                            // drawable is converted with toBitmap and handed over as a cached
                            // bitmap, with scale 0, centre (0, 0) and orientation 0 as the
                            // starting state.
                            view.setMinimumScaleType(2)
                            view.setDoubleTapZoomDpi(2)
                            view.setImage(ImageSource.cachedBitmap(result.toBitmap()),
                                    ImageViewState(0f, PointF(0f, 0f), 0))
                            // Returning here skips the fallback, so exactly one of the two views
                            // ends up visible.
                            return
                        }
                        // view may be null when the caller passes none, hence the safe call; the
                        // ImageView is shown again in case an earlier long image hid it.
                        view?.setShownOrGone(false)
                        imageView.showView()
                        imageView.setImageDrawable(result)
                    }

                    // With empty placeholder and error handlers, no placeholder or error drawable
                    // is ever set, and the previous content stays until a success.
                    override fun onStart(placeholder: Drawable?) {}

                    override fun onError(error: Drawable?) {}
                })
            }
        } else {
            // Non-path strings get the same listener and target logic as the File branch above.
            imageView.load(url) {
                listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {
                        callback?.onHideLoading()
                    }

                    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                        callback?.onHideLoading()
                    }

                    override fun onStart(request: ImageRequest) {
                        super.onStart(request)
                        callback?.onShowLoading()
                    }

                    override fun onError(request: ImageRequest, throwable: Throwable) {
                        callback?.onHideLoading()
                    }
                })
                target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        if (MediaUtils.isLongImg(result.intrinsicWidth, result.intrinsicHeight) && view != null) {
                            view.showView()
                            imageView.setShownOrGone(false)
                            view.setQuickScaleEnabled(true)
                            view.setZoomEnabled(true)
                            view.setPanEnabled(true)
                            view.setDoubleTapZoomDuration(100)
                            view.setMinimumScaleType(2)
                            view.setDoubleTapZoomDpi(2)
                            view.setImage(ImageSource.cachedBitmap(result.toBitmap()),
                                    ImageViewState(0f, PointF(0f, 0f), 0))
                            return
                        }
                        view?.setShownOrGone(false)
                        imageView.showView()
                        imageView.setImageDrawable(result)
                    }

                    override fun onStart(placeholder: Drawable?) {}

                    override fun onError(error: Drawable?) {}
                })
            }
        }
    }

    /**
     * Passing a null callback means the start and finish of the load are not reported to anyone.
     */
    fun loadImage(context: Context, url: String, imageView: ImageView, view: SubsamplingScaleImageView?) {
        loadImage(context, url, imageView, view, null)
    }
}
