/*
 * Sends a GraphQL mutation that sets two integer prices and reads back the offlinePrice and
 * videoChatPrice that the server returns from changeServicePrice. The outer class carries the two
 * arguments and exposes them as variables. It hands itself to the Apollo request composer together
 * with a minified document. The response is parsed top-down: responseFieldMapper calls Data.map,
 * which calls Viewer.map, which calls ChangeServicePrice.map, and each reads its own FIELDS array
 * in order. The three nested result classes mirror the selection set, compare by value and can
 * write themselves back through their marshallers.
 */
package app.graphql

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


class ServersPriceMutation(val offlinePrice: Int, val videoChatPrice: Int) : GraphqlMutation<ServersPriceMutation.Data, ServersPriceMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["offlinePrice"] = offlinePrice
            result["videoChatPrice"] = videoChatPrice
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeInt("offlinePrice", offlinePrice)
                writer.writeInt("videoChatPrice", videoChatPrice)
            }
        }
    }

    /**
     * A constant shared by all instances; the argument values travel separately through
     * variables().
     */
    override fun operationId(): String {
        return "05e1eee0e3e1125de3c11f8dd9677ee9284bd79e062963cdc5efe2faccee56c1"
    }
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Delegates to Apollo's composer, which builds the body from name(), variables(),
     * operationId() and, depending on the two flags, the query document. scalarTypeAdapters is
     * used when writing variable values.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the parsed and the returned type, so nothing is wrapped and a null result stays
     * null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Parsing starts at the root: Data.map pulls Viewer, which pulls ChangeServicePrice. A missing
     * required field ends in a NullPointerException from the !! calls in those map functions.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader -> Data.map(responseReader) }
    }

    override fun toString(): String {
        return "ServersPriceMutation(offlinePrice=$offlinePrice, videoChatPrice=$videoChatPrice)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals this one, even
        // with the same prices.
        if (other?.javaClass != javaClass) return false

        other as ServersPriceMutation

        if (offlinePrice != other.offlinePrice) return false
        if (videoChatPrice != other.videoChatPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two prices: offlinePrice 100 and videoChatPrice 50 give 100 * 31 + 50 = 3150.
        // Large values wrap around in Int arithmetic, which changes only the hash value and not
        // equality.
        return offlinePrice * 31 + videoChatPrice
    }

    /**
     * Root of the response; holds the single required Viewer object.
     */
    class Data(val viewer: Viewer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], viewer.marshaller()) }
        }

        override fun toString(): String {
            return "Data(viewer=$viewer)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Data

            if (viewer != other.viewer) return false

            return true
        }

        override fun hashCode(): Int {
            return viewer.hashCode()
        }

        companion object {
            /**
             * The response key and field name are both "Viewer", matching the capitalised root
             * field in the document; false marks the field non-nullable.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("Viewer", "Viewer", null, false, null))
            /**
             * readObject yields null when the field is absent or null, and !! turns that into an
             * exception instead of building a Data with no viewer.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<Viewer>(FIELDS[0]) { reader ->
                        Viewer.map(reader)
                    }!!
                )
            }
        }
    }

    class Viewer(val __typename: String, val changeServicePrice: ChangeServicePrice) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeObject(FIELDS[1], changeServicePrice.marshaller())
            }
        }

        override fun toString(): String {
            return "Viewer(__typename=$__typename, changeServicePrice=$changeServicePrice)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Viewer

            if (__typename != other.__typename) return false
            if (changeServicePrice != other.changeServicePrice) return false

            return true
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + changeServicePrice.hashCode()
        }

        companion object {
            /**
             * The arguments map binds each changeServicePrice argument to the operation variable
             * of the same name, so the field's arguments resolve from variables() rather than from
             * literal values.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("changeServicePrice", "changeServicePrice", mapOf<String, Any>("offlinePrice" to mapOf<String, String>("kind" to "Variable", "variableName" to "offlinePrice"), "videoChatPrice" to mapOf<String, String>("kind" to "Variable", "variableName" to "videoChatPrice")), false, null))
            /**
             * Reads __typename first, then changeServicePrice, in FIELDS order. Both are required,
             * and !! throws when either is null.
             */
            fun map(reader: ResponseReader): Viewer {
                return Viewer(
                    reader.readString(FIELDS[0])!!,
                    reader.readObject<ChangeServicePrice>(FIELDS[1]) { reader ->
                        ChangeServicePrice.map(
                            reader
                        )
                    }!!
                )
            }
        }
    }

    /**
     * Holds the prices as returned in the mutation result, separate from the values passed to the
     * mutation's constructor.
     */
    class ChangeServicePrice(val __typename: String, val offlinePrice: Int, val videoChatPrice: Int) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeInt(FIELDS[1], offlinePrice)
                writer.writeInt(FIELDS[2], videoChatPrice)
            }
        }

        override fun toString(): String {
            return "ChangeServicePrice(__typename=$__typename, offlinePrice=$offlinePrice, videoChatPrice=$videoChatPrice)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ChangeServicePrice

            if (__typename != other.__typename) return false
            if (offlinePrice != other.offlinePrice) return false
            if (videoChatPrice != other.videoChatPrice) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the three fields in declaration order with factor 31, so swapping the two
            // prices changes the hash: (h * 31 + 1) * 31 + 2 differs from (h * 31 + 2) * 31 + 1.
            return (__typename.hashCode() * 31 + offlinePrice) * 31 + videoChatPrice
        }

        companion object {
            /**
             * The order here must stay in step with map and marshaller, which address fields by
             * position: 0 is __typename, 1 is offlinePrice and 2 is videoChatPrice.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("offlinePrice", "offlinePrice", null, false, null), ResponseField.forInt("videoChatPrice", "videoChatPrice", null, false, null))
            fun map(reader: ResponseReader): ChangeServicePrice {
                return ChangeServicePrice(reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1])!!, reader.readInt(FIELDS[2])!!)
            }
        }
    }

    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ServersPriceMutation"
            }
        }
        /**
         * Minified once, when the companion object is initialised; the minifier collapses
         * whitespace, so the uneven spacing around the variable declarations does not reach the
         * request. The escaped dollar signs keep Kotlin from treating $offlinePrice as a string
         * template.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation ServersPriceMutation(\$offlinePrice: Int!, \$videoChatPrice:Int!) {\n"
                + "  Viewer {\n"
                + "    __typename\n"
                + "    changeServicePrice(offlinePrice:\$offlinePrice, videoChatPrice: \$videoChatPrice) {\n"
                + "      __typename\n"
                + "      offlinePrice\n"
                + "      videoChatPrice\n"
                + "    }\n"
                + "  }\n"
                + "}")
    }
}
