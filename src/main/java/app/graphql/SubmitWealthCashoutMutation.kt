/*
 * Defines one GraphQL mutation that sends a cashout input and reads back the record the server
 * created. The client gets the input from variables(), where it sits under the variable "data",
 * and builds the request through composeRequestBody. The response goes through responseFieldMapper
 * to Data.map, which hands the nested object to SubmitWealthCashout.map. The marshaller methods
 * write the same fields back in the same order. Equality, hashing and toString depend only on the
 * input.
 */
package app.graphql

import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.SubmitUserWealthCashoutInput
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
import okio.ByteString

class SubmitWealthCashoutMutation(val data: SubmitUserWealthCashoutInput) : GraphqlMutation<SubmitWealthCashoutMutation.Data, SubmitWealthCashoutMutation.Data, Operation.Variables> {
    override fun operationId(): String {
        // Fixed identifier for this operation; the flags passed to composeRequestBody decide
        // whether it is sent with the document or without it.
        return "d87f21acdaa5823a63cdbab09954716421924a1059b89c5c5ab9a899956ea7c8"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Identity mapping: the operation's public data type is Data itself, so a null result stays
     * null.
     */
    override fun wrapData(data: SubmitWealthCashoutMutation.Data?): SubmitWealthCashoutMutation.Data? {
        return data
    }
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Each call returns a new mapper that only delegates to Data.map.
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.map(responseReader)
            }
        }
    }
    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(withQueryDocument: Boolean, autoPersistQueries: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, withQueryDocument, autoPersistQueries, scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key must match the $data variable in QUERY_DOCUMENT and the variableName in
            // Data.FIELDS.
            result["data"] = data

            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeObject("data", data.marshaller())
            }
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun toString(): String {
        return "SubmitWealthCashoutMutation(data=$data)"
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // An exact class check rather than `is`, so a subclass instance never equals this one.
        if (other != null && this::class == other::class) {
            val o = other as SubmitWealthCashoutMutation
            return data == o.data
        }

        return false
    }

    data class Data(val submitWealthCashout: SubmitWealthCashout) : Operation.Data {
        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forObject("submitWealthCashout", "submitWealthCashout", mapOf("data" to mapOf("kind" to "Variable", "variableName" to "data")), false, null)
            )

            fun map(reader: ResponseReader): Data {
                // The !! throws if the response has no object here, even though the field is
                // declared non-null.
                val submitWealthCashout = reader.readObject<SubmitWealthCashout>(FIELDS[0]) { reader ->
                    SubmitWealthCashout.map(reader)
                }!!

                return Data(submitWealthCashout)
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], submitWealthCashout.marshaller())
            }
        }
    }

    /**
     * Positions in FIELDS are fixed; map and marshaller both index them 0 to 4 in this constructor
     * order.
     */
    data class SubmitWealthCashout(val __typename: String, val alipayAccount: String, val amount: Double, val createdAt: Any, val status: ApprovalStatus) {
        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("alipayAccount", "alipayAccount", null, false, null),
                ResponseField.forDouble("amount", "amount", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forEnum("status", "status", null, false, null)
            )

            fun map(reader: ResponseReader): SubmitWealthCashout {
                // Every value is required, so any null throws. createdAt goes through the adapter
                // for the DATETIME scalar and is kept as Any. status is converted from its raw
                // string by fromRawValue.
                return SubmitWealthCashout(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!, reader.readDouble(FIELDS[2])!!, reader.readCustomType<Any>(FIELDS[3] as ResponseField.CustomTypeField)!!, ApprovalStatus.fromRawValue(reader.readString(FIELDS[4])!!))
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], alipayAccount)
                writer.writeDouble(FIELDS[2], amount)
                writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, createdAt)
                // Writing rawValue keeps a round trip through fromRawValue consistent.
                writer.writeString(FIELDS[4], status.rawValue)
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // This name must stay equal to the operation name inside QUERY_DOCUMENT.
                return "submitWealthCashoutMutation"
            }
        }

        /**
         * The document is minified once, when the companion is initialized. The \$ escapes stop
         * Kotlin string interpolation. The selected fields must match the names in
         * SubmitWealthCashout.FIELDS.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                "mutation submitWealthCashoutMutation(\$data: SubmitUserWealthCashoutInput!) {\n" +
                        "  submitWealthCashout(data: \$data) {\n" +
                        "    __typename\n" +
                        "    alipayAccount\n" +
                        "    amount\n" +
                        "    createdAt\n" +
                        "    status\n" +
                        "  }\n" +
                        "}"

        )
    }
}
