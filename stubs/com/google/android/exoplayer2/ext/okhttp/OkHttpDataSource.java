// Stand-in for ExoPlayer 2's OkHttp extension: http reads through an OkHttp call factory.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;

import okhttp3.Call;

public final class OkHttpDataSource {
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }
    }
}
