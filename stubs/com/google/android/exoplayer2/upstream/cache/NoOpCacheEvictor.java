// Stand-in for ExoPlayer 2: an evictor that keeps everything.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
