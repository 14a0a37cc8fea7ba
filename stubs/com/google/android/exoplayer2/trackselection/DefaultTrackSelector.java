// Stand-in for ExoPlayer 2: the default track selector.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public final class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
    }
}
