/*
 * Defines a GraphQL query without variables that fetches the datingConsumptions list, where each
 * entry has an id, a start and an end. Requests go through composeRequestBody with
 * Operation.EMPTY_VARIABLES, so only the document or the operation id identifies the query.
 * Replies pass through DatingConsumptionsResponseMapper into Data.map, which reads the list
 * element by element via DatingConsumptionListItemReader and DatingConsumptionReader, ending in
 * DatingConsumption.map. Data.marshaller goes the other way, handing the list to
 * DatingConsumptionListWriter, which calls each entry's marshaller.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Not a data class and without constructor arguments, so every instance describes the same
 * request.
 */
class DatingConsumptionsQuery :
    GraphqlQuery<DatingConsumptionsQuery.Data, DatingConsumptionsQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return "3f32b6d5dbe25a3108ce7a976e3ab6c715430d59e279169ac9a03339954f5091"
    }

    override fun queryDocument(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The document declares no variables, so the shared empty set is returned.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DatingConsumptionsResponseMapper()
    }

    /**
     * One list entry: end and start are parsed as GraphQL Int, and id as the custom ID scalar.
     */
    data class DatingConsumption(
        val __typename: String,
        val end: Int,
        val id: String,
        val start: Int
    ) {
        /**
         * Returns id under another name. It is not a constructor property, so it takes no part in
         * equals, copy or the marshaller.
         */
        val consumptionId: String get() = id

        /**
         * Writes the four fields in FIELDS order. The id entry is cast back to CustomTypeField
         * because the array is typed as plain ResponseField, so index 2 must remain the
         * forCustomType entry.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeInt(FIELDS[1], end)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, id)
                writer.writeInt(FIELDS[3], start)
            }
        }

        companion object {
            /**
             * All four fields are non-optional (the fourth argument is false). map and marshaller
             * address them by index, so any reordering of this array must be matched in both.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ), ResponseField.forInt(
                    "end",
                    "end",
                    null,
                    false,
                    null
                ), ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomScalarType.ID,
                    null
                ),
                ResponseField.forInt(
                    "start",
                    "start",
                    null,
                    false,
                    null
                )
            )

            /**
             * Any read can return null, and the !! turns a missing field into a
             * NullPointerException. The constructor takes typename, end, id and start in that
             * order, so a reply with start 10 and end 20 must land as end = 20 in the second
             * position and start = 10 in the fourth.
             */
            fun map(reader: ResponseReader): DatingConsumption {
                val typename = reader.readString(FIELDS[0])
                val end = reader.readInt(FIELDS[1])
                val id = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)
                val start = reader.readInt(FIELDS[3])

                return DatingConsumption(typename!!, end!!, id!!, start!!)
            }
        }
    }

    /**
     * Root of the parsed reply, holding a list with no null entries.
     */
    data class Data(
        val datingConsumptions: List<DatingConsumption>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeList(FIELDS[0], datingConsumptions, DatingConsumptionListWriter)
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forList(
                    "datingConsumptions",
                    "datingConsumptions",
                    null,
                    false,
                    null
                )
            )

            /**
             * readList applies DatingConsumptionListItemReader to every element. The first !!
             * rejects a null list, and the map with it!! rejects any null element. For example,
             * three objects give a three-entry list, an empty array gives an empty list, and
             * [object, null] throws NullPointerException.
             */
            fun map(reader: ResponseReader): Data {
                val datingConsumptions = reader.readList<DatingConsumption>(
                    FIELDS[0],
                    DatingConsumptionListItemReader
                )!!.map { it!! }

                return Data(datingConsumptions)
            }
        }
    }

    companion object {
        /**
         * Must stay equal to the operation name in the document.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "DatingConsumptionsQuery"
            }
        }
        /**
         * Minified once, when the companion is first used; the four selected fields are exactly
         * the ones that DatingConsumption.FIELDS declares.
         */
        private val OPERATION_DOCUMENT =
            QueryDocumentMinifier.minify(
                "query DatingConsumptionsQuery {\n" +
                        "  datingConsumptions {\n" +
                        "    __typename\n" +
                        "    end\n" +
                        "    id\n" +
                        "    start\n" +
                        "  }\n" +
                        "}"
            )
    }
}
