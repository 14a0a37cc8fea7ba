/*
 * Describes one GraphQL mutation that sends a single ID variable and reads back a
 * resolvePaidVideoChat object carrying __typename, id and coin. Parsing flows from the mapper
 * returned by responseFieldMapper into Data's invoke, which hands the nested object to
 * ResolvePaidVideoChat's invoke. The marshallers write the same fields back in the same order.
 * Each companion keeps a responseFields array whose index positions are shared between reading and
 * writing. Name, document and variables are all pulled together by OperationRequestBodyComposer
 * when the request body is built.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import okio.ByteString

/**
 * Only id is a constructor property, so the data-class equals, hashCode and copy depend on it
 * alone; the variables field declared in the body is ignored by them. Data fills both of the first
 * two type arguments, and wrapData returns its input unchanged.
 */
data class ResolvePaidVideoChatMutation(val id: String) :
    GraphqlMutation<ResolvePaidVideoChatMutation.Data, ResolvePaidVideoChatMutation.Data, Operation.Variables> {
    class ResolvePaidVideoChat(
        val __typename: String,
        val id: String, val coin: Int
    ) {
        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(responseFields[0], __typename)
                // The cast is needed because writeCustom accepts only a CustomTypeField; a plain
                // field at index 1 would fail with ClassCastException.
                writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, id)
                writer.writeInt(responseFields[2], coin)
            }
        }

        companion object {
            /**
             * Index order matters: invoke and createMarshaller address fields by position 0, 1 and
             * 2, so reordering this array silently swaps values. The false flags mark every field
             * as non-nullable, and id uses the ID custom scalar.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomType.ID,
                    null
                ),
                ResponseField.forInt("coin", "coin", null, false, null)
            )

            /**
             * Each !! throws NullPointerException if the response lacks a field or holds null,
             * which matches the non-nullable flags above.
             */
            operator fun invoke(reader: ResponseReader): ResolvePaidVideoChat {
                return ResolvePaidVideoChat(
                    __typename = reader.readString(responseFields[0])!!,
                    id = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!,
                    coin = reader.readInt(responseFields[2])!!
                )
            }
        }

        /**
         * Compares all three fields in turn and returns false at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ResolvePaidVideoChat) {
                return false
            }

            if (this.__typename != other.__typename) {
                return false
            }
            if (this.id != other.id) {
                return false
            }
            if (this.coin != other.coin) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier fold over the same three fields that equals compares,
            // so objects that are equal always produce the same hash.
            var result = this.__typename.hashCode()
            result = 31 * result + this.id.hashCode()
            result = 31 * result + this.coin.hashCode()
            return result
        }

        override fun toString(): String {
            return "ResolvePaidVideoChat(__typename=$__typename, id=$id, coin=$coin)"
        }
    }

    override fun operationId(): String {
        // A fixed identifier that does not depend on id, so every instance returns the same value.
        return "c64efda96f7ede6cfd7a674ea66e660f513652d05dd9a65e12d9655f3a08fe78"
    }

    override fun queryDocument(): String {
        return queryDocument
    }

    override fun name(): OperationName {
        return operationName
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key must match the $id declared in the query document and the variableName in
            // Data's argument map, or the server receives an unbound variable.
            result["id"] = id
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                // The id is written as CustomType.ID so that the configured scalar adapters encode
                // it.
                writer -> writer.writeCustom("id", CustomType.ID, id)
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            reader -> Data(reader)
        }
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The field is nullable because the forObject flag below is true, so a null result parses to
     * Data(null) rather than throwing.
     */
    data class Data(val resolvePaidVideoChat: ResolvePaidVideoChat?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeObject(
                    responseFields[0],
                    resolvePaidVideoChat?.createMarshaller()
                )
            }
        }

        companion object {
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "resolvePaidVideoChat",
                    "resolvePaidVideoChat",
                    mapOf(
                        "id" to mapOf("kind" to "Variable", "variableName" to "id")
                    ),
                    true,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // readObject gives null for a null field and runs the lambda only when an object
                // is present.
                return Data(
                    resolvePaidVideoChat = reader.readObject<ResolvePaidVideoChat>(responseFields[0]) { reader ->
                        ResolvePaidVideoChat(reader)
                    }
                )
            }
        }
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // All of the body-building logic is delegated to the composer, which is handed this
        // operation together with the caller's flags.
        return OperationRequestBodyComposer.compose(
            operation = this, autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters
        )
    }

    companion object {
        private val operationName: OperationName = object : OperationName {
            override fun name(): String {
                return "resolvePaidVideoChatMutation"
            }
        }

        /**
         * Minified once, when the companion object is initialized. The \$ escapes Kotlin string
         * templates so that a literal $id reaches the server.
         */
        private val queryDocument: String = QueryDocumentMinifier.minify(
            "mutation resolvePaidVideoChatMutation(\$id: ID!) {\n" +
                    "  resolvePaidVideoChat(id: \$id) {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    coin\n" +
                    "  }\n" +
                    "}"
        )
    }
}
