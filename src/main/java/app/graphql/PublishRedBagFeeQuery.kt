/*
 * Fetches the fee rate for publishing a red bag and turns the reply into Data. responseFieldMapper
 * hands the reader to Data.map, which reads the required System_common object under the alias
 * publishRedBagFee and passes it to PublishRedBagFee.map. Each marshaller writes the same fields
 * back in the order of its FIELDS array, so the two stay in step.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The fee rate taken on top of a red bag's coins: the system settings' publishHongbaoFee, read
 * under the names the send screen uses (publishRedBagFee.rate). A missing rate reads as 0.
 */
class PublishRedBagFeeQuery : GraphqlQuery<PublishRedBagFeeQuery.Data, PublishRedBagFeeQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The parsed Data is returned unchanged, so the response type and the result type are the same
     * class.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The query has no arguments, so the library's shared empty variables object is used.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.map(reader) }

    data class Data(val publishRedBagFee: PublishRedBagFee) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], publishRedBagFee.marshaller()) }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("publishRedBagFee", "System_common", null, false, null)
            )

            /**
             * The `!!` means a null publishRedBagFee object makes parsing throw a
             * NullPointerException instead of producing a Data.
             */
            fun map(reader: ResponseReader): Data =
                Data(reader.readObject(FIELDS[0]) { reader -> PublishRedBagFee.map(reader) }!!)
        }
    }

    data class PublishRedBagFee(val __typename: String, val rate: Double) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeDouble(FIELDS[1], rate)
        }

        companion object {
            /**
             * The rate field is declared optional, and its response name rate is read from the
             * server field publishHongbaoFee.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forDouble("rate", "publishHongbaoFee", null, true, null)
            )

            /**
             * A null rate becomes 0.0 through the elvis operator, so a reply with rate null gives
             * rate 0.0 and a reply with rate 0.05 keeps 0.05. A null __typename still throws.
             */
            fun map(reader: ResponseReader): PublishRedBagFee =
                PublishRedBagFee(reader.readString(FIELDS[0])!!, reader.readDouble(FIELDS[1]) ?: 0.0)
        }
    }

    companion object {
        const val OPERATION_ID: String = "728c3226cdffbd3fc704a48c00c526ad48d22f04a2f250c4f56f69c3376d9367"

        /**
         * The document is minified once, when the companion is first loaded, and reused for every
         * request.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query PublishRedBagFee {
              publishRedBagFee: System_common {
                __typename
                rate: publishHongbaoFee
              }
            }
            """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PublishRedBagFee"
        }
    }
}
