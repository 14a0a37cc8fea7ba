/*
 * Selects one hong bao by id; marshaller writes id as the ID custom scalar only when it is
 * defined, and writes no keys otherwise.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class HongBaoWhereUniqueInput(
    val id: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (id.defined) {
            writer.writeCustom("id", CustomScalarType.ID, id.value)
        }
    }
}
