/*
 * Builds and decodes the GraphQL deleteDating mutation for a single id. A caller creates
 * DeleteDatingMutation with an id, and the client reads queryDocument, operationId and variables.
 * composeRequestBody passes the whole operation to Apollo's OperationRequestBodyComposer to
 * produce the request bytes. The id is sent as the custom ID scalar under the name id, which
 * matches the $id placeholder in the document and the argument binding in Data.RESPONSE_FIELDS. On
 * the reply, ResponseMapper calls Data.map, which reads the deleteDating object through
 * DeleteDating.map, and the marshaller methods walk the same field arrays to write a response back
 * out.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException
import okio.ByteString

/**
 * As a data class, equality and hashCode come only from id, so two mutations with the same id are
 * equal; the variables object is not part of that.
 */
data class DeleteDatingMutation(
        val id: String
) : GraphqlMutation<DeleteDatingMutation.Data, DeleteDatingMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return VariablesWriter(this@DeleteDatingMutation)
        }

        // Builds a fresh map on each call; for id "42" it returns {"id"="42"}, keyed to match the
        // $id variable in QUERY_DOCUMENT.
        override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any> {
            val result = mutableMapOf<String, Any>()
            result["id"] = id
            return result
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseMapper()
    }

    /**
     * Returns the argument unchanged, which is why Data serves as both the raw and the wrapped
     * data type.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables = variables

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
    )

    override fun name(): OperationName = OPERATION_NAME

    data class Data(
            val deleteDating: DeleteDating
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(RESPONSE_FIELDS[0], deleteDating.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map binds the field's id argument to the operation variable id rather
             * than to a literal, and false marks the field as not optional.
             */
            val RESPONSE_FIELDS = arrayOf(ResponseField.forObject(
                    "deleteDating",
                    "deleteDating",
                    mapOf(
                            "id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )
                    ),
                    false,
                    null
            ))

            fun map(responseReader: ResponseReader): Data {
                val deleteDating = responseReader.readObject<DeleteDating>(RESPONSE_FIELDS[0]) {
                    DeleteDating.map(it)
                }
                // The !! throws a NullPointerException if the server returns null for
                // deleteDating.
                return Data(
                        deleteDating = deleteDating!!
                )
            }
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.map(responseReader)
        }
    }

    data class DeleteDating(
            val __typename: String,
            val datingId: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The cast is needed because the array is typed as plain ResponseField, and
                    // writeCustom requires a CustomTypeField.
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, datingId)
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(
                            "__typename",
                            "__typename",
                            null,
                            false,
                            null
                    ),
                    ResponseField.forCustomType(
                            "datingId",
                            "datingId",
                            null,
                            false,
                            CustomScalarType.ID,
                            null
                    )
            )

            /**
             * Fields are read in array order, and both are required, so a missing __typename or
             * datingId throws.
             */
            fun map(responseReader: ResponseReader): DeleteDating {
                return DeleteDating(
                        __typename = responseReader.readString(RESPONSE_FIELDS[0])!!,
                        datingId = responseReader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    // Writes the operation variables into the request.
    class VariablesWriter(
            private val outer: DeleteDatingMutation
    ) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // Writing through CustomScalarType.ID means the adapter registered for ID decides how
            // the string is encoded.
            writer.writeCustom("id", CustomScalarType.ID, outer.id)
        }
    }

    companion object {
        /**
         * Returned by operationId(), so the request composer can identify this operation when
         * query auto-persisting is used.
         */
        const val OPERATION_ID: String =
                "d6c018671334267f3845f0e8b0f43feb76ad2c77504daa7305b2c6b62fa27418"

        /**
         * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin template, and
         * minify then compacts the trimmed text before it is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
        |mutation deleteDating(${'$'}id: ID!) {
        |  deleteDating(id: ${'$'}id) {
        |    __typename
        |    datingId
        |  }
        |}
        """.trimMargin()
        )

        /**
         * The name "deleteDating" is exposed through name() and matches the operation name
         * declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "deleteDating"
        }
    }
}
