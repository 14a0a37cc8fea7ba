/*
 * Defines a GraphQL subscription that follows the approval status of one wealth history record,
 * identified by wealthHistoryID, through Apollo's operation interfaces. variables and
 * composeRequestBody build the outgoing request. responseFieldMapper turns each incoming payload
 * into Data by way of Data.fromReader and WealthHistoryAsyncIterator.fromReader. Both nested
 * classes also have marshallers that write the same fields back, in the same order, so a parsed
 * result can be serialized again. Equality and hashing of the subscription itself depend only on
 * wealthHistoryID.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException
import okio.ByteString

class PayCallbackSubscription(val wealthHistoryID: String) : GraphqlSubscription<PayCallbackSubscription.Data, PayCallbackSubscription.Data, Operation.Variables> {
    /**
     * Fixed hash that identifies the operation; OperationRequestBodyComposer can send it as a
     * persisted-query hash when autoPersist is set, in place of the full document text.
     */
    override fun operationId(): String {
        return "0ff75494264bba7157e3a308cd2312dd108b0dfc41b914f83b430368ca948575"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is its own wrapper here, so the payload passes through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            /**
             * Delegates to Data.fromReader, so a null wealthHistoryAsyncIterator in the response
             * throws there rather than yielding an empty Data.
             */
            override fun map(responseReader: ResponseReader): Data {
                return Data.fromReader(responseReader)
            }
        }
    }

    /**
     * Top-level payload, holding the single non-null object that the subscription field returns.
     */
    class Data(val wealthHistoryAsyncIterator: WealthHistoryAsyncIterator) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // FIELDS[0] carries the same name and argument map used when reading, which
                    // keeps writing and reading symmetric.
                    writer.writeObject(FIELDS[0], wealthHistoryAsyncIterator.marshaller())
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (wealthHistoryAsyncIterator != other.wealthHistoryAsyncIterator) return false
            return true
        }

        override fun hashCode(): Int {
            return wealthHistoryAsyncIterator.hashCode()
        }

        override fun toString(): String {
            return "Data(wealthHistoryAsyncIterator=$wealthHistoryAsyncIterator)"
        }

        companion object {
            /**
             * The argument map binds the id argument to the operation variable wealthHistoryID
             * rather than to a literal; the false flag marks the field as non-null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("wealthHistoryAsyncIterator", "wealthHistoryAsyncIterator", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "wealthHistoryID")), false, null))

            fun fromReader(reader: ResponseReader): Data {
                // The !! turns a null object in the response into a NullPointerException, in line
                // with the non-null flag in FIELDS[0].
                return Data(reader.readObject<WealthHistoryAsyncIterator>(FIELDS[0]) {
                    WealthHistoryAsyncIterator.fromReader(it)
                }!!)
            }
        }
    }

    /**
     * __typename is always selected; id and status come from the WealthHistory fragment in
     * QUERY_DOCUMENT.
     */
    class WealthHistoryAsyncIterator(val __typename: String, val id: String, val status: ApprovalStatus) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WealthHistoryAsyncIterator) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (status != other.status) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the three fields compared in equals with multiplier 31; for field hashes a,
            // b and c the result is (31*a + b)*31 + c.
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }

        override fun toString(): String {
            return "WealthHistoryAsyncIterator(__typename=$__typename, id=$id, status=$status)"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    // id is an ID custom scalar, so it goes through writeCustom and the scalar
                    // adapters; the cast matches FIELDS[1] being built with forCustomType.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                    // The enum is written as its raw string, the inverse of
                    // ApprovalStatus.fromRawValue in fromReader.
                    writer.writeString(FIELDS[2], status.rawValue)
                }
            }
        }

        companion object {
            /**
             * Order matters, because both marshaller and fromReader address fields by index: 0 is
             * __typename, 1 is id and 2 is status.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null), ResponseField.forEnum("status", "status", null, false, null))

            fun fromReader(reader: ResponseReader): WealthHistoryAsyncIterator {
                // All three fields are required, and each !! throws on a null value; the status
                // string is passed to fromRawValue as it is.
                return WealthHistoryAsyncIterator(reader.readString(FIELDS[0])!!, reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!, ApprovalStatus.fromRawValue(reader.readString(FIELDS[2])!!))
            }
        }
    }

    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayCallbackSubscription) return false
        if (wealthHistoryID != other.wealthHistoryID) return false
        return true
    }

    override fun hashCode(): Int {
        return wealthHistoryID.hashCode()
    }

    override fun toString(): String {
        return "PayCallbackSubscription(wealthHistoryID=$wealthHistoryID)"
    }

    /**
     * Marks the backing field transient for Java serialization; the object keeps no copy of its
     * own and reads wealthHistoryID on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): MutableMap<String, Any> {
            val result = mutableMapOf<String, Any>()
            // The key must match the $wealthHistoryID name in QUERY_DOCUMENT and the variableName
            // in Data.FIELDS.
            result["wealthHistoryID"] = wealthHistoryID
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                @Throws(IOException::class)
                override fun marshal(writer: InputFieldWriter) {
                    // Written as the ID custom scalar, so the supplied scalar adapters decide how
                    // it appears in JSON.
                    writer.writeCustom("wealthHistoryID", CustomScalarType.ID, wealthHistoryID)
                }
            }
        }
    }

    companion object {
        /**
         * The minifier strips the newlines and indentation kept here for readability; each ${'$'}
         * yields a literal dollar sign for the GraphQL variable.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "subscription payCallback(${'$'}wealthHistoryID:ID!) {\n" +
                    "  wealthHistoryAsyncIterator(id:${'$'}wealthHistoryID) {\n" +
                    "    __typename\n" +
                    "    ... on WealthHistory {\n" +
                    "      id\n" +
                    "      status\n" +
                    "    }\n" +
                    "  }\n" +
                    "}")

        /**
         * payCallback must match the operation name declared inside QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "payCallback"
            }
        }
    }
}
