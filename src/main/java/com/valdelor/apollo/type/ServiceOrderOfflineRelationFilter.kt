/*
 * Holds two optional nested where-filters, is and isNot, and serializes them as a GraphQL input
 * object, writing only the fields whose Input was explicitly set.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ServiceOrderOfflineRelationFilter(
    val is_: Input<ServiceOrderOfflineWhereInput> = Input.absent(),
    
    val isNot: Input<ServiceOrderOfflineWhereInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer: InputFieldWriter ->
        if (is_.defined) {
            // The Kotlin property is_ is written under the GraphQL name "is", since is is a Kotlin
            // keyword.
            writer.writeObject("is", is_.value?.marshaller())
        }
        if (isNot.defined) {
            writer.writeObject("isNot", isNot.value?.marshaller())
        }
    }
}
