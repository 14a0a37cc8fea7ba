/*
 * Defines one GraphQL mutation that creates a Moment from optional text, a list of storage
 * references to connect, and image info, then turns the server's reply into typed objects. Callers
 * set the three inputs, and variables() exposes them both as a marshaller and as a plain map.
 * composeRequestBody hands the whole operation to Apollo's OperationRequestBodyComposer. Replies
 * are parsed top-down: Data reads Moment, Moment reads Create, and Create reads its Fragments from
 * the same reader level. Each class reads and writes its fields by index through a private
 * selections array, and the operation id, minified document and name live in the companion object.
 */
package app.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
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
import com.valdelor.apollo.type.StorageWhereUniqueInput
import okio.ByteString

/**
 * Each constructor parameter defaults to Input.absent(), so an argument the caller leaves out
 * fails the defined checks in variables and never reaches the request. An input that is defined
 * with a null value still passes those checks, and its null is handed to the writer and the value
 * map.
 */
class ReleaseDynamicMutation(
    val contents: Input<String> = Input.absent(),
    val storages: Input<List<StorageWhereUniqueInput>> = Input.absent(),
    val imgInfo: Input<String> = Input.absent()
) : GraphqlMutation<ReleaseDynamicMutation.Data, ReleaseDynamicMutation.Data,
    Operation.Variables> {

    /**
     * The returned constant is fixed for every instance and does not depend on the current input
     * values.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION
    override fun variables(): Operation.Variables = variables
    /**
     * Building the mapper from the lambda means each response is parsed by Data's companion invoke
     * operator, which starts the nested Data → Moment → Create → Fragments read.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    /**
     * The mutation's raw data type and its wrapped type are both Data, so the parsed value is
     * returned unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The three flags and adapters are forwarded untouched; this class adds nothing to the body
     * beyond what its id, document, name and variables provide.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Only inputs that were explicitly set are written or reported.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Example: ReleaseDynamicMutation(contents = Input.fromNullable("hi")) writes just the
        // contents key, because storages and imgInfo keep their absent defaults and are skipped.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                if (contents.defined)
                    writer.writeString("contents", contents.value)
                // A defined but null list is written by passing null in place of a ListWriter. A
                // non-null list writes one object per StorageWhereUniqueInput, in list order, each
                // through that element's own marshaller, so two elements produce a two-object
                // list.
                if (storages.defined) {
                    val storageList = storages.value
                    writer.writeList("storages",
                                if (storageList != null) InputFieldWriter.ListWriter { listItemWriter ->
                                    for (e in storageList) {
                                        listItemWriter.writeObject(e.marshaller())
                                    }
                                }
                                else null)
                }
                if (imgInfo.defined)
                    writer.writeString("imgInfo", imgInfo.value)
            }
        }

        // Holds the same keys under the same defined checks as the marshaller, but stores raw
        // values: storages stays a List of input objects, not marshalled JSON. The map is
        // insertion-ordered, so keys appear as contents, storages, imgInfo, and a defined-null
        // input shows up as a key with a null value.
        override fun valueMap(): MutableMap<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                if (contents.defined)
                    set("contents", contents.value)
                if (storages.defined)
                    set("storages", storages.value)
                if (imgInfo.defined)
                    set("imgInfo", imgInfo.value)
            }
        }
    }

    /**
     * Holds the top-level Moment object of the reply: its type name and the item produced by the
     * create field.
     */
    class Moment constructor(
        val __typename: String,
        val create: Create
    ) {
        companion object {
            /**
             * Fields are read by position in selections. The !! on each read makes a missing
             * __typename or create throw NullPointerException instead of producing a partial
             * Moment.
             */
            operator fun invoke(reader: ResponseReader): Moment {
                val __typename = reader.readString(selections[0])!!
                val create = reader.readObject(selections[1]) { Create(it) }!!
                return Moment(
                    __typename = __typename,
                    create = create
                )
            }

            /**
             * The create entry repeats the document's arguments, data: {contents: $contents,
             * storages: {connect: $storages}, imgInfo: $imgInfo}. Each argument is a map of kind
             * Variable plus a variableName, so the field's arguments are tied to this operation's
             * variables rather than fixed values, and these names must match the keys written in
             * variables.
             */
            private val selections: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("__typename","__typename", null,false, null),
                    ResponseField.forObject("create","create", mapOf(
                        "data" to
                                mapOf(
                                    "contents" to
                                            mapOf(
                                                "kind" to "Variable",
                                                "variableName" to "contents"
                                            ),

                                    "storages" to
                                            mapOf(
                                                "connect" to
                                                        mapOf(
                                                            "kind" to "Variable",
                                                            "variableName" to "storages"
                                                        )
                                            ),

                                    "imgInfo" to
                                            mapOf(
                                                "kind" to "Variable",
                                                "variableName" to "imgInfo"
                                            )
                                )),
                        false, null)
                )
        }

        /**
         * Writes both fields through the same ResponseField objects used for reading, so names and
         * order stay the same when data goes back out. Create's marshaller handles the nested
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                    writer -> writer.writeString(selections[0], __typename)
                    writer.writeObject(selections[1], create.marshaller())
            }
        }

        /**
         * Compares the two properties in turn; create is compared with Create.equals, so equality
         * runs down the whole parsed tree.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Moment) return false

            if (__typename != other.__typename) return false
            if (create != other.create) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: hash values 7 for __typename and 5 for create give 31 * 7 + 5 = 222.
            var result = __typename.hashCode()
            result = 31 * result + create.hashCode()
            return result
        }

        override fun toString(): String {
            return "Moment(__typename=$__typename, create=$create)"
        }
    }

    /**
     * Holds the object returned by the create field: its type name plus the fields of the
     * dynamicItem fragment, which the document spreads into the same selection set.
     */
    class Create constructor(
        val __typename: String,
        val fragments: Fragments
    ) {


        companion object {
            operator fun invoke(reader: ResponseReader): Create {
                val __typename = reader.readString(selections[0])!!
                // Fragments gets the same reader rather than a nested one, because the spread
                // fragment's fields sit at this level of the reply.
                val fragments = Fragments(reader)
                return Create(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            /**
             * Only the first entry is used here, for both reading and writing __typename;
             * Fragments keeps its own selections for the fragment read.
             */
            private val selections: Array<ResponseField> =
                arrayOf<ResponseField>(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(selections[0], __typename)
                // The fragment marshaller writes into the same writer, so the fragment's fields
                // come out flattened into this object rather than nested under a key.
                fragments.marshaller().marshal(writer)
            }
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Create) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Combines like Moment.hashCode: 31 times the type name's hash plus the fragments'
            // hash.
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Create(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Wraps the dynamicItem fragment parsed from Create's fields, so callers reach those
         * fields through create.fragments.dynamicItem.
         */
        class Fragments constructor(
            val dynamicItem: app.graphql.fragments.DynamicItem
        ) {
            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment can return null, and the !! in the constructor call below turns
                    // a missing fragment into a NullPointerException while parsing.
                    val dynamicItem = reader.readFragment(selections[0]) {
                        app.graphql.fragments.DynamicItem(it)
                    }
                    return Fragments(
                        dynamicItem = dynamicItem!!
                    )
                }

                private val selections: Array<ResponseField> =
                    arrayOf<ResponseField>(
                        ResponseField.forFragment("__typename", "__typename", null)
                    )
            }

            fun marshaller(): ResponseFieldMarshaller {
                // Delegates to the fragment's own marshaller through writeFragment, adding no
                // field name of its own, which keeps the flattening that Create.marshaller relies
                // on.
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(dynamicItem.marshaller())
                }
            }


            /**
             * Equality and hashCode depend only on dynamicItem, so two Fragments wrappers match
             * exactly when their fragments match.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (dynamicItem != other.dynamicItem) return false

                return true
            }

            override fun hashCode(): Int {
                return dynamicItem.hashCode()
            }

            override fun toString(): String {
                return "Fragments(dynamicItem=$dynamicItem)"
            }


        }
    }

    /**
     * The root of the parsed reply. Its single field is named Moment, capitalised to match the
     * document's top-level selection.
     */
    class Data constructor(
        val moment: Moment
    ) : Operation.Data {
        companion object {
            operator fun invoke(reader: ResponseReader): Data {
                // The !! makes a reply without the Moment object fail while parsing, so a
                // constructed Data always holds a Moment.
                val moment = reader.readObject(selections[0]) { Moment(it) }!!
                return Data(
                    moment = moment
                )
            }

            private val selections: Array<ResponseField> = arrayOf(
                ResponseField.forObject("Moment", "Moment", null, false, null)
            )
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                    // Writing starts here and nests through Moment.marshaller and
                    // Create.marshaller, mirroring the order in which invoke read the fields.
                    writer -> writer.writeObject(selections[0], moment.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (moment != other.moment) return false

            return true
        }

        override fun hashCode(): Int {
            return moment.hashCode()
        }

        override fun toString(): String {
            return "Data(moment=$moment)"
        }
    }


    /**
     * Prints the Input wrappers as they are, not their unwrapped values.
     */
    override fun toString(): String {
        return "ReleaseDynamicMutation(contents=$contents, storages=$storages, imgInfo=$imgInfo)"
    }

    /**
     * Two mutations are equal when all three Input wrappers compare equal; the variables object is
     * not part of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReleaseDynamicMutation) return false

        if (contents != other.contents) return false
        if (storages != other.storages) return false
        if (imgInfo != other.imgInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: input hashes 1, 2 and 3 give (31 * 1 + 2) * 31 + 3 = 1026.
        var result = contents.hashCode()
        result = 31 * result + storages.hashCode()
        result = 31 * result + imgInfo.hashCode()
        return result
    }

    /**
     * Holds the id, document and name that every instance of this mutation shares.
     */
    companion object {
        private const val OPERATION_ID =
            "09ce48a2891db5ab421c9c9d105e9bb52527502c068d427d5feb6fc8054413cc"

        /**
         * The document is minified once, when the companion is initialised. It carries the
         * mutation plus both fragments it needs: dynamicItem, spread inside create, and userItem,
         * spread inside publisher. The \$ escapes keep Kotlin from treating the GraphQL variables
         * as string templates, and the process strings are sent to the server as literal
         * arguments.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation releaseDynamicMutation(\$contents:String, \$storages: [StorageWhereUniqueInput!], \$imgInfo: String) {\n" +
                        "  Moment {\n" +
                        "    __typename\n" +
                        "    create(data: {contents: \$contents, storages: {connect: \$storages}, imgInfo: \$imgInfo}) {\n" +
                        "      __typename\n" +
                        "      ...dynamicItem\n" +
                        "    }\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment dynamicItem on Moment {\n" +
                        "  __typename\n" +
                        "  contents\n" +
                        "  createdAt\n" +
                        "  id\n" +
                        "  hasPaidLike\n" +
                        "  hasStared\n" +
                        "  imgInfo\n" +
                        "  publisher {\n" +
                        "    __typename\n" +
                        "    ...userItem\n" +
                        "    ... on Viewer {\n" +
                        "      id\n" +
                        "      avatar {\n" +
                        "        __typename\n" +
                        "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
                        "      }\n" +
                        "      username\n" +
                        "      gender\n" +
                        "      birthday\n" +
                        "      address\n" +
                        "      addressCode\n" +
                        "      point {\n" +
                        "        __typename\n" +
                        "        latitude\n" +
                        "        longitude\n" +
                        "      }\n" +
                        "      serviceAuth {\n" +
                        "        __typename\n" +
                        "        status\n" +
                        "      }\n" +
                        "      serviceTataAuth {\n" +
                        "        __typename\n" +
                        "        status\n" +
                        "      }\n" +
                        "      vipExpiredAt\n" +
                        "    }\n" +
                        "  }\n" +
                        "  storages {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    origin_url:url\n" +
                        "    watermark_url:url(process: \"image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n" +
                        "    image_url:url(process: \"image/quality,q_85/resize,p_75\")\n" +
                        "    mimeType\n" +
                        "    sort\n" +
                        "  }\n" +
                        "  stargazers(take: 100) {\n" +
                        "    __typename\n" +
                        "    ... on User {\n" +
                        "      id\n" +
                        "      username\n" +
                        "    }\n" +
                        "    ... on Viewer {\n" +
                        "      id\n" +
                        "      username\n" +
                        "    }\n" +
                        "  }\n" +
                        "  comments {\n" +
                        "    __typename\n" +
                        "    id\n" +
                        "    content\n" +
                        "    createdAt\n" +
                        "    replyForUserId\n" +
                        "    isReply\n" +
                        "    beReplyUser {\n" +
                        "      __typename\n" +
                        "      ... on User {\n" +
                        "        username\n" +
                        "      }\n" +
                        "      ... on Viewer {\n" +
                        "        username\n" +
                        "      }\n" +
                        "    }\n" +
                        "    user {\n" +
                        "      __typename\n" +
                        "      ... on User {\n" +
                        "        username\n" +
                        "      }\n" +
                        "      ... on Viewer {\n" +
                        "        username\n" +
                        "      }\n" +
                        "    }\n" +
                        "    userId\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment userItem on User {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  avatar {\n" +
                        "    __typename\n" +
                        "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
                        "  }\n" +
                        "  username\n" +
                        "  gender\n" +
                        "  birthday\n" +
                        "  vipExpiredAt\n" +
                        "  serviceAuth {\n" +
                        "    __typename\n" +
                        "    status\n" +
                        "  }\n" +
                        "  serviceTataAuth {\n" +
                        "    __typename\n" +
                        "    status\n" +
                        "  }\n" +
                        "  servicePrice {\n" +
                        "    __typename\n" +
                        "    offlinePrice\n" +
                        "    videoChatPrice\n" +
                        "  }\n" +
                        "  height\n" +
                        "  width\n" +
                        "  address\n" +
                        "  addressCode\n" +
                        "  point {\n" +
                        "    __typename\n" +
                        "    latitude\n" +
                        "    longitude\n" +
                        "  }\n" +
                        "  job\n" +
                        "  hasFollow\n" +
                        "  bio\n" +
                        "  allowVideoChat\n" +
                        "  raes {\n" +
                        "    __typename\n" +
                        "    expenditure\n" +
                        "    income\n" +
                        "  }\n" +
                        "  positiveRating\n" +
                        "  disabledAt\n" +
                        "  notDisturb\n" +
                        "}"
                )

        /**
         * The returned name must match the operation name declared in QUERY_DOCUMENT,
         * releaseDynamicMutation.
         */
        private val OPERATION = object : OperationName {
            override fun name(): String = "releaseDynamicMutation"
        }
    }


}
