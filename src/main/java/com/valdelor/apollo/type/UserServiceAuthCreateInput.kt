/*
 * Holds the single storageId value of a GraphQL input object and writes it through marshaller as a
 * custom ID scalar field.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserServiceAuthCreateInput(
    val storageId: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("storageId", CustomScalarType.ID, storageId)
        }
    }
}
