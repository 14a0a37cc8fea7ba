package com.valdelor.common.ui.widget.preview.loader

import androidx.fragment.app.FragmentManager
import com.valdelor.common.meett.exoplayer.ExoPlayerDialogFragment

/** Plays a preview page's video full screen. */
open class DefaultMediaLoader {
    /**
     * Open, so callers can pass a loader that plays differently.
     */
    open fun play(fragmentManager: FragmentManager, url: String) {
        // Shown in the given fragment manager, playing the url.
        ExoPlayerDialogFragment.newInstance(url).showDialog(fragmentManager)
    }
}
