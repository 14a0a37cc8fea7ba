/*
 * Keeps a process-wide pool of SimpleExoPlayer instances for each group key, with at most eight
 * per group, so list rows can reuse players instead of each creating its own. getPlayer looks up a
 * URL in its group. While the pool has fewer than eight entries it creates a new player; once
 * full, it repoints the entry at the low or high index end, keeping every pool sorted by index.
 * pauseOthers and releasePlayers act on a whole group. createMediaSource2 builds media sources
 * that read through one on-disk cache owned by the singleton.
 */
package com.valdelor.common.meett.exoplayer

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import okhttp3.OkHttpClient
import java.io.File
import java.util.Vector
import java.util.concurrent.TimeUnit

class ExoPlayerManager {

    /**
     * One pool slot. url and index are var because a full pool repoints an existing slot at a new
     * URL and index while keeping its player.
     */
    data class PlayerCache(
        var url: String,
        val player: SimpleExoPlayer,
        var index: Int
    )

    /**
     * Built on first use by createMediaSource2 and shared by every source it creates. The evictor
     * does no eviction, so cached data stays in the videoCache folder under the app cache
     * directory.
     */
    private val cache: SimpleCache by lazy {
        val downloadDirectory = File(Utils.getApp().cacheDir, "videoCache")
        val evictor = NoOpCacheEvictor()
        val databaseProvider = ExoDatabaseProvider(Utils.getApp())
        SimpleCache(downloadDirectory, evictor, databaseProvider)
    }

    /**
     * 播放环缓存池：每个 groupKey 最多8个位点
     */
    private val playersByGroup: HashMap<String, Vector<PlayerCache>> = HashMap()

    /**
     * Returns the live map itself, not a copy, so callers see and can change the same pools that
     * getPlayer fills.
     */
    val players: HashMap<String, Vector<PlayerCache>> get() = playersByGroup

    /**
     * 将播放器添加到播放池（基于 index 排序）
     */
    private fun addToPool(vector: Vector<PlayerCache>, url: String, player: SimpleExoPlayer?, index: Int) {
        // A null player or a full pool is ignored without notice. getPlayer only calls this with a
        // fresh player when fewer than eight entries exist, so neither case arises from there.
        player ?: return
        if (vector.size >= 8) return

        val newItem = PlayerCache(url, player, index)
        // Sorting after each insert keeps the lowest index first and the highest last, which
        // getPlayer's replacement rule depends on.
        vector.add(newItem)
        // 按 index 升序排序
        vector.sortBy { it.index }
    }

    /**
     * 创建一个新的播放器
     */
    fun createPlayer(context: Context): SimpleExoPlayer {
        // Decoder fallback lets playback try another decoder when the first fails to initialise,
        // and extension renderers are preferred over platform ones.
        val renderersFactory = DefaultRenderersFactory(context).apply {
            setEnableDecoderFallback(true)
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }

        val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())


        // The OkHttp client is used only by the DefaultMediaSourceFactory built below.
        // setMediaSource with a ready-made source, as PlayerViewForList does, bypasses that
        // factory.
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(55, TimeUnit.SECONDS)
            .writeTimeout(55, TimeUnit.SECONDS)
            .build()

        // The buffer is kept between 15 s minimum and 15 s maximum. Playback starts after 1.5 s of
        // buffered data, and resumes after 2 s following a rebuffer.
        return SimpleExoPlayer.Builder(context, renderersFactory)
            .setLoadControl(
                DefaultLoadControl.Builder()
                .setBufferDurationsMs(15_000, 15_000, 1_500, 2_000)
                .build())
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(client)))
            .build()
    }

    /**
     * Synchronized so that two callers cannot both create a group's pool or both take its last
     * free slot.
     */
    @Synchronized
    fun getPlayer(context: Context, groupKey: String, url: String, index: Int = 0): SimpleExoPlayer {
        // A capacity of 6 is only the initial size; the Vector grows to the eight-entry limit.
        val pool = playersByGroup[groupKey] ?: Vector<PlayerCache>(6).also {
            playersByGroup[groupKey] = it
        }

        // 查找是否已有同个 URL
        val exist = pool.firstOrNull { it.url == url }
        // A URL appears at most once per group, because a slot is only created or repointed when
        // no entry matches. The player already holding that URL is returned as-is.
        if (exist != null) {
            return exist.player
        }

        // 如果池没满，则创建并添加
        var result: SimpleExoPlayer? = null
        if (pool.size < 8) {
            val newPlayer = createPlayer(context)
            addToPool(pool, url, newPlayer, index)
            result = newPlayer
        } else {
            // 池满，根据 index 找到替换位置
            if (index >= (pool.lastOrNull()?.index ?: 0)) {
                // 替换最小 index
                val toReplace = pool.firstElement()
                // Example: indices 0..7 and a request for index 9. Since 9 >= 7, the index-0 slot
                // becomes index 9, and after sorting the pool reads 1..7, 9. The reused player
                // keeps its old media until the caller sets a new source.
                toReplace.url = url
                toReplace.index = index
                result = toReplace.player
            } else {
                // 替换最大 index
                val toReplace = pool.lastElement()
                // Example: indices 4..11 and a request for index 3. Since 3 < 11, the index-11
                // slot becomes 3, and after sorting the pool reads 3..10.
                toReplace.url = url
                toReplace.index = index
                result = toReplace.player
            }
            // Restores the lowest-first, highest-last order after the repointed slot's index
            // changed.
            pool.sortBy { it.index }
        }

        return result
    }

    fun releasePlayers(groupKey: String) {
        val players = playersByGroup[groupKey]
        // Released players cannot play again. Clearing the pool lets the next getPlayer for this
        // group create fresh players, while the empty pool itself stays in the map.
        players?.forEach { it.player.release() }
        players?.clear()
    }

    /**
     * 暂停同组中除当前 URI 外的所有播放器
     * @param uriString 当前正在播放的 URI
     */
    fun pauseOthers(groupKey: String, uriString: String? = null) {
        // With no URI, every player in the group is paused. With one, only the single entry
        // holding that URL keeps playing.
        val players = playersByGroup[groupKey] ?: return

        // 遍历所有播放器，并暂停除当前播放外的所有播放器
        players.forEach {
            if (uriString != null && it.url == uriString) return@forEach
            it.player.pause()
        }
    }

    companion object {

        /**
         * Lazily built singleton. createMediaSource2 reaches the shared cache through it.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExoPlayerManager() }

        fun createMediaSource2(context: Context, uri: Uri): MediaSource {
            // Network reads use a default data source tagged with a user agent built from the app
            // name.
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, AppUtils.getAppName()))
            val extractorsFactory = DefaultExtractorsFactory().setTsExtractorFlags(8).setMp4ExtractorFlags(1).setFragmentedMp4ExtractorFlags(16)
            // Data found in the shared cache is read from disk through FileDataSource. Anything
            // else is fetched from the upstream source above.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(instance.cache)
                .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR) // 缓存读取时阻塞，缓存出错时忽略缓存
                .setUpstreamDataSourceFactory(dataSourceFactory) // 上游数据源
                .setCacheReadDataSourceFactory(FileDataSource.Factory()) // 缓存读取数据源
            // The progressive source treats the URI as a single media file parsed by the
            // extractors above, not as an adaptive stream manifest.
            return ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri))
        }

    }
}
