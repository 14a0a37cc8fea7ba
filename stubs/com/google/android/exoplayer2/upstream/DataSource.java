// Stand-in for ExoPlayer 2: reads media bytes; only its factory type is needed here.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
