/*
 * Builds an order filter from one optional user-id condition, serialized by the StringFilter's own
 * marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserDelOrderWhereInput(
    val userId: Input<StringFilter> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (userId.defined) {
                writer.writeObject("userId", userId.value?.marshaller())
            }
        }
    }
}
