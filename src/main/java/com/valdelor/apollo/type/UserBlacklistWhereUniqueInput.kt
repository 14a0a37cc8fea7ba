/*
 * Writes a unique-record selector with one optional compound key, leaving the key's nested fields
 * to that key's own marshaller.
 */
package com.valdelor.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserBlacklistWhereUniqueInput(
    val beId_byId: Input<UserBlacklistBeIdByIdCompoundUniqueInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer ->
            if (beId_byId.defined) {
                writer.writeObject("beId_byId", beId_byId.value?.marshaller())
            }
        }
    }
}
