/*
 * Describes one GraphQL query that fetches a single storage record chosen by id and turns the JSON
 * reply into nested Kotlin objects. The variables come from the constructor arguments: id is
 * always sent, and process is sent only when its Input is defined. A response is read by
 * DataMapper, which calls Data.map, then Storage.map, then FindUnique.map; each reads its fields
 * by index from its own RESPONSE_FIELDS array. The marshaller methods walk the same arrays to
 * write the objects back out. The query text, id and name are fixed in the companion and returned
 * by the override methods.
 */
package app.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString
import kotlin.jvm.Transient

data class StorageUrlQuery(
        val id: String,
        val process: Input<String>
) : GraphqlQuery<StorageUrlQuery.Data, StorageUrlQuery.Data, Operation.Variables> {
    /**
     * Built once per instance from id and process; the JVM transient flag keeps this anonymous
     * object out of Java serialization of the query.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            // An undefined Input leaves the "process" key out, while a defined Input holding null
            // still adds the key with a null value.
            if (process.defined) {
                result["process"] = process.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // id is written through the custom ID scalar adapter, matching the ID! type in
                    // the query text; process is written as a plain string.
                    writer.writeCustom("id", CustomScalarType.ID, id)
                    if (process.defined) {
                        writer.writeString("process", process.value)
                    }
                }
            }
        }
    }

    /**
     * Data is returned as is, with no wrapper added around it.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Delegates to Apollo's composer, which reads this query's name, document, variables and id
     * through the overrides below. The two flags decide which of these go into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun variables(): Operation.Variables = variables

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    data class Data(
        val storage: Storage
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], storage.marshaller())
                }

        companion object {
            /**
             * The single entry is declared non-null, so map below throws through !! if the reader
             * yields no Storage object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("Storage", "Storage", null, false, null))

            fun map(reader: ResponseReader): Data = Data(
                    storage = reader.readObject<Storage>(RESPONSE_FIELDS[0]) { reader ->
                        Storage.map(reader)
                    }!!
            )
        }
    }

    data class Storage(
        val __typename: String,
        val findUnique: FindUnique
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeObject(RESPONSE_FIELDS[1], findUnique.marshaller())
                }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("findUnique", "findUnique",
                            mapOf("where" to mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id"))),
                            false, null))

            fun map(reader: ResponseReader): Storage = Storage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    findUnique = reader.readObject<FindUnique>(RESPONSE_FIELDS[1]) { reader ->
                        FindUnique.map(reader)
                    }!!
            )
        }
    }

    data class FindUnique(
        val __typename: String,
        val origin_url: String,
        val image_url: String,
        val mimeType: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], origin_url)
                    writer.writeString(RESPONSE_FIELDS[2], image_url)
                    writer.writeString(RESPONSE_FIELDS[3], mimeType)
                }

        companion object {
            /**
             * origin_url and image_url are two aliases of the same url field. Only image_url
             * passes the process argument, so one reply holds both the plain url and the processed
             * one. map and marshaller read this array by index 0 to 3, so the order must stay
             * fixed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("origin_url", "url", null, false, null),
                    ResponseField.forString("image_url", "url",
                            mapOf("process" to mapOf("kind" to "Variable", "variableName" to "process")),
                            false, null),
                    ResponseField.forString("mimeType", "mimeType", null, false, null))

            /**
             * Each field is read with !!, so a null from the reader for any of the four ends
             * mapping with a NullPointerException.
             */
            fun map(reader: ResponseReader): FindUnique = FindUnique(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    origin_url = reader.readString(RESPONSE_FIELDS[1])!!,
                    image_url = reader.readString(RESPONSE_FIELDS[2])!!,
                    mimeType = reader.readString(RESPONSE_FIELDS[3])!!
            )
        }
    }

    /**
     * Data's response mapper
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        /**
         * Starts response parsing; the work is done by Data.map, which descends into Storage and
         * then FindUnique.
         */
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    companion object {
        /**
         * Fixed string returned unchanged by operationId().
         */
        val OPERATION_ID: String =
                "6d7d31a4357cc3ba6394367ab88563bd258597f94490438038166a91ad9c40e4"
        /**
         * Minified once, when the companion loads. ${'$'} emits a literal dollar sign inside the
         * raw string, so $id and $process are not read as Kotlin templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                query StorageUrl(${'$'}id: ID!, ${'$'}process:String) {
                  Storage {
                    __typename
                    findUnique(where: {id: ${'$'}id}) {
                      __typename
                      origin_url:url
                      image_url:url(process: ${'$'}process)
                      mimeType
                    }
                  }
                }
                """.trimIndent())

        /**
         * Matches the operation name StorageUrl in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "StorageUrl"
        }
    }
}
