/*
 * Fetches the list of report reasons and turns each entry into a ReportReason with its type name,
 * id and shown name. The no-argument composeRequestBody and parse overloads fill in the defaults
 * and forward to the fullest overload, which hands the work to the library's composer and parser.
 * The parser calls responseFieldMapper, which goes through Data.map and then ReportReason.map. The
 * marshallers write the same fields back in the order of their FIELDS arrays.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.valdelor.apollo.type.CustomScalarType

/**
 * The reasons a user can pick when reporting: each has a shown name and the id sent back with
 * Report.create.
 */
class ReportCategoriesQuery : Query<ReportCategoriesQuery.Data, ReportCategoriesQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * The query itself, its variables and the given scalar adapters are passed to the library
     * composer, which builds the request body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passing false and true means the body is built without automatic persisted queries and
     * carries the full query document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * The library parser reads the reply through responseFieldMapper, so Data.map is where the
     * shape is checked.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into an okio Buffer, so both byte-based overloads end up in the
     * source-based parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.map(it) }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * Every entry in reportCategories is non-null. Data.map enforces this while reading, and the
     * marshaller writes each entry as an object.
     */
    data class Data(val reportCategories: List<ReportReason>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(FIELDS[0], reportCategories) { list, listWriter -> list?.forEach { listWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forList("reportCategories", "reportCategories", null, false, null))

            /**
             * Two `!!` checks run here: one on the list and one on each element. A missing list
             * throws, and so does a list like [reason, null], at the second element.
             */
            fun map(reader: ResponseReader): Data =
                Data(reader.readList(FIELDS[0]) { item -> item.readObject { ReportReason.map(it) } }!!.map { it!! })
        }
    }

    data class ReportReason(val __typename: String, val id: String, val name: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cast is needed because the FIELDS array is typed as plain ResponseField, while
            // writeCustom takes the custom-type field that forCustomType created.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], name)
        }

        companion object {
            /**
             * The order of the entries is the order in which map reads and marshaller writes them:
             * __typename, id, name.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            /**
             * id is read as the custom ID scalar and taken as a String. Any of the three fields
             * coming back null throws a NullPointerException.
             */
            fun map(reader: ResponseReader): ReportReason = ReportReason(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[2])!!
            )
        }
    }

    companion object {
        /**
         * The operation id is the same string as the operation name.
         */
        const val OPERATION_ID = "reportCategoriesQuery"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query reportCategoriesQuery {\n" +
                "  reportCategories {\n" +
                "    __typename\n" +
                "    id\n" +
                "    name\n" +
                "  }\n" +
                "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "reportCategoriesQuery"
        }
    }
}
