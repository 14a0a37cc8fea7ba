// Stand-in for ExoPlayer 2: a media cache.
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
