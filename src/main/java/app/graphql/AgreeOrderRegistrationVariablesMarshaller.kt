/*
 * Writes the mutation's only variable, id, as the custom ID scalar; the name id must match the $id
 * variable declared in the mutation document.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.valdelor.apollo.type.CustomScalarType

class AgreeOrderRegistrationVariablesMarshaller(
    private val mutation: AgreeOrderRegistrationMutation
) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("id", CustomScalarType.ID, mutation.id)
    }
}
