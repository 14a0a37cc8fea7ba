// Stand-in for ExoPlayer 2: where the cache index is kept.
package com.google.android.exoplayer2.database;

public interface DatabaseProvider {
}
