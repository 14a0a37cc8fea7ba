/*
 * Describes one GraphQL mutation for the Apollo runtime. It carries a UserUpdateInput as its only
 * variable, supplies the minified query text, and turns the server response into a tree of Data,
 * Viewer, Update and Fragments objects. Reading walks down that tree through each companion read
 * method, using static ResponseField arrays to name the fields. Marshalling walks the same tree
 * back out to a ResponseWriter in the same field order. On the request side, variables writes the
 * input under the name data, and composeRequestBody hands this operation to the library composer
 * along with the id, name and document held in the companion.
 */
package app.graphql

import app.graphql.fragments.ViewerItem
import com.valdelor.apollo.type.UserUpdateInput
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class UserUpdateDataMutation(val data: UserUpdateInput) : GraphqlMutation<UserUpdateDataMutation.Data, UserUpdateDataMutation.Data, Operation.Variables> {
    class Data(val viewer: Viewer) : Operation.Data {
        companion object {
            /**
             * Both the response name and the field name are Viewer, matching the capitalised root
             * field in the query text. The field is declared non-optional, with no arguments and
             * no conditions.
             */
            private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forObject("Viewer", "Viewer", null, false, null))
            fun read(reader: ResponseReader): Data {
                // readObject can return null, but the !! turns a missing Viewer into a
                // NullPointerException. A response without this object therefore fails here rather
                // than producing a Data holding null.
                return Data(viewer = reader.readObject<Viewer>(responseFields.get(0)) { reader ->
                    Viewer.read(reader)
                }!!)
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the Viewer under the same ResponseField that read uses, and leaves
                    // the inner fields to Viewer's own marshaller.
                    writer.writeObject(responseFields.get(0), viewer.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Data(viewer=" + this.viewer + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
            {
                return true
            }
            if (other !is Data)
            {
                return false
            }
            if (this.viewer != other.viewer)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return viewer.hashCode()
        }
    }

    class Viewer(val __typename: String, val update: Update) {
        companion object {
            /**
             * The update field's argument map holds a variable reference (kind Variable,
             * variableName data) rather than a literal value, so the runtime resolves it against
             * the valueMap of this operation's variables. Index 0 is __typename and index 1 is
             * update, and both read and marshal rely on that order.
             */
            private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("update", "update", mapOf<String, Any>("data" to mapOf<String, Any>("kind" to "Variable", "variableName" to "data")), false, null))
            fun read(reader: ResponseReader): Viewer {
                // Both fields are read in declared order, and both use !!, so a null __typename or
                // a null update throws instead of being stored.
                return Viewer(__typename = reader.readString(responseFields.get(0))!!, update = reader.readObject<Update>(responseFields.get(1)) { reader ->
                    Update.read(reader)
                }!!)
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(responseFields.get(0), __typename)
                    writer.writeObject(responseFields.get(1), update.marshaller())
                }
            }
        }

        override fun toString(): String {
            return "Viewer(__typename=" + this.__typename + ", update=" + this.update + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
            {
                return true
            }
            if (other !is Viewer)
            {
                return false
            }
            if (this.__typename != other.__typename)
            {
                return false
            }
            if (this.update != other.update)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes with the usual multiplier of 31. For example, a typename
            // hash of 1 and an update hash of 2 give 1 * 31 + 2 = 33.
            return __typename.hashCode() * 31 + update.hashCode()
        }
    }

    class Update(val __typename: String, val fragments: Fragments) {
        companion object {
            /**
             * Only index 0 is read by this class. The fragment fields come from Fragments.read,
             * which works on the same ResponseReader.
             */
            private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            fun read(reader: ResponseReader): Update {
                // Fragments.read is passed the same reader, so the fragment's fields are taken
                // from the same update object as __typename.
                return Update(__typename = reader.readString(responseFields.get(0))!!, fragments = Fragments.read(reader))
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(responseFields.get(0), __typename)
                    // Fragment fields are written straight into this writer rather than as a
                    // nested object, mirroring how read hands the same reader to Fragments.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        override fun toString(): String {
            return "Update(__typename=" + this.__typename + ", fragments=" + this.fragments + ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
            {
                return true
            }
            if (other !is Update)
            {
                return false
            }
            if (this.__typename != other.__typename)
            {
                return false
            }
            if (this.fragments != other.fragments)
            {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        class Fragments(val viewerItem: ViewerItem) {
            companion object {
                /**
                 * The single fragment entry is keyed on __typename and has no type conditions.
                 */
                private val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                fun read(reader: ResponseReader): Fragments {
                    // The ViewerItem constructor parses the fragment from the reader. The !! makes
                    // a missing fragment throw rather than leaving viewerItem null.
                    return Fragments(viewerItem = reader.readFragment<ViewerItem>(responseFields.get(0)) { reader ->
                        ViewerItem(reader)
                    }!!)
                }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // writeFragment lets ViewerItem's marshaller write its fields at the
                        // current level of the response.
                        writer.writeFragment(viewerItem.marshaller())
                    }
                }
            }

            override fun toString(): String {
                return "Fragments(viewerItem=" + this.viewerItem + ")"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other)
                {
                    return true
                }
                if (other !is Fragments)
                {
                    return false
                }
                if (this.viewerItem != other.viewerItem)
                {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return viewerItem.hashCode()
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // Returns the variables property declared further down. It is initialised when the
        // mutation is constructed, so it is already set when this is called.
        return this.variables
    }

    override fun wrapData(data: Data?): Data? {
        // Data is returned unchanged, so the raw and the wrapped result are the same object.
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                // Each call parses the whole response tree, starting at the root Viewer field.
                return Data.read(responseReader)
            }
        }
    }

    override fun toString(): String {
        return "UserUpdateDataMutation(data=" + this.data + ")"
    }

    /**
     * Only the input data is compared. The variables object is derived from data, so it needs no
     * separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
        {
            return true
        }
        if (other !is UserUpdateDataMutation)
        {
            return false
        }
        if (this.data != other.data)
        {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps insertion order. With a single entry the map is data mapped to
            // the input, which is what the update field's variable reference resolves against.
            val map = LinkedHashMap<String, Any?>()
            map.put("data", this@UserUpdateDataMutation.data)
            return map
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The input is written as a nested object through UserUpdateInput's own
                    // marshaller. It uses the same data name as valueMap and the query's $data
                    // variable, so the three must stay in step.
                    writer.writeObject("data", this@UserUpdateDataMutation.data.marshaller())
                }
            }
        }
    }

    companion object {
        /**
         * Value returned by operationId. The request composer can use it to identify the operation
         * when automatic persisted queries are enabled.
         */
        private const val OPERATION_ID: String = "9d9b5f66377f88d3022eee8ae154a4fc3003917c798034744597706f3177603c"

        /**
         * The query is minified once, when the companion is initialised. It selects Viewer.update
         * with the $data variable and expands viewerItem, which in turn uses the wealth and
         * userIdentity fragments, so all three fragment definitions must remain in this text for
         * the server to accept it.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation UserUpdateDataMutation(\$data: UserUpdateInput!) {\n"
            + "  Viewer {\n"
            + "    __typename\n"
            + "    update(data: \$data) {\n"
            + "      __typename\n"
            + "      ...viewerItem\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment viewerItem on Viewer {\n"
            + "  __typename\n"
            + "  id\n"
            + "  avatar {\n"
            + "    __typename\n"
            + "    url(process: \"image/quality,q_95/resize,p_70\")\n"
            + "  }\n"
            + "  address\n"
            + "  addressCode\n"
            + "  point {\n"
            + "    __typename\n"
            + "    latitude\n"
            + "    longitude\n"
            + "  }\n"
            + "  username\n"
            + "  bio\n"
            + "  height\n"
            + "  width\n"
            + "  birthday\n"
            + "  gender\n"
            + "  nanoId\n"
            + "  job\n"
            + "  vipExpiredAt\n"
            + "  serviceAuth {\n"
            + "    __typename\n"
            + "    status\n"
            + "    reason\n"
            + "  }\n"
            + "  serviceTataAuth {\n"
            + "    __typename\n"
            + "    status\n"
            + "  }\n"
            + "  servicePrice {\n"
            + "    __typename\n"
            + "    offlinePrice\n"
            + "    videoChatPrice\n"
            + "  }\n"
            + "  wealth {\n"
            + "    __typename\n"
            + "    ...wealth\n"
            + "  }\n"
            + "  identity {\n"
            + "    __typename\n"
            + "    ...userIdentity\n"
            + "  }\n"
            + "  show\n"
            + "  showLocation\n"
            + "  allowVideoChat\n"
            + "  positiveRating\n"
            + "  raes {\n"
            + "    __typename\n"
            + "    expenditure\n"
            + "    income\n"
            + "  }\n"
            + "  notDisturb\n"
            + "  recruiter {\n"
            + "    __typename\n"
            + "    ... on User {\n"
            + "      id\n"
            + "      username\n"
            + "    }\n"
            + "  }\n"
            + "  urgentContacts\n"
            + "  tags {\n"
            + "    __typename\n"
            + "    name\n"
            + "  }\n"
            + "  registedAt\n"
            + "  noReadVisitorRecord\n"
            + "}\n"
            + "fragment wealth on UserWealth {\n"
            + "  __typename\n"
            + "  coin\n"
            + "  fixed\n"
            + "}\n"
            + "fragment userIdentity on UserIdentity {\n"
            + "  __typename\n"
            + "  alipayAccount\n"
            + "  alipayStatus\n"
            + "  name\n"
            + "  number\n"
            + "  status\n"
            + "  createdAt\n"
            + "  verifiedAt\n"
            + "}")

        /**
         * A single shared name object, returned by name() for every instance.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String {
            return "UserUpdateDataMutation"
          }
        }
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Delegates to the library composer, passing this operation so the composer can read its
        // id, document and variables. The two flags decide whether persisted-query data and the
        // full query text go into the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
}
