package app.ui.view

import android.os.SystemClock
import android.view.View

class ClickDebouncer(
    private val action: (View) -> Unit
) {
    private var lastClickTime = 0L
    
    // Runs the action only if more than 800 ms passed since the last accepted click
    fun dispatchClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        
        // lastClickTime starts at 0, so the first click passes; ignored clicks do not restart the
        // window.
        if (currentTime - lastClickTime > 800L) {
            lastClickTime = currentTime
            action(view)
        }
    }

    companion object
}
