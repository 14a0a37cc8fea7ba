// Stand-in for ExoPlayer 2: buffering policy.
package com.google.android.exoplayer2;

public interface LoadControl {
}
