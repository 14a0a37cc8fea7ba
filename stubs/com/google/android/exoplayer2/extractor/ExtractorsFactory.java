// Stand-in for ExoPlayer 2: container format readers.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
