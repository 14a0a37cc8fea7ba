/*
 * Defines one GraphQL query that sends a viewer ID and reads back a daily moment count together
 * with the creation times of the ten newest moments whose publisher id equals that viewer.
 * Outgoing, the variables object exposes viewerID twice: once as a map and once through an input
 * marshaller, and composeRequestBody hands the whole operation to Apollo's body composer.
 * Incoming, responseFieldMapper starts at Data.fromResponse, which descends through System_common,
 * Moment and FindMany. Each of these reads its fields in RESPONSE_FIELDS order, and its marshaller
 * writes the same entries back by the same index.
 */
package app.graphql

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

/**
 * Only viewerID is a constructor property, so the data-class equals, hashCode and copy depend on
 * it alone; the variables object is rebuilt from it.
 */
data class MomentLimitQuery(val viewerID: String) : GraphqlQuery<MomentLimitQuery.Data, MomentLimitQuery.Data, Operation.Variables> {

    /**
     * The anonymous object captures viewerID, so valueMap and marshal always report the same value
     * as the enclosing query.
     */
    @Transient private val variables : Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // A linked map keeps insertion order, so variables are serialized in declaration
            // order; there is only one here.
            return linkedMapOf(
                "viewerID" to viewerID
            )
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {

                override fun marshal(writer: InputFieldWriter) {
                    // The key must match the $viewerID variable declared in QUERY_DOCUMENT, and it
                    // is written as a string to match its String! type.
                    writer.writeString("viewerID", viewerID)
                }
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Apollo's composer builds the JSON body from this operation's name, document, operationId and
     * variables. The two flags decide whether the persisted-query hash, the document text or both
     * are sent.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument : Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<MomentLimitQuery.Data> {
        return object : ResponseFieldMapper<MomentLimitQuery.Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.fromResponse(responseReader)
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables() : Operation.Variables {
        return variables
    }

    /**
     * This hash stands in for the document text when queries are auto-persisted, so it is tied to
     * QUERY_DOCUMENT and the two must change together.
     */
    override fun operationId(): String {
        return "c2e75e0bb67adafbe3274accf4eb5aa20d4cb14e4d8285960b80a8a947f9e2f6"
    }

    /**
     * Data is returned unchanged, which is why the operation's data and result type parameters are
     * both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(   val system_common: MomentLimitQuery.System_common,   val moment: MomentLimitQuery.Moment
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], system_common.marshaller())
                // The writes use the same indices as fromResponse, keeping serialized output
                // aligned with parsing.
                writer.writeObject(RESPONSE_FIELDS[1], moment.marshaller())
            }
        }
        companion object {
            /**
             * Both root fields are declared non-optional, and the !! in fromResponse relies on
             * that.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("System_common", "System_common", null, false, null),
                ResponseField.forObject("Moment", "Moment", null, false, null)
            )

            fun fromResponse(reader: ResponseReader): Data {
                val systemCommon = reader.readObject<System_common>(RESPONSE_FIELDS[0]) { reader ->
                    System_common.fromResponse(reader)
                }!!
                // The !! throws NullPointerException if the server returns null for Moment, and
                // the same holds for System_common above.
                val moment = reader.readObject<Moment>(RESPONSE_FIELDS[1]) { reader ->
                    Moment.fromResponse(reader)
                }!!
                return Data(systemCommon, moment)
            }
        }
    }
    data class System_common(   val __typename: String,   val dailyMomentNum: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], dailyMomentNum)
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("dailyMomentNum", "dailyMomentNum", null, false, null)
            )

            fun fromResponse(reader: ResponseReader): System_common {
                // A null __typename or dailyMomentNum makes the !! throw instead of building a
                // partial object.
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                val dailyMomentNum = reader.readInt(RESPONSE_FIELDS[1])!!
                return System_common(typename, dailyMomentNum)
            }
        }
    }
    data class Moment(   val __typename: String,   val findMany: List<MomentLimitQuery.FindMany?>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Null entries in findMany are written as null objects through it?.marshaller(),
                // which preserves the list's length and positions.
                writer.writeList(RESPONSE_FIELDS[1], findMany) { items, listItemWriter ->
                    items?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                }
            }
        }
        companion object {
            /**
             * In the findMany argument map, the innermost map with kind Variable and variableName
             * viewerID tells Apollo to substitute the viewerID variable at that spot. take is
             * given as the string 10, mirroring the literal in the document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                // The ten most recent moments published by the viewer
                ResponseField.forList("findMany", "findMany",
                    mapOf(   "take" to "10",   "where" to      mapOf(      "publisher" to         mapOf(         "is" to            mapOf(            "id" to               mapOf(               "equals" to                  mapOf(                  "kind" to "Variable",                  "variableName" to "viewerID"               )            )         )      )   ),   "orderBy" to         listOf(         mapOf(            "createdAt" to "desc"         )      )), false, null)
            )

            fun fromResponse(reader: ResponseReader): Moment {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Individual items may be null, matching List<FindMany?>, but the list itself is
                // forced non-null by the trailing !!.
                val findMany = reader.readList<MomentLimitQuery.FindMany>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<MomentLimitQuery.FindMany> { reader ->
                        MomentLimitQuery.FindMany.fromResponse(reader)
                    }
                }!!
                return Moment(typename, findMany)
            }
        }
    }
    data class FindMany(   val __typename: String,   val createdAt: Any
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast is needed because RESPONSE_FIELDS is typed as ResponseField. The value
                // is serialized through whatever adapter the scalar type adapters hold for
                // CustomScalarType.DATETIME.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null)
            )

            fun fromResponse(reader: ResponseReader): FindMany {
                val typename = reader.readString(RESPONSE_FIELDS[0])!!
                // createdAt stays typed as Any because its concrete type comes from the DATETIME
                // adapter in use, not from this class.
                val createdAt = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                return FindMany(typename, createdAt)
            }
        }
    }

    companion object {
        /**
         * ${'$'} produces a literal dollar sign, so Kotlin does not treat $viewerID as a string
         * template. The minifier then collapses the whitespace before the text is sent or hashed.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
                query momentLimitQuery(${'$'}viewerID:String!) {
                  System_common {
                    __typename
                    dailyMomentNum
                  }
                  Moment {
                    __typename
                    findMany(take: 10, where: {publisher: {is: {id: {equals: ${'$'}viewerID}}}}, orderBy: [{createdAt: desc}]) {
                      __typename
                      createdAt
                    }
                  }
                }
            """.trimIndent()
        )

        /**
         * The returned name must equal the one declared in QUERY_DOCUMENT, momentLimitQuery, for
         * the server to match the operation.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "momentLimitQuery"
            }
        }
    }
}
