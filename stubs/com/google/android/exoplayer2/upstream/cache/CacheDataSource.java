// Stand-in for ExoPlayer 2: reads through a cache, and its factory settings.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    /**
     * The settings are only stored. This factory makes no data source, and nothing reads or writes
     * the cache.
     */
    public static final class Factory implements DataSource.Factory {
        private Cache cache;
        private int flags;
        private DataSource.Factory upstreamFactory;
        private DataSource.Factory cacheReadFactory;

        public Factory setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Factory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Factory setUpstreamDataSourceFactory(DataSource.Factory factory) {
            this.upstreamFactory = factory;
            return this;
        }

        public Factory setCacheReadDataSourceFactory(DataSource.Factory factory) {
            this.cacheReadFactory = factory;
            return this;
        }
    }
}
