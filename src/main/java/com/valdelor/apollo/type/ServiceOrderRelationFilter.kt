/*
 * Filters on a related service order under the keys is and isNot, each holding a
 * ServiceOrderWhereInput. The property is_ avoids the Kotlin keyword, and absent parts are left
 * out.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ServiceOrderRelationFilter(
    val is_: Input<ServiceOrderWhereInput> = Input.absent(),
    val isNot: Input<ServiceOrderWhereInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        if (is_.defined) {
            it.writeObject("is", is_.value?.marshaller())
        }
        if (isNot.defined) {
            it.writeObject("isNot", isNot.value?.marshaller())
        }
    }
}
