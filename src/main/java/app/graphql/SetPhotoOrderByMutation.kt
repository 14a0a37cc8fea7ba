/*
 * Defines a GraphQL mutation that sends a list of ID strings as $indexes and reads back the
 * viewer's photo changeIndexes result. The variables marshaller writes the list as ID custom
 * scalars. composeRequestBody hands the whole operation to OperationRequestBodyComposer. Responses
 * are parsed through Data.map, then Viewer.map, then Photo.map, and each type's marshaller writes
 * its fields back in the same order. Each map and marshaller pair indexes the same FIELDS array,
 * so those positions must stay aligned with the query document.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomType
import okio.ByteString

/**
 * As a data class, two instances with equal index lists compare equal, and only indexes takes part
 * in equality and copy.
 */
data class SetPhotoOrderByMutation(val indexes: List<String>) : GraphqlMutation<SetPhotoOrderByMutation.Data, SetPhotoOrderByMutation.Data, Operation.Variables> {
    data class Data(val viewer: Viewer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // FIELDS[0] uses the response key "Viewer", capitalised to match the selection in
                // QUERY_DOCUMENT.
                writer -> writer.writeObject(Data.FIELDS[0], viewer.marshaller()) 
            }
        }
        
        companion object {
            val FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(
                com.apollographql.apollo.api.ResponseField.forObject("Viewer", "Viewer", null, false, null))

            /**
             * The !! makes a null or absent Viewer throw a NullPointerException instead of
             * producing a Data with no viewer.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    viewer = reader.readObject(Data.FIELDS[0], {
                        reader ->
                        Viewer.map(reader) 
                    })!!)
            }
        }
    }
    
    /**
     * changeIndexes is nullable because its ResponseField is marked optional, while __typename is
     * not.
     */
    data class Photo(val __typename: String, val changeIndexes: Int?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(Photo.FIELDS[0], __typename)
                writer.writeInt(Photo.FIELDS[1], changeIndexes) 
            }
        }
        
        companion object {
            /**
             * The argument map tells Apollo to fill changeIndexes' indexes argument from the
             * operation variable named indexes rather than from a literal value.
             */
            val FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forInt("changeIndexes", "changeIndexes", (mapOf("indexes" to (mapOf("kind" to "Variable","variableName" to "indexes")))), true, null))

            fun map(reader: ResponseReader): Photo {
                return Photo(
                    __typename = reader.readString(Photo.FIELDS[0])!!,
                        changeIndexes = reader.readInt(Photo.FIELDS[1])
                )
            }
        }
    }
    
    data class Viewer(val __typename: String, val photo: Photo) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                writer ->
                writer.writeString(Viewer.FIELDS[0], __typename)
                writer.writeObject(Viewer.FIELDS[1], photo.marshaller())
            }
        }
        
        companion object {
            val FIELDS = arrayOf<com.apollographql.apollo.api.ResponseField>(
                com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, null), com.apollographql.apollo.api.ResponseField.forObject("Photo", "Photo", null, false, null))

            /**
             * A null __typename or Photo throws through !!, so a partial Viewer never reaches the
             * caller.
             */
            fun map(reader: ResponseReader): Viewer {
                return Viewer(
                    __typename = reader.readString(Viewer.FIELDS[0])!!,
                        photo = reader.readObject(Viewer.FIELDS[1], {
                            reader ->
                            Photo.map(reader) 
                        })!!
                )
            }
        }
    }
    
    // Writes the $indexes variable as a list of ID scalars
    @Transient
    private val variables: Operation.Variables = object: Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                writer ->
                writer.writeList("indexes") { listItemWriter ->
                    indexes.forEach {
                        // Items are written in list order, so the order given to the constructor
                        // is the order the server receives; an empty list is written as an empty
                        // list.
                        listItemWriter.writeCustom(CustomType.ID, it)
                    }
                }
            }
        }

        // Exposes the same list under the same "indexes" key that marshaller writes, so both views
        // of the variables agree.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["indexes"] = indexes
            return result
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> { return com.apollographql.apollo.api.internal.ResponseFieldMapper { responseReader -> Data.map(responseReader) } }

    /**
     * Data is also the wrapped type here, so the parsed value is returned as is, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Constant identifier that is not computed from QUERY_DOCUMENT, so edits to the query text do
     * not update it.
     */
    override fun operationId(): String = "2f28742d06e2bac88efc73614d196b33d5f4a1b0aea721854404632301db86d3"
    companion object {
        /**
         * ${'$'} yields a literal dollar sign inside the Kotlin string, and minify compacts the
         * whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation setPhotoOrderByMutation(${'$'}indexes: [ID!]!) {\n"+
                "  Viewer {\n"+
                "    __typename\n"+
                "    Photo {\n"+
                "      __typename\n"+
                "      changeIndexes(indexes: ${'$'}indexes)\n"+
                "    }\n"+
                "  }\n"+"}")

        val OPERATION: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT.
            override fun name(): String {
                return "setPhotoOrderByMutation"
            }
        }
    }
}
