package app.common.di.holder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ServiceHolder {
    /**
     * This companion lets extensions be declared on ServiceHolder.Companion.
     */
    companion object {
        val instance: ServiceHolder by lazy { ServiceHolder() }

        /**
         * The view model of [VM] kept by [fragment], built by [create] the first time.
         */
        inline fun <reified VM : ViewModel> vm(fragment: Fragment, crossinline create: () -> VM): VM =
            ViewModelProvider(fragment, factory(create)).get(VM::class.java)

        /**
         * As [vm], but kept by the host activity while the fragment is attached to one.
         */
        inline fun <reified VM : ViewModel> vmFragment(fragment: Fragment, crossinline create: () -> VM): VM {
            val activity = fragment.activity ?: return vm(fragment, create)
            return ViewModelProvider(activity, factory(create)).get(VM::class.java)
        }

        inline fun <VM : ViewModel> factory(crossinline create: () -> VM) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
        }
    }
}
