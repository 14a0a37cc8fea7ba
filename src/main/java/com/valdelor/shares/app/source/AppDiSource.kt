package com.valdelor.shares.app.source

import androidx.lifecycle.ViewModel
import org.kodein.di.DI
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindings.ExternalSource
import org.kodein.type.TypeToken
import org.kodein.type.jvmType
import org.kodein.type.typeToken

/**
 * Builds a view model that no module binds, through its one public constructor, taking each
 * constructor argument from the container. Any other request is left unanswered.
 */
class AppDiSource : ExternalSource {

    override fun getFactory(di: BindingDI<*>, key: DI.Key<*, *, *>): ((Any?) -> Any)? {
        val type = key.type.jvmType as? Class<*> ?: return null
        if (key.tag != null || !ViewModel::class.java.isAssignableFrom(type)) return null
        val constructor = type.constructors.singleOrNull() ?: return null
        return {
            @Suppress("UNCHECKED_CAST")
            val arguments = constructor.genericParameterTypes
                .map { di.Instance(typeToken(it) as TypeToken<Any>, null) }
            constructor.newInstance(*arguments.toTypedArray())
        }
    }
}
