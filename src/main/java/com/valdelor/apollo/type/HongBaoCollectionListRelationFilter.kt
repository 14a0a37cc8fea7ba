/*
 * Builds a to-many relation filter whose every, none and some conditions each hold a
 * HongBaoCollectionWhereInput. The marshaller writes each defined condition as a nested object by
 * handing off to that where-input's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class HongBaoCollectionListRelationFilter(
        val every: Input<HongBaoCollectionWhereInput> = Input.absent(),
        val none: Input<HongBaoCollectionWhereInput> = Input.absent(),
        val some: Input<HongBaoCollectionWhereInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // The conditions are independent, so any combination may be set. A defined condition
            // holding null writes its key with a null object.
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
