/*
 * Holds two required strings, name and number, which are written on every call, unlike the
 * optional Input fields of sibling types.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserIdentityCreateInput(
    val name: String,
    val number: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            writer.writeString("name", name)
            writer.writeString("number", number)
        }
    }
}
