/*
 * Subscribes to changes of the viewer's wealth and parses each pushed event into a Data object.
 * The subscription takes no arguments, so variables() returns the empty set. The document carries
 * the wealth fragment definition alongside the selection. Data.map reads the ViewerWealthOnChanged
 * object: its __typename is read first, then Fragments.map reads the wealth fields from the same
 * object level through the shared WealthFragment parser.
 */
package app.graphql

import app.graphql.fragments.Wealth as WealthFragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Has no constructor arguments or fields, so every instance describes the same request.
 */
class ViewerWealthOnChangedSubscription : GraphqlSubscription<ViewerWealthOnChangedSubscription.Data, ViewerWealthOnChangedSubscription.Data, Operation.Variables> {

    /**
     * A constant identifier for this operation, the same for every instance.
     */
    override fun operationId(): String {
        return "bb8668beabc85b7b80cd4efd8443f5740b11a93271501d682119629b6dfd8c2c"
    }
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Same composition as for other operations; EMPTY_VARIABLES supplies no variable values.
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
     * Identity: the parsed Data is returned as is, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { responseReader -> Data.map(responseReader) }
    }

    /**
     * One pushed event; its single field is required.
     */
    class Data(val viewerWealthOnChanged: ViewerWealthOnChanged) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(FIELDS[0], viewerWealthOnChanged.marshaller()) }
        }

        override fun toString(): String {
            return "Data(viewerWealthOnChanged=$viewerWealthOnChanged)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Data

            if (viewerWealthOnChanged != other.viewerWealthOnChanged) return false

            return true
        }

        override fun hashCode(): Int {
            return viewerWealthOnChanged.hashCode()
        }

        companion object {
            /**
             * The root field name is capitalised as in the document and marked non-nullable.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("ViewerWealthOnChanged", "ViewerWealthOnChanged", null, false, null))
            fun map(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<ViewerWealthOnChanged>(FIELDS[0]) { reader ->
                        ViewerWealthOnChanged.map(
                            reader
                        )
                    }!!
                )
            }
        }
    }

    /**
     * The fragment's fields sit beside __typename in the same response object rather than under a
     * separate key, which is why Fragments.map reads from the same reader.
     */
    class ViewerWealthOnChanged(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Writes the fragment's fields into the same writer rather than as a nested
                // object, mirroring how map reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        override fun toString(): String {
            return "ViewerWealthOnChanged(__typename=$__typename, fragments=$fragments)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ViewerWealthOnChanged

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            fun map(reader: ResponseReader): ViewerWealthOnChanged {
                // The same reader is passed on, so the fragment parser sees the fields of this
                // object.
                return ViewerWealthOnChanged(reader.readString(FIELDS[0])!!, Fragments.map(reader))
            }
        }

        class Fragments(val wealth: WealthFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment merges the fragment marshaller's output into the enclosing object.
                return ResponseFieldMarshaller { writer -> writer.writeFragment(wealth.marshaller()) }
            }

            override fun toString(): String {
                return "Fragments(wealth=$wealth)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other?.javaClass != javaClass) return false

                other as Fragments

                if (wealth != other.wealth) return false

                return true
            }

            override fun hashCode(): Int {
                return wealth.hashCode()
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename with no type conditions (null).
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                /**
                 * readFragment hands the reader to WealthFragment.fromReader. A null result
                 * becomes an exception through !!, so a Fragments object always holds a wealth
                 * value.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(
                            FIELDS[0]
                        ) { reader -> WealthFragment.fromReader(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The name reported to Apollo matches the operation name in QUERY_DOCUMENT, not the class
         * name.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ViewerWealthOnChanged"
            }
        }
        /**
         * The fragment definition is appended to the same document so that the server can resolve
         * ...wealth; the fragment selects coin and fixed on UserWealth.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("subscription ViewerWealthOnChanged {\n"
                + "  ViewerWealthOnChanged {\n"
                + "    __typename\n"
                + "    ...wealth\n"
                + "  }\n"
                + "}\n"
                + "fragment wealth on UserWealth {\n"
                + "  __typename\n"
                + "  coin\n"
                + "  fixed\n"
                + "}")
    }
}
