/*
 * Upcasts to read-only LiveData and returns the same instance.
 */
package app.ui.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
