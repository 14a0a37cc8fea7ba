package com.valdelor.shares.app.player

import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import app.ui.fragment.BaseFragment

/**
 * Subclasses pass their layout and report fullscreen support and cover-image events.
 */
abstract class BasePlayerFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

  /** Returns true if the fragment supports fullscreen mode, false otherwise. */
  abstract fun isFullscreenEnabled(): Boolean

  /** Called when the cover image has been loaded. */
  abstract fun onCoverLoaded(resource: Drawable)

  /** Called when the cover image has been cleared. */
  abstract fun onCoverCleared()
}
