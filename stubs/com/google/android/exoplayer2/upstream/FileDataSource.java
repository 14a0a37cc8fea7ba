// Stand-in for ExoPlayer 2: reads local files.
package com.google.android.exoplayer2.upstream;

public final class FileDataSource {
    public static final class Factory implements DataSource.Factory {
    }
}
