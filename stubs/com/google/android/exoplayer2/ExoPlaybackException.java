// Stand-in for ExoPlayer 2 (com.google.android.exoplayer; the group is not on Maven Central, and
// playback needs MediaCodec): the error a player reports.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
