/*
 * Filters on gender by equality, inclusion, exclusion or a nested negated filter, writing only the
 * fields that were set. Enum values are sent as their rawValue strings, lists go through dedicated
 * list writers, and not recurses into another instance's marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserGenderEnumFilter(
    val equals: Input<Gender> = Input.absent(),
    val in_: Input<List<Gender>> = Input.absent(),
    val not: Input<UserGenderEnumFilter> = Input.absent(),
    val notIn: Input<List<Gender>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (equals.defined) {
                writer.writeString("equals", equals.value?.rawValue)
            }
            if (in_.defined) {
                // The property in_ is sent under the name "in"; a defined null list passes null
                // instead of a writer.
                writer.writeList("in", in_.value?.let { UserGenderEnumFilterInListWriter(it) })
            }
            if (not.defined) {
                writer.writeObject("not", not.value?.marshaller())
            }
            if (notIn.defined) {
                writer.writeList("notIn", notIn.value?.let { UserGenderEnumFilterNotInListWriter(it) })
            }
        }
    }
}
