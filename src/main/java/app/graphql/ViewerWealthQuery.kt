/*
 * Fetches the viewer's coin balance and locked amount and builds them into Data. The mapper calls
 * Data's companion invoke, which reads viewer and hands its reader to Viewer, which does the same
 * for UserWealth. Each class keeps a RESPONSE_FIELDS array whose order is the order in which
 * invoke reads and marshaller writes. The query takes no variables.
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
 * The signed-in user's coin balance (the wallet of the activity screens: web pages, red bags,
 * payments). It takes no variables.
 */
class ViewerWealthQuery : GraphqlQuery<ViewerWealthQuery.Data, ViewerWealthQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data(it) resolves to the companion's invoke operator that takes a ResponseReader, not to the
     * data class constructor.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * The operation id is returned as a literal instead of being held in the companion like the
     * document and name.
     */
    override fun operationId(): String = "f86c0530b6604cee924867fe906e09dfa1fcc50b4c566973105a27285763bb2c"

    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * The document is minified once, when the companion is loaded. The viewer object and the
         * wealth object each also ask for __typename.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ViewerWealth {\n  viewer {\n    __typename\n    wealth {\n      __typename\n      coin\n      fixed\n    }\n  }\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ViewerWealth"
        }
    }

    data class Data(val viewer: Viewer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
        }

        companion object {
            /**
             * This RESPONSE_FIELDS array is public, so other code can use the same field
             * definition.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("viewer", "viewer", null, false, null)
            )

            /**
             * A null viewer throws a NullPointerException through the `!!` instead of producing a
             * Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { Viewer(it) }!!
            )
        }
    }

    data class Viewer(val __typename: String, val wealth: UserWealth) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // wealth is written as a nested object using its own marshaller.
            writer.writeObject(RESPONSE_FIELDS[1], wealth.marshaller())
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("wealth", "wealth", null, false, null)
            )

            /**
             * Both __typename and wealth are required. If either comes back null, the `!!` throws.
             */
            operator fun invoke(reader: ResponseReader): Viewer = Viewer(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject(RESPONSE_FIELDS[1]) { UserWealth(it) }!!
            )
        }
    }

    /**
     * coin is the spendable balance in coins; fixed the locked amount.
     */
    data class UserWealth(val __typename: String, val coin: Int, val fixed: Double) {
        /**
         * coin is written as an Int and fixed as a Double, at indexes 1 and 2 of RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], coin)
            writer.writeDouble(RESPONSE_FIELDS[2], fixed)
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("coin", "coin", null, false, null),
                ResponseField.forDouble("fixed", "fixed", null, false, null)
            )

            /**
             * All three fields are required. A reply such as coin null, fixed 0.0 throws at the
             * coin read, before fixed is read.
             */
            operator fun invoke(reader: ResponseReader): UserWealth = UserWealth(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readDouble(RESPONSE_FIELDS[2])!!
            )
        }
    }
}
