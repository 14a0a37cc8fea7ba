// Stand-in for ExoPlayer 2: container reader flags (kept, not used: nothing is decoded).
package com.google.android.exoplayer2.extractor;

/**
 * The flags are stored but never read, and nothing is extracted.
 */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
    private int tsFlags;
    private int mp4Flags;
    private int fragmentedMp4Flags;

    public DefaultExtractorsFactory setTsExtractorFlags(int flags) {
        tsFlags = flags;
        return this;
    }

    public DefaultExtractorsFactory setMp4ExtractorFlags(int flags) {
        mp4Flags = flags;
        return this;
    }

    public DefaultExtractorsFactory setFragmentedMp4ExtractorFlags(int flags) {
        fragmentedMp4Flags = flags;
        return this;
    }
}
