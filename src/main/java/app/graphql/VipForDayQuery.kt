/*
 * Builds and parses a GraphQL query with no variables that fetches a daily VIP privilege holding a
 * freePaidPhoto count. The query document and name are fixed in the companion,
 * Operation.EMPTY_VARIABLES is sent, and OperationRequestBodyComposer builds the body. DataMapper
 * calls Data.invoke, which reads VIP_privilege_for_day and then its two scalar fields; the
 * matching marshallers write them back in the same order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class VipForDayQuery() : GraphqlQuery<VipForDayQuery.Data, VipForDayQuery.Data, Operation.Variables> {
    companion object {
        private val QUERY_DOCUMENT: kotlin.String =
            QueryDocumentMinifier.minify("query VIPForday {\n  VIP_privilege_for_day {\n    __typename\n    freePaidPhoto\n  }\n}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): kotlin.String {
                return "VIPForday"
            }
        }
    }

    data class Data(val vIP_privilege_for_day: VIP_privilege_for_day) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes under the same ResponseField that Data.invoke reads, so output and
                    // input use one key.
                    writer.writeObject(Data.RESPONSE_FIELDS[0], vIP_privilege_for_day.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("VIP_privilege_for_day", "VIP_privilege_for_day", null, false, null)
            )

            /**
             * VIP_privilege_for_day is declared non-null, so a null from readObject makes !! throw
             * rather than return a Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    vIP_privilege_for_day = reader.readObject(
                        Data.RESPONSE_FIELDS[0]
                    ) { responseReader -> VIP_privilege_for_day.invoke(reader = responseReader) }!!)
            }
        }
    }

    /**
     * freePaidPhoto is read as a non-null Int; the response must carry a number that fits in Int.
     */
    data class VIP_privilege_for_day(
        val __typename: kotlin.String,
        val freePaidPhoto: kotlin.Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Index 0 is __typename and index 1 is freePaidPhoto; writes follow RESPONSE_FIELDS
            // order.
            val VARIANT = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(VIP_privilege_for_day.RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(VIP_privilege_for_day.RESPONSE_FIELDS[1], freePaidPhoto)
                }
            }
            return VARIANT
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("freePaidPhoto", "freePaidPhoto", null, false, null)
            )

            /**
             * Both reads use !!, so a missing __typename or freePaidPhoto fails the parse with a
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): VIP_privilege_for_day {
                return VIP_privilege_for_day(
                    __typename = reader.readString(VIP_privilege_for_day.RESPONSE_FIELDS[0])!!,
                    freePaidPhoto = reader.readInt(VIP_privilege_for_day.RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    private class DataMapper : ResponseFieldMapper<VipForDayQuery.Data> {
        /**
         * Stateless; each call only delegates to Data.invoke.
         */
        override fun map(responseReader: ResponseReader): VipForDayQuery.Data {
            return VipForDayQuery.Data(responseReader)
        }
    }

    override fun queryDocument(): kotlin.String {
        return QUERY_DOCUMENT
    }

    override fun wrapData(data: VipForDayQuery.Data?): VipForDayQuery.Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        // The document declares no variables, so the library's shared empty variables object is
        // returned.
        return Operation.EMPTY_VARIABLES
    }

    override fun operationId(): kotlin.String {
        // Fixed identifier for this operation; with no variables it is the same for every
        // instance.
        return "cb021893d2506061f6983128fcc07d9d8c03679aaa4bb2f06118ef4b0cf614d9"
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(
        autoPersistQueries: kotlin.Boolean,
        withQueryDocument: kotlin.Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The flags go straight to Apollo's composer, which builds the body from this operation.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<VipForDayQuery.Data> {
        return DataMapper()
    }
}
