/*
 * Builds a GraphQL mutation that deletes a photo by ID and parses the nested Viewer, Photo and
 * delete result. The outer class supplies the request: the minified query document, operation id
 * and name, and a variables object that writes the single id argument as the ID custom scalar.
 * composeRequestBody passes all of these to Apollo's OperationRequestBodyComposer. On response,
 * responseFieldMapper calls Data.invoke, which reads Viewer, which reads Photo, which reads
 * Delete, each through its own static ResponseField array. Each nested type also has a marshaller
 * that writes the same fields back in the same order, so the readers, the writers, the arrays and
 * the query text must stay aligned.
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

data class DelPhotoMutation(val id: String) : GraphqlMutation<DelPhotoMutation.Data, DelPhotoMutation.Data, Operation.Variables> {
    // Request variables; excluded from serialization of the operation itself
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call holding only the id key, so DelPhotoMutation("42")
        // gives {id=42}. The key matches $id in the query document.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["id"] = this@DelPhotoMutation.id
        }

        // Writes id through the adapter for the ID custom scalar rather than as a plain string, so
        // whatever adapter the client registers for CustomScalarType.ID decides its wire form.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("id", CustomScalarType.ID, this@DelPhotoMutation.id)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Returns the parsed Data unchanged. Both the data type and the wrapped type are Data, so no
     * conversion is needed, and null passes through as null.
     */
    override fun wrapData(data: DelPhotoMutation.Data?): DelPhotoMutation.Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The two flags are passed straight through. The composer builds the body from this
     * operation's name and variables and, depending on the flags, the query text.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters)

    data class Data(
            val viewer: Viewer
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            DATA_FIELDS[0].let { _field ->
                this@Data.viewer.let { _value ->
                    writer.writeObject(_field, _value.marshaller())
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The !! makes a missing or null Viewer in the response throw a
                // NullPointerException instead of producing a Data.
                val viewer = reader.readObject<Viewer>(DATA_FIELDS[0]) { reader: ResponseReader -> Viewer.invoke(reader)
                }!!
                Data(viewer)
            }

            /**
             * The response name "Viewer" matches the capitalized field in QUERY_DOCUMENT, because
             * the reader looks values up by this name.
             */
            private val DATA_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Viewer", "Viewer", null,
                    false, null))
        }
    }

    data class Viewer(
            val __typename: String,
            val photo: Photo
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            VIEWER_FIELDS[0].let { _field ->
                this@Viewer.__typename.let { _value ->
                    writer.writeString(_field, _value)
                }
            }
            // Fields are written in array order, with __typename first, which mirrors the order in
            // which invoke reads them.
            VIEWER_FIELDS[1].let { _field ->
                this@Viewer.photo.let { _value ->
                    writer.writeObject(_field, _value.marshaller())
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Viewer = reader.run {
                // __typename is requested explicitly in the query, so a null here throws rather
                // than building a Viewer.
                val __typename = reader.readString(VIEWER_FIELDS[0])!!
                val photo = reader.readObject<Photo>(VIEWER_FIELDS[1]) { reader: ResponseReader ->
                    Photo.invoke(reader)
                }!!
                Viewer(__typename, photo)
            }

            private val VIEWER_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("Photo", "Photo", null, false, null))
        }
    }

    data class Photo(
            val __typename: String,
            val delete: Delete
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            PHOTO_FIELDS[0].let { _field ->
                this@Photo.__typename.let { _value ->
                    writer.writeString(_field, _value)
                }
            }
            PHOTO_FIELDS[1].let { _field ->
                this@Photo.delete.let { _value ->
                    writer.writeObject(_field, _value.marshaller())
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Photo = reader.run {
                val __typename = reader.readString(PHOTO_FIELDS[0])!!
                val delete = reader.readObject<Delete>(PHOTO_FIELDS[1]) { reader: ResponseReader ->
                    Delete.invoke(reader)
                }!!
                Photo(__typename, delete)
            }

            /**
             * The arguments map marks delete's id argument as a reference to the operation
             * variable id rather than a literal. For example, with id "42" the value comes from
             * the variables map, not from this array.
             */
            private val PHOTO_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("delete", "delete", mapOf(
                            "id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "id"
                            )
                    ), false, null))
        }
    }

    data class Delete(
            val __typename: String,
            val id: String,
            val isPaidShow: Boolean
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            DELETE_FIELDS[0].let { _field ->
                this@Delete.__typename.let { _value ->
                    writer.writeString(_field, _value)
                }
            }
            DELETE_FIELDS[1].let { _field ->
                this@Delete.id.let { _value ->
                    writer.writeCustom(_field as ResponseField.CustomTypeField, _value)
                }
            }
            DELETE_FIELDS[2].let { _field ->
                this@Delete.isPaidShow.let { _value ->
                    writer.writeBoolean(_field, _value)
                }
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Delete = reader.run {
                // The arguments are read in DELETE_FIELDS order. Each !! makes an absent
                // __typename, id or isPaidShow throw rather than produce a partial Delete.
                Delete(
                        __typename = reader.readString(DELETE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(DELETE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        isPaidShow = reader.readBoolean(DELETE_FIELDS[2])!!
                )
            }

            private val DELETE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                    ResponseField.forBoolean("isPaidShow", "isPaidShow", null, false, null))
        }
    }

    companion object {
        /**
         * This constant is returned by operationId. It is a literal, so it does not change when
         * QUERY_DOCUMENT is edited.
         */
        const val OPERATION_ID: String = "6644ea3c338234c23c654c36033ebb9a2a32cd2446cb61468927cafeb9c0bcfe"

        /**
         * The query is minified once, when the companion is initialized. The \$ escapes keep $id
         * literal in the Kotlin string instead of starting a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation delPhotoMutation(\$id: ID!) {\n" +
                "  Viewer {\n" +
                "    __typename\n" +
                "    Photo {\n" +
                "      __typename\n" +
                "      delete(id: \$id) {\n" +
                "        __typename\n" +
                "        id\n" +
                "        isPaidShow\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            // Returns the same name that follows the word mutation in QUERY_DOCUMENT.
            override fun name(): String = "delPhotoMutation"
        }
    }
}
