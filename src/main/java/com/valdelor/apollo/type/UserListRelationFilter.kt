/*
 * Filters over a to-many user relation with three optional quantifiers, each wrapping a full
 * UserWhereInput. Each defined quantifier is written under its own key through the nested
 * marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserListRelationFilter(
    val every: Input<UserWhereInput> = Input.absent(),
    val none: Input<UserWhereInput> = Input.absent(),
    val some: Input<UserWhereInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (every.defined) {
                writer.writeObject("every", every.value?.marshaller())
            }
            if (none.defined) {
                writer.writeObject("none", none.value?.marshaller())
            }
            if (some.defined) {
                writer.writeObject("some", some.value?.marshaller())
            }
        }
    }
}
