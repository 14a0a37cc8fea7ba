package app.ui.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils

/**
 * Exceptions from observe are logged through LogUtils.e and never rethrown to the caller.
 */
fun <T> LifecycleOwner.observeSafely(liveData: LiveData<T>, observer: Observer<T>) {
    try {
        liveData.observe(this, observer)
    } catch (ex: Exception) {
        LogUtils.e("observe", ex)
    }
}
