/*
 * Delivers each value passed to setValue at most once: setValue raises the shared pending flag,
 * and each observer registered through observe is wrapped so that only the first wrapper to clear
 * the flag with compareAndSet forwards the value, while the others see nothing.
 */
package app.ui.event

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    // Marks the new value as pending so that it is delivered only once
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
