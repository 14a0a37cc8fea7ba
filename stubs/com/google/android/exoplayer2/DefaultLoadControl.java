// Stand-in for ExoPlayer 2: buffering durations (kept, not used: nothing is buffered).
package com.google.android.exoplayer2;

/**
 * The durations are stored but unused, since this stub buffers nothing.
 */
public class DefaultLoadControl implements LoadControl {
    private final int[] bufferDurationsMs;

    private DefaultLoadControl(int[] bufferDurationsMs) {
        this.bufferDurationsMs = bufferDurationsMs;
    }

    public static final class Builder {
        private int[] bufferDurationsMs = {50_000, 50_000, 2_500, 5_000};

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                            int bufferForPlaybackAfterRebufferMs) {
            bufferDurationsMs = new int[]{minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs};
            return this;
        }

        public DefaultLoadControl build() {
            return new DefaultLoadControl(bufferDurationsMs);
        }
    }
}
