package app.ui.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.p

/**
 * Exceptions from observe are logged through p.m and never rethrown to the caller.
 */
fun <T> LifecycleOwner.observeSafely(liveData: LiveData<T>, observer: Observer<T>) {
    try {
        liveData.observe(this, observer)
    } catch (ex: Exception) {
        p.m("observe", ex)
    }
}
