/*
 * Sends one GraphQL mutation that posts a comment on a moment or, when isReply is true, a reply,
 * and maps the server's answer back into typed objects. The outer class holds the three inputs and
 * exposes them as variables through an anonymous Operation.Variables. It then hands itself to
 * Apollo's OperationRequestBodyComposer to build the request body. On the way back,
 * responseFieldMapper enters Data.read, which reads the two conditional root fields; each nests a
 * moment whose fields come from the shared dynamicItem fragment. The marshaller methods walk the
 * same tree in reverse, writing each level with the same RESPONSE_FIELDS its read method used.
 */
package app.graphql

import app.graphql.fragments.DynamicItem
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString
import java.util.LinkedHashMap

/**
 * Instances are value holders: equals, hashCode and toString below use all three inputs, so two
 * mutations with the same content, momentId and isReply compare equal.
 */
class CommentDynamicMutation(content: String, momentId: String, isReply: Boolean) :
    GraphqlMutation<CommentDynamicMutation.Data, CommentDynamicMutation.Data, Operation.Variables> {

    // 以下几个成员是传入的参数
    val content: String
    val momentId: String
    val isReply: Boolean

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the variables initializer. The variables object reads these properties only when its
     * methods are called, not when it is built.
     */
    init {
        this.content = content
        this.momentId = momentId
        this.isReply = isReply
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the single instance built at construction, so every call sees the same object.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Apollo calls this mapper with a reader positioned at the response's data object;
        // Data.read does the whole tree walk from there.
        return ResponseFieldMapper { responseReader -> Data.Companion.read(responseReader) }
    }

    /**
     * Marked transient, so Java serialization of the mutation skips this anonymous object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps insertion order, so the map lists content, momentId and isReply
            // in the same order the marshaller writes them.
            val valueMap: MutableMap<String, Any> = LinkedHashMap()
            valueMap["content"] = content
            valueMap["momentId"] = momentId
            valueMap["isReply"] = isReply
            return valueMap
        }

        // Writes the same three values as valueMap, but each through a typed writer call, so
        // content goes out as a string and isReply as a boolean.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("content", content)
                // momentId goes out as the custom ID scalar rather than a plain string, so the
                // ScalarTypeAdapters given to composeRequestBody decide its encoding. It fills
                // $momentId, which the query passes as momentId to createMomentComment and as
                // commentId to createReplyComment.
                writer.writeCustom("momentId", CustomScalarType.ID, momentId)
                writer.writeBoolean("isReply", isReply)
            }
        }
    }

    /**
     * The response type is the same as the data type, so data passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Delegates to Apollo's composer, which takes the operation's name, variables, query text
        // and id from this object. The autoPersistQueries and withQueryDocument flags decide
        // whether the id hash and the full query text go into the body.
        return OperationRequestBodyComposer.compose(
            this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Compares by value on all three inputs; any object that is not a CommentDynamicMutation, null
     * included, gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else if (other is CommentDynamicMutation) {
            val that = other
            (content == that.content) &&
                    (momentId == that.momentId) &&
                    (isReply == that.isReply)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier combination in Int arithmetic, which wraps on overflow. Example:
        // content "a" (97), momentId "b" (98) and isReply true give 97*31=3007, then +98=3105,
        // then *31=96255, then +1=96256.
        var h = content.hashCode()
        h *= 31
        h += momentId.hashCode()
        h *= 31
        h += if (isReply) 1 else 0
        return h
    }

    /**
     * Includes all three inputs, the full comment text among them, so logging a mutation logs what
     * was typed.
     */
    override fun toString(): String {
        return "CommentDynamicMutation(content=" + content +
                ", momentId=" + momentId +
                ", isReply=" + isReply +
                ")"
    }

    /**
     * Holds the mutation's result. Both fields are nullable because the query requests only one of
     * them, chosen by isReply, so in a normal response the other stays null.
     */
    class Data(createMomentComment: CreateMomentComment?, createReplyComment: CreateReplyComment?) :
        Operation.Data {
        val createMomentComment: CreateMomentComment?
        val createReplyComment: CreateReplyComment?

        override fun hashCode(): Int {
            // A null field contributes 0. A Data holding only a createReplyComment whose hash is X
            // ends with h = 0*31 + X = X.
            var h = if (createMomentComment == null) 0 else createMomentComment.hashCode()
            h *= 31
            h += if (createReplyComment == null) 0 else createReplyComment.hashCode()
            return h
        }

        /**
         * Compares field by field and handles nulls: two nulls match, while a null against a
         * non-null does not.
         */
        override fun equals(o: Any?): Boolean {
            return if (o === this) {
                true
            } else if (o is Data) {
                val that = o
                (if (createMomentComment == null)
                    that.createMomentComment == null else createMomentComment.equals(that.createMomentComment))
                        &&
                        if (createReplyComment == null)
                            that.createReplyComment == null else createReplyComment.equals(
                            that.createReplyComment
                        )
            } else {
                false
            }
        }

        override fun toString(): String {
            return "Data(" +
                    "createMomentComment=" + createMomentComment + ", " +
                    "createReplyComment=" + createReplyComment +
                    ")"
        }

        /**
         * Writes both root fields in RESPONSE_FIELDS order; a null field is written as a null
         * object rather than left out.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    if (createMomentComment == null) null else createMomentComment.marshaller()
                )
                writer.writeObject(
                    RESPONSE_FIELDS[1],
                    if (createReplyComment == null) null else createReplyComment.marshaller()
                )
            }
        }

        companion object {
            // isReply 为 true 时只取 createReplyComment，否则只取 createMomentComment
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "createMomentComment",
                    "createMomentComment",
                    mapOf(
                        "content" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "content"
                        ),
                        "momentId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "momentId"
                        )
                    ), true,
                    listOf(ResponseField.Condition.Companion.booleanCondition("isReply", true))
                ),
                ResponseField.forObject(
                    "createReplyComment",
                    "createReplyComment",
                    mapOf(
                        "content" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "content"
                        ),
                        "commentId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "momentId"
                        )
                    ), true,
                    listOf(ResponseField.Condition.Companion.booleanCondition("isReply", false))
                )
            )

            /**
             * The reader gives null for a field that is skipped or absent. The field excluded by
             * isReply therefore comes back as null, and the other is parsed by its own read
             * method.
             */
            fun read(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        CreateMomentComment.read(
                            reader
                        )
                    },
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        CreateReplyComment.read(
                            reader
                        )
                    }
                )
            }
        }

        init {
            this.createMomentComment = createMomentComment
            this.createReplyComment = createReplyComment
        }
    }

    /**
     * Result of the plain-comment branch. Both fields are required, and read throws a
     * NullPointerException through !! if the response lacks either one.
     */
    class CreateMomentComment(__typename: String, moment: Moment) {
        val __typename: String
        val moment: Moment

        override fun hashCode(): Int {
            var h = __typename.hashCode()
            h *= 31
            h += moment.hashCode()
            return h
        }

        override fun equals(o: Any?): Boolean {
            return if (o === this) {
                true
            } else if (o is CreateMomentComment) {
                val that = o
                (__typename == that.__typename) &&
                        (moment == that.moment)
            } else {
                false
            }
        }

        override fun toString(): String {
            return "CreateMomentComment(" +
                    "__typename=" + __typename + ", " +
                    "moment=" + moment +
                    ")"
        }

        /**
         * Writes __typename, then the nested moment through its own marshaller, matching the read
         * order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], moment.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("moment", "moment", null, false, null)
            )

            /**
             * The lambda's reader is scoped to the nested moment object, so Moment.read sees that
             * object's fields, not this level's.
             */
            fun read(reader: ResponseReader): CreateMomentComment {
                return CreateMomentComment(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader -> Moment.read(reader) }!!
                )
            }
        }

        init {
            this.__typename = __typename
            this.moment = moment
        }
    }

    /**
     * Moment of the comment branch: its __typename plus the dynamicItem fragment fields, which sit
     * on the same JSON object rather than under a nested key.
     */
    class Moment(__typename: String, fragments: Fragments) {
        val __typename: String
        val fragments: Fragments

        override fun hashCode(): Int {
            var h = __typename.hashCode()
            h *= 31
            h += fragments.hashCode()
            return h
        }

        override fun equals(o: Any?): Boolean {
            return if (o === this) {
                true
            } else if (o is Moment) {
                val that = o
                (__typename == that.__typename) &&
                        (fragments == that.fragments)
            } else {
                false
            }
        }

        override fun toString(): String {
            return "Moment(" +
                    "__typename=" + __typename + ", " +
                    "fragments=" + fragments +
                    ")"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer after __typename, flattening
                // the dynamicItem data into this object as the fragment spread does in the query.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the dynamicItem fragment so Moment can hold it as one value; its equality and hash
         * depend only on that fragment.
         */
        class Fragments(dynamicItem: DynamicItem) {
            val dynamicItem: DynamicItem

            override fun hashCode(): Int {
                return dynamicItem.hashCode()
            }

            override fun equals(o: Any?): Boolean {
                return if (o === this) {
                    true
                } else if (o is Fragments) {
                    val that = o
                    (dynamicItem == that.dynamicItem)
                } else {
                    false
                }
            }

            override fun toString(): String {
                return "Fragments(" +
                        "dynamicItem=" + dynamicItem +
                        ")"
            }

            fun marshaller(): ResponseFieldMarshaller {
                // writeFragment hands the fragment's own marshaller to the writer, which writes
                // those fields at the current object level.
                return ResponseFieldMarshaller { writer -> writer.writeFragment(dynamicItem.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment runs the lambda against the current object, and DynamicItem builds
                 * itself from that reader. The !! throws if the reader returns null for the
                 * fragment.
                 */
                fun read(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            DynamicItem(reader)
                        }!!
                    )
                }
            }

            init {
                this.dynamicItem = dynamicItem
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then passes the same reader, not a nested one, to
             * Fragments.read, because the fragment fields live beside __typename in the moment
             * object.
             */
            fun read(reader: ResponseReader): Moment {
                return Moment(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.read(reader)
                )
            }
        }

        init {
            this.__typename = __typename
            this.fragments = fragments
        }
    }

    /**
     * Result of the reply branch, the same shape as CreateMomentComment but typed with Moment1.
     * Because equals checks the concrete class, a CreateMomentComment and a CreateReplyComment
     * never compare equal, even with matching fields.
     */
    class CreateReplyComment(__typename: String, moment: Moment1) {
        val __typename: String
        val moment: Moment1

        override fun hashCode(): Int {
            var h = __typename.hashCode()
            h *= 31
            h += moment.hashCode()
            return h
        }

        override fun equals(o: Any?): Boolean {
            return if (o === this) {
                true
            } else if (o is CreateReplyComment) {
                val that = o
                (__typename == that.__typename) &&
                        (moment == that.moment)
            } else {
                false
            }
        }

        override fun toString(): String {
            return "CreateReplyComment(" +
                    "__typename=" + __typename + ", " +
                    "moment=" + moment +
                    ")"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], moment.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("moment", "moment", null, false, null)
            )

            /**
             * As in CreateMomentComment.read, a missing __typename or moment throws through !!.
             */
            fun read(reader: ResponseReader): CreateReplyComment {
                return CreateReplyComment(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader -> Moment1.read(reader) }!!
                )
            }
        }

        init {
            this.__typename = __typename
            this.moment = moment
        }
    }

    /**
     * Repeats Moment for the reply branch. Because equals checks `o is Moment1`, a Moment and a
     * Moment1 holding identical data are not equal.
     */
    class Moment1(__typename: String, fragments: Fragments) {
        val __typename: String
        val fragments: Fragments

        override fun hashCode(): Int {
            var h = __typename.hashCode()
            h *= 31
            h += fragments.hashCode()
            return h
        }

        override fun equals(o: Any?): Boolean {
            return if (o === this) {
                true
            } else if (o is Moment1) {
                val that = o
                (__typename == that.__typename) &&
                        (fragments == that.fragments)
            } else {
                false
            }
        }

        override fun toString(): String {
            return "Moment1(" +
                    "__typename=" + __typename + ", " +
                    "fragments=" + fragments +
                    ")"
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        class Fragments(dynamicItem: DynamicItem) {
            val dynamicItem: DynamicItem

            override fun hashCode(): Int {
                return dynamicItem.hashCode()
            }

            override fun equals(o: Any?): Boolean {
                return if (o === this) {
                    true
                } else if (o is Fragments) {
                    val that = o
                    (dynamicItem == that.dynamicItem)
                } else {
                    false
                }
            }

            override fun toString(): String {
                return "Fragments(" +
                        "dynamicItem=" + dynamicItem +
                        ")"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(dynamicItem.marshaller()) }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads the fragment the same way as Moment.Fragments.read, but builds this nested
                 * Fragments class, which is a distinct type from Moment.Fragments.
                 */
                fun read(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            DynamicItem(reader)
                        }!!
                    )
                }
            }

            init {
                this.dynamicItem = dynamicItem
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun read(reader: ResponseReader): Moment1 {
                return Moment1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.read(reader)
                )
            }
        }

        init {
            this.__typename = __typename
            this.fragments = fragments
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId; the request-body composer uses it as the
         * persisted-query hash when autoPersistQueries is set.
         */
        const val OPERATION_ID = "6350c91a50bf1f501da149d17a0f709c2c2444bc664494d5fb8f1a34b3d023bb"
        /**
         * Kotlin raw strings interpolate $ and have no backslash escape, so each dollar sign is
         * written as ${'$'}. trimIndent runs on the literal first, then minify collapses the
         * whitespace. The text also defines the dynamicItem and userItem fragments, because an
         * operation document has to define every fragment it spreads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation commentDynamicMutation(${'$'}content: String!, ${'$'}momentId: ID!, ${'$'}isReply:Boolean!) {
              createMomentComment(content: ${'$'}content, momentId: ${'$'}momentId) @skip(if: ${'$'}isReply) {
                __typename
                moment {
                  __typename
                  ...dynamicItem
                }
              }
              createReplyComment(content: ${'$'}content, commentId: ${'$'}momentId) @include(if: ${'$'}isReply) {
                __typename
                moment {
                  __typename
                  ...dynamicItem
                }
              }
            }
            fragment dynamicItem on Moment {
              __typename
              contents
              createdAt
              id
              hasPaidLike
              hasStared
              imgInfo
              publisher {
                __typename
                ...userItem
                ... on Viewer {
                  id
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                  username
                  gender
                  birthday
                  address
                  addressCode
                  point {
                    __typename
                    latitude
                    longitude
                  }
                  serviceAuth {
                    __typename
                    status
                  }
                  serviceTataAuth {
                    __typename
                    status
                  }
                  vipExpiredAt
                }
              }
              storages {
                __typename
                id
                origin_url:url
                watermark_url:url(process: "image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0")
                image_url:url(process: "image/quality,q_85/resize,p_75")
                mimeType
                sort
              }
              stargazers(take: 100) {
                __typename
                ... on User {
                  id
                  username
                }
                ... on Viewer {
                  id
                  username
                }
              }
              comments {
                __typename
                id
                content
                createdAt
                replyForUserId
                isReply
                beReplyUser {
                  __typename
                  ... on User {
                    username
                  }
                  ... on Viewer {
                    username
                  }
                }
                user {
                  __typename
                  ... on User {
                    username
                  }
                  ... on Viewer {
                    username
                  }
                }
                userId
              }
            }
            fragment userItem on User {
              __typename
              id
              avatar {
                __typename
                url(process: "image/quality,q_95/resize,p_70")
              }
              username
              gender
              birthday
              vipExpiredAt
              serviceAuth {
                __typename
                status
              }
              serviceTataAuth {
                __typename
                status
              }
              servicePrice {
                __typename
                offlinePrice
                videoChatPrice
              }
              height
              width
              address
              addressCode
              point {
                __typename
                latitude
                longitude
              }
              job
              hasFollow
              bio
              allowVideoChat
              raes {
                __typename
                expenditure
                income
              }
              positiveRating
              disabledAt
              notDisturb
            }
        """.trimIndent()
        )
        /**
         * Returns the same name the mutation declares in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "commentDynamicMutation"
            }
        }
    }
}
