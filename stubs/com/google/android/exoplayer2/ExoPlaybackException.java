// Stand-in for ExoPlayer 2 (com.google.android.exoplayer; the group is not on Maven Central, and
// playback needs MediaCodec): the error a player reports.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    /** What failed: 0 source, 1 renderer, 2 unexpected, 3 remote. */
    public final int type;

    public ExoPlaybackException(String message) {
        this(TYPE_SOURCE, message);
    }

    public ExoPlaybackException(int type, String message) {
        super(message);
        this.type = type;
    }
}
