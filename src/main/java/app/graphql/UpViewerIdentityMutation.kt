/*
 * Sends a GraphQL mutation that creates or updates the viewer's identity record from a
 * UserIdentityCreateInput, then turns the reply into typed objects. The constructor input is
 * exposed as the single variable "data", both as a value map and through an input marshaller. The
 * query text, operation name and identifier come from the companion object. Replies are parsed
 * top-down: Data.map reads Viewer, Viewer reads Identity, Identity reads CreateOrUpdate, and its
 * Fragments read the shared UserIdentity fragment. Each nested type also has a marshaller that
 * writes the same fields back in FIELDS order, plus field-based equality.
 */
package app.graphql

import app.graphql.fragments.UserIdentity
import com.valdelor.apollo.type.UserIdentityCreateInput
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

class UpViewerIdentityMutation(val data: UserIdentityCreateInput) : GraphqlMutation<UpViewerIdentityMutation.Data, UpViewerIdentityMutation.Data, Operation.Variables> {

    /**
     * Marked transient so Java serialization skips this wrapper; it reads the data property on
     * each call, so it keeps reflecting the constructor input.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call, holding the input under the key "data" to match the
        // $data variable declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["data"] = data
            return result
        }

        // Writes the input as a nested object under "data" and leaves its inner fields to the
        // input type's own marshaller.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeObject("data", data.marshaller())
            }
        }

    }

    /**
     * Returns a constant identifier that is the same for every instance, whatever input it
     * carries.
     */
    override fun operationId(): String {
        return "1767539f34bd9bbd304045df3dfde89d470f0eb40ad39d6f79385b8421ff1bf1"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Passes the parsed data through unchanged, so the wrapped result type is Data itself.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Creates a new mapper on each call that delegates to Data.map, the entry point of the nested
     * parsing chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.map(responseReader)
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Hands body building to the Apollo composer, passing both flags and the scalar adapters
     * through unchanged, so this class adds no encoding rules of its own.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Models the top-level Viewer selection, which holds only its type name and the nested
     * Identity object.
     */
    class Viewer(
        val __typename: String,
        val identity: Identity
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Writes fields in the same order and with the same FIELDS entries that map reads,
                // so a marshalled Viewer round-trips through map.
                writer.writeObject(FIELDS[1], identity.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Viewer) return false

            if (__typename != other.__typename) {
                return false
            }
            if (identity != other.identity) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Combines the field hashes with the usual 31 multiplier, so two Viewers that are
            // equal under equals also get equal hashes.
            var result = __typename.hashCode()
            result = 31 * result + identity.hashCode()
            return result
        }

        override fun toString(): String = "Viewer(__typename=$__typename, identity=$identity)"

        companion object {
            /**
             * Index 0 is __typename and index 1 is the Identity object; map and marshaller both
             * address fields by these positions, so reordering the array would misalign reads and
             * writes.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("Identity", "Identity", null, false, null)
            )
            /**
             * Both reads are forced with !!, so a reply that lacks __typename or Identity throws a
             * NullPointerException instead of producing a partial Viewer.
             */
            fun map(reader: ResponseReader): Viewer {
                return Viewer(
                    __typename = reader.readString(FIELDS[0])!!,
                    identity = reader.readObject(FIELDS[1]) { identity ->
                        Identity.map(identity)
                    }!!
                )
            }
        }
    }

