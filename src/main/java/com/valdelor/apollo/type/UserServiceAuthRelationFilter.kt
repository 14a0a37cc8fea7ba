/*
 * Builds a relation filter whose optional is and isNot parts each hold a nested
 * UserServiceAuthWhereInput. Its marshaller writes only the parts whose Input is defined and hands
 * each one to the nested input's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserServiceAuthRelationFilter(
    val is_: Input<UserServiceAuthWhereInput?> = Input.absent(),
    val isNot: Input<UserServiceAuthWhereInput?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller.invoke { writer ->
            if (is_.defined) {
                val value = is_.value
                writer.writeObject(
                    "is", value?.marshaller()
                )
            }
            if (isNot.defined) {
                val value = isNot.value
                writer.writeObject(
                    "isNot", value?.marshaller()
                )
            }
        }
    }
}
