/*
 * Builds a sort specification over five HongBaoCollection fields. The marshaller writes each
 * defined field as a string holding its SortOrder's rawValue, and skips absent ones.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class HongBaoCollectionOrderByInput(
        val coin: Input<SortOrder> = Input.absent(),
        val createdAt: Input<SortOrder> = Input.absent(),
        val hongbaoId: Input<SortOrder> = Input.absent(),
        val id: Input<SortOrder> = Input.absent(),
        val userId: Input<SortOrder> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
        // Keys are always written in the fixed order coin, createdAt, hongbaoId, id, userId, no
        // matter which fields the caller set or how the arguments were passed.
        override fun marshal(writer: InputFieldWriter) {
            if (coin.defined) {
                // A defined Input holding null reaches writeString as null through the safe call.
                // Its key is still written, with a null value.
                writer.writeString("coin", coin.value?.rawValue)
            }

            if (createdAt.defined) {
                writer.writeString("createdAt", createdAt.value?.rawValue)
            }

            if (hongbaoId.defined) {
                writer.writeString("hongbaoId", hongbaoId.value?.rawValue)
            }

            if (id.defined) {
                writer.writeString("id", id.value?.rawValue)
            }

            if (userId.defined) {
                writer.writeString("userId", userId.value?.rawValue)
            }
        }
    }
}
