// Stand-in for ExoPlayer 2: makes the renderers of a player.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
