// Stand-in for ExoPlayer 2: chooses tracks for a player.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