    /**
     * Root of the parsed response; it is what responseFieldMapper returns and what wrapData passes
     * through.
     */
    class Data(val viewer: Viewer) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], viewer.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (viewer != other.viewer) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            return viewer.hashCode()
        }

        override fun toString(): String = "Data(viewer=$viewer)"

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forObject("Viewer", "Viewer", null, false, null)
            )
            /**
             * The reply must contain a Viewer object; a null result from readObject throws through
             * !! before any deeper mapping runs.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    viewer = reader.readObject(FIELDS[0]) { res ->
                        Viewer.map(res)
                    }!!
                )
            }
        }
    }


    /**
     * Models the Identity selection, which wraps the result of the createOrUpdate call.
     */
    class Identity(
        val __typename: String,
        val createOrUpdate: CreateOrUpdate
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeObject(FIELDS[1], createOrUpdate.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Identity) return false

            if (__typename != other.__typename) {
                return false
            }
            if (createOrUpdate != other.createOrUpdate) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + createOrUpdate.hashCode()
            return result
        }

        override fun toString(): String = "Identity(__typename=$__typename, createOrUpdate=$createOrUpdate)"

        companion object {
            /**
             * The createOrUpdate entry carries an argument map that points at the operation
             * variable named "data" rather than holding a literal value, so the argument is
             * resolved from variables() at request time.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "createOrUpdate", "createOrUpdate",
                    mapOf(
                        "data" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "data"
                        )
                    ),
                    false,
                    null
                )
            )
            /**
             * Reads the type name, then the createOrUpdate object through its own mapper; either
             * being absent throws through !!.
             */
            fun map(reader: ResponseReader): Identity {
                return Identity(
                    __typename = reader.readString(FIELDS[0])!!,
                    createOrUpdate = reader.readObject(FIELDS[1]) { createOrUpdate ->
                        CreateOrUpdate.map(createOrUpdate)
                    }!!
                )
            }
        }
    }

    /**
     * Models the createOrUpdate result, which has no fields of its own beyond __typename and takes
     * the rest from the userIdentity fragment.
     */
    class CreateOrUpdate(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // The fragment is written into the same writer rather than as a nested object,
                // because its fields sit on the same JSON object as __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateOrUpdate) return false

            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "CreateOrUpdate(__typename=$__typename, fragments=$fragments)"

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Fragments.map gets the same reader, not a child reader, so the fragment fields are
             * read from the object that also holds __typename.
             */
            fun map(reader: ResponseReader): CreateOrUpdate {
                return CreateOrUpdate(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.map(reader)
                )
            }
        }

        /**
         * Holds the spread fragments; here only userIdentity, which is defined in the shared
         * fragments package.
         */
        class Fragments(
            val userIdentity: UserIdentity
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(userIdentity.marshaller())
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (userIdentity != other.userIdentity) {
                    return false
                }

                return true
            }

            override fun hashCode(): Int = userIdentity.hashCode()

            override fun toString(): String = "Fragments(userIdentity=$userIdentity)"

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * readFragment returns the mapped UserIdentity; if it yields null, the !! throws
                 * instead of producing an empty Fragments.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        userIdentity = reader.readFragment(FIELDS[0]) { userIdentity ->
                            UserIdentity.map(userIdentity)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * The hash comes from the input alone, matching equals, so mutations built from equal inputs
     * collide in hashed collections.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String = "UpViewerIdentityMutation(data=$data)"

    /**
     * Two mutations are equal exactly when their inputs are equal; the cached variables wrapper
     * plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpViewerIdentityMutation) return false
        if (data != other.data) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Minified once, when the companion object is first initialised; ${'$'} inserts a literal
         * dollar sign so that $data reaches the server and is not read as a Kotlin string
         * template.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation upViewerIdentityMutation(${'$'}data: UserIdentityCreateInput!) {\n" +
            "  Viewer {\n" +
            "    __typename\n" +
            "    Identity {\n" +
            "      __typename\n" +
            "      createOrUpdate(data:${'$'}data) {\n" +
            "        __typename\n" +
            "        ...userIdentity\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment userIdentity on UserIdentity {\n" +
            "  __typename\n" +
                "  alipayAccount\n" +
                "  alipayStatus\n" +
                "  name\n" +
                "  number\n" +
                "  status\n" +
                "  createdAt\n" +
                "  verifiedAt\n" +
            "}"
        )

        /**
         * Returns the same name as the mutation declaration inside QUERY_DOCUMENT, and name()
         * hands out this single shared instance.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "upViewerIdentityMutation"
            }
        }
    }
}
