/*
 * Describes a GraphQL mutation that takes an ID and deletes the matching item through a nested
 * Moment field, reading back the deleted item's typename and id. Sending runs through
 * composeRequestBody, with the ID variable written by the ID custom scalar adapter. Parsing
 * descends from Data.map into Moment.map and then Delete.map, each reading its own companion
 * fields array by index. Each type's marshaller delegates to its child's along the same nesting.
 * Data's Moment is required, while the delete result may be null.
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

data class DelDynamicMutation(
        val id: String
) : GraphqlMutation<DelDynamicMutation.Data, DelDynamicMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            // The ID is written through the custom scalar adapter for CustomScalarType.ID rather
            // than as a plain string. It therefore relies on an adapter for that type among the
            // ScalarTypeAdapters given to composeRequestBody.
            it.writeCustom("id", CustomScalarType.ID, id)
        }

        // valueMap holds the raw id string, while the marshaller above goes through the adapter.
        // Both use the key id to match $id in the query document.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also {
            it["id"] = id
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.map(it)
    }

    override fun wrapData(data: Data?): Data? = data

    data class Delete(
            val __typename: String,
            val id: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Delete.fields[0], __typename)
            // The cast is needed because writeCustom takes the CustomTypeField subtype. It holds
            // because fields[1] is built with forCustomType.
            writer.writeCustom(Delete.fields[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            fun map(reader: ResponseReader): Delete {
                val __typename = reader.readString(Delete.fields[0])!!
                // Both values are required, so a null from the reader for either one throws at the
                // !!.
                val id = reader.readCustomType<String>(Delete.fields[1] as ResponseField.CustomTypeField)!!

                return Delete(
                        __typename = __typename,
                        id = id
                )
            }
        }
    }

    data class Moment(
            val __typename: String,
            val delete: Delete?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Moment.fields[0], __typename)
            // A null delete writes a null object, which matches the nullable field declared below.
            writer.writeObject(Moment.fields[1], delete?.marshaller())
        }

        companion object {
            /**
             * The delete field takes its id argument from the operation variable id. The true flag
             * marks it nullable, so Moment.map may yield a null delete.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("delete", "delete", mapOf<String, Any>(
                            "id" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )
                    ), true, null)
            )

            fun map(reader: ResponseReader): Moment {
                val __typename = reader.readString(Moment.fields[0])!!
                // The lambda only runs when the response carries a delete object. Otherwise delete
                // stays null.
                val delete = reader.readObject<Delete>(Moment.fields[1]) { reader ->
                    Delete.map(reader)
                }

                return Moment(
                        __typename = __typename,
                        delete = delete
                )
            }
        }
    }

    data class Data(
            val moment: Moment
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(Data.fields[0], moment.marshaller())
        }

        companion object {
            /**
             * The response key is the capitalised Moment from the query document, while the Kotlin
             * property is moment.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("Moment", "Moment", null, false, null)
            )

            fun map(reader: ResponseReader): Data {
                // Unlike delete, Moment is required, so a null value throws here.
                val moment = reader.readObject<Moment>(Data.fields[0]) { reader ->
                    Moment.map(reader)
                }!!

                return Data(
                        moment = moment
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "46f8507838530d4f2ba7ed26f8e59cdd0f2f659715984e04ddaefea4b1f8ade0"

        /**
         * The selection asks for __typename at both levels and the id of the deleted item.
         * Moment.map and Delete.map read exactly these keys.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation delDynamicMutation(\$id: ID!) {\n  Moment {\n    __typename\n    delete(id:\$id) {\n      __typename\n      id\n    }\n  }\n}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "delDynamicMutation"
        }
    }
}
