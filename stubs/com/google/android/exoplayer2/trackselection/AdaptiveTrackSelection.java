// Stand-in for ExoPlayer 2: bandwidth-adaptive track selection.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    public static final class Factory implements ExoTrackSelection.Factory {
    }
}
