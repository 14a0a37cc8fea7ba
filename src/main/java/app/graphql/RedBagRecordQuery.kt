/*
 * Describes one GraphQL query for a viewer's red bag records and maps its JSON response into
 * Kotlin objects. The constructor values become operation variables through the anonymous
 * Variables object, which writes them into the request body and also exposes them as a map.
 * composeRequestBody passes the whole operation, with QUERY_DOCUMENT and operationId, to Apollo's
 * composer. On the way back, responseFieldMapper hands a ResponseReader to Data, which reads
 * viewerHongbaoCount and then the send or received list, each item delegating its fields to
 * RedBagFragment. Each nested class keeps a RESPONSE_FIELDS array whose indexes are shared by its
 * reader and its marshaller, so both must keep the same field order.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.fragments.RedBagFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.HongBaoWhereUniqueInput
import okio.ByteString

/**
 * The four constructor values are the only state and feed the variables, equals, hashCode and
 * toString. cursor and skip are Input wrappers so a caller can leave them out entirely, while
 * viewerID and isSend are always sent, matching the String! and Boolean! declarations in the query
 * text.
 */
class RedBagRecordQuery(
    val cursor: Input<HongBaoWhereUniqueInput>,
    val skip: Input<Int>,
    val viewerID: String,
    val isSend: Boolean
) : GraphqlQuery<RedBagRecordQuery.Data, RedBagRecordQuery.Data, Operation.Variables> {
    /**
     * Marks the backing field transient on the JVM, so Java serialization of a query leaves this
     * object out; it is built once per instance from the constructor values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds the variables part of the request body when the request is composed.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // An undefined Input writes no key at all, so the server applies its own default.
                // A defined Input whose value is null still writes the key.
                if (cursor.defined) {
                    // The cursor object supplies its own marshaller; when cursor.value is null the
                    // safe call passes null, so the key is written with a null value.
                    writer.writeObject("cursor", cursor.value?.marshaller())
                }
                // Example: skip defined as 20 writes "skip": 20, while an undefined skip writes
                // nothing and the query's declared default of 0 applies.
                if (skip.defined) {
                    writer.writeInt("skip", skip.value)
                }
                // Required variables are written unconditionally; their key names must match
                // $viewerID and $isSend in QUERY_DOCUMENT.
                writer.writeString("viewerID", viewerID)
                writer.writeBoolean("isSend", isSend)
            }
        }

        // Mirrors marshal as a plain map using the same defined checks, so both views hold the
        // same keys. Example: cursor undefined, skip defined as 10, viewerID "u1", isSend true
        // gives only the keys skip, viewerID and isSend.
        override fun valueMap(): Map<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            if (cursor.defined) {
                // Stores the input object itself, not its marshaller as marshal does.
                map["cursor"] = cursor.value
            }
            if (skip.defined) {
                map["skip"] = skip.value
            }
            map["viewerID"] = viewerID
            map["isSend"] = isSend

            // A fresh map is built on every call, so changing the returned map does not change
            // what marshal writes.
            return map
        }
    }

    /**
     * Returns the shared OPERATION object, named the same as the operation declared in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName = OPERATION

    /**
     * Fixed value that does not depend on the variables, so every instance returns the same
     * string.
     */
    override fun operationId(): String = "7b733f24b78d830d4092ee95dd698fe7cd6737191ad0ddb446b0af57e49ee534"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is passed through unchanged, which is why the first two type arguments of GraphqlQuery
     * are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single Variables object created with this instance, not a new one per call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Each parse builds a new Data through Data.invoke; a missing required field throws there,
     * during reading.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
    }

    /**
     * Delegates body building to Apollo's OperationRequestBodyComposer with this operation, so the
     * variables, name, document and operationId come from the methods above. withQueryDocument
     * controls whether the full query text goes into the body; autoPersistQueries controls the
     * persisted-query variant of the request.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Two queries are equal when all four constructor values are equal; the variables field is not
     * compared because it is derived from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedBagRecordQuery) return false

        if (cursor != other.cursor) return false
        if (skip != other.skip) return false
        if (viewerID != other.viewerID) return false
        if (isSend != other.isSend) return false

        return true
    }

    /**
     * A 31-multiplier fold over the same four values used by equals, so equal queries hash
     * equally. isSend adds 1 or 0 last; e.g. two queries differing only in isSend get hashes that
     * differ by exactly 1.
     */
    override fun hashCode(): Int {
        var result = cursor.hashCode()
        result = 31 * result + skip.hashCode()
        result = 31 * result + viewerID.hashCode()
        result = 31 * result + if (isSend) 1 else 0

        return result
    }

    override fun toString(): String {
        // cursor and skip are printed through the Input wrapper's own toString.
        return "RedBagRecordQuery(cursor=$cursor, skip=$skip, viewerID=$viewerID, isSend=$isSend)"
    }

    /**
     * Root of the parsed response. viewerHongbaoCount is required, while send and received are
     * nullable because the query asks for only one of them: with isSend true the server returns
     * send and omits received, with isSend false the reverse.
     */
    class Data internal constructor(
        val viewerHongbaoCount: ViewerHongbaoCount,
        val send: List<Send>?,
        val received: List<Received>?
    ) : Operation.Data {
        /**
         * Writes the object back in the order it was read, using RESPONSE_FIELDS indexes 0 to 2.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(RESPONSE_FIELDS[0], viewerHongbaoCount.marshaller())
                // value?.forEach writes no items when the send list is null.
                writer.writeList(RESPONSE_FIELDS[1], send) { value, listItemWriter ->
                    value?.forEach {
                        // Each item's marshaller writes its __typename and then the RedBag
                        // fragment fields.
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
                writer.writeList(RESPONSE_FIELDS[2], received) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (viewerHongbaoCount != other.viewerHongbaoCount) return false
            if (send != other.send) return false
            if (received != other.received) return false

            return true
        }

        /**
         * A null list counts as 0 so the hash still works; e.g. with send and received both null
         * the result is 961 times viewerHongbaoCount.hashCode().
         */
        override fun hashCode(): Int {
            var result = viewerHongbaoCount.hashCode()
            result = 31 * result + (send?.hashCode() ?: 0)
            result = 31 * result + (received?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "Data(viewerHongbaoCount=$viewerHongbaoCount, send=$send, received=$received)"
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("viewerHongbaoCount",
                    "viewerHongbaoCount",
                    null,
                    false,
                    null),
                ResponseField.forList("send", "hongbaoFindMnay", mapOf<String, Any>(
                    "cursor" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "cursor"
                    ),
                    "skip" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "skip"
                    ),
                    "where" to mapOf<String, Any>(
                        "publisherId" to mapOf<String, Any>(
                            "equals" to mapOf<String, Any>(
                                "kind" to "Variable",
                                "variableName" to "viewerID"
                            )
                        )
                    ),
                    "orderBy" to listOf<Any>(
                        mapOf<String, Any>(
                            "createdAt" to "desc"
                        )
                    )
                ), true, listOf(ResponseField.Condition.booleanCondition("isSend", false))),
                ResponseField.forList("received", "hongbaoFindMnay", mapOf<String, Any>(
                    "cursor" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "cursor"
                    ),
                    "skip" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "skip"
                    ),
                    "where" to mapOf<String, Any>(
                        "collections" to mapOf<String, Any>(
                            "some" to mapOf<String, Any>(
                                "userId" to mapOf<String, Any>(
                                    "equals" to mapOf<String, Any>(
                                        "kind" to "Variable",
                                        "variableName" to "viewerID"
                                    )
                                )
                            )
                        )
                    ),
                    "orderBy" to listOf<Any>(
                        mapOf<String, Any>(
                            "createdAt" to "desc"
                        )
                    )
                ), true, listOf(ResponseField.Condition.booleanCondition("isSend", true)))
            )

            /**
             * Reads the three fields in array order.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                // The !! turns a response without viewerHongbaoCount into a NullPointerException.
                val viewerHongbaoCount = readObject<ViewerHongbaoCount>(RESPONSE_FIELDS[0]) { reader ->
                    ViewerHongbaoCount(reader)
                }!!
                // readList returns null for a missing list; a present list with a null item fails
                // in map { it!! }, so every item kept is non-null.
                val send = readList<Send>(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject<Send> { reader ->
                    Send(reader)
                } }?.map { it!! }
                val received = readList<Received>(RESPONSE_FIELDS[2]) { listItemReader -> listItemReader.readObject<Received> { reader ->
                    Received(reader)
                } }?.map { it!! }

                // The constructor is internal, so code outside the module gets instances only by
                // parsing.
                Data(viewerHongbaoCount, send, received)
            }
        }
    }

    /**
     * Summary counts for the viewer. Every field is required, and the Int values are taken as they
     * come, with no range checks.
     */
    class ViewerHongbaoCount internal constructor(
        val __typename: String,
        val collectedCount: Int,
        val collectedForMaxCount: Int,
        val collectedTotalCoinCount: Int,
        val publishedCount: Int,
        val publishedTotalCoinCount: Int
    ) {
        /**
         * Writes __typename and the five counts at indexes 0 to 5, the same indexes invoke reads.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], collectedCount)
                writer.writeInt(RESPONSE_FIELDS[2], collectedForMaxCount)
                writer.writeInt(RESPONSE_FIELDS[3], collectedTotalCoinCount)
                writer.writeInt(RESPONSE_FIELDS[4], publishedCount)
                writer.writeInt(RESPONSE_FIELDS[5], publishedTotalCoinCount)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewerHongbaoCount) return false

            if (__typename != other.__typename) return false
            if (collectedCount != other.collectedCount) return false
            if (collectedForMaxCount != other.collectedForMaxCount) return false
            if (collectedTotalCoinCount != other.collectedTotalCoinCount) return false
            if (publishedCount != other.publishedCount) return false
            if (publishedTotalCoinCount != other.publishedTotalCoinCount) return false

            return true
        }

        /**
         * Ints are added directly without hashing; e.g. with a __typename hash of 0 and counts 1,
         * 0, 0, 0, 0 the result is 31^4 = 923521.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + collectedCount
            result = 31 * result + collectedForMaxCount
            result = 31 * result + collectedTotalCoinCount
            result = 31 * result + publishedCount
            result = 31 * result + publishedTotalCoinCount

            return result
        }

        override fun toString(): String {
            return "ViewerHongbaoCount(__typename=$__typename, collectedCount=$collectedCount, collectedForMaxCount=$collectedForMaxCount, collectedTotalCoinCount=$collectedTotalCoinCount, publishedCount=$publishedCount, publishedTotalCoinCount=$publishedTotalCoinCount)"
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("collectedCount", "collectedCount", null, false, null),
                ResponseField.forInt("collectedForMaxCount", "collectedForMaxCount", null, false, null),
                ResponseField.forInt("collectedTotalCoinCount", "collectedTotalCoinCount", null, false, null),
                ResponseField.forInt("publishedCount", "publishedCount", null, false, null),
                ResponseField.forInt("publishedTotalCoinCount", "publishedTotalCoinCount", null, false, null)
            )

            /**
             * Each !! turns a missing field into a NullPointerException, so a partial object is
             * never built.
             */
            operator fun invoke(reader: ResponseReader): ViewerHongbaoCount = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val collectedCount = readInt(RESPONSE_FIELDS[1])!!
                val collectedForMaxCount = readInt(RESPONSE_FIELDS[2])!!
                val collectedTotalCoinCount = readInt(RESPONSE_FIELDS[3])!!
                val publishedCount = readInt(RESPONSE_FIELDS[4])!!
                val publishedTotalCoinCount = readInt(RESPONSE_FIELDS[5])!!

                ViewerHongbaoCount(__typename, collectedCount, collectedForMaxCount, collectedTotalCoinCount, publishedCount, publishedTotalCoinCount)
            }
        }
    }

    /**
     * One entry of the send list: its __typename plus the fields of the RedBag fragment.
     */
    class Send internal constructor(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * __typename is written first, then the fragment writes its own fields through the same
         * writer.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Send) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun toString(): String {
            return "Send(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Holds the RedBag fragment apart from the entry's own __typename.
         */
        class Fragments internal constructor(
            val redBag: RedBagFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // writeFragment hands the writer to RedBagFragment's marshaller.
                    writer.writeFragment(redBag.marshaller())
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (redBag != other.redBag) return false

                return true
            }

            /**
             * Hash and equality rest only on redBag, the sole field.
             */
            override fun hashCode(): Int = redBag.hashCode()

            override fun toString(): String {
                return "Fragments(redBag=$redBag)"
            }

            companion object {
                /**
                 * A single fragment field, read by invoke at index 0.
                 */
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // Parsing goes to RedBagFragment.parse on the same reader; a null result
                    // throws through !!.
                    val redBag = readFragment<RedBagFragment>(RESPONSE_FIELDS[0]) { reader -> RedBagFragment.parse(reader) }!!

                    Fragments(redBag)
                }
            }
        }

        companion object {
            /**
             * Only index 0 is used, by invoke and by the marshaller.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then builds Fragments from the same reader, so the fragment
             * parses the same list item.
             */
            operator fun invoke(reader: ResponseReader): Send = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)

                Send(__typename, fragments)
            }
        }
    }

    /**
     * One entry of the received list, laid out like Send and also built on RedBagFragment, so a
     * change to that fragment affects both lists.
     */
    class Received internal constructor(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Same write order as Send: __typename, then the fragment fields.
         */
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Received) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun toString(): String {
            return "Received(__typename=$__typename, fragments=$fragments)"
        }

        class Fragments internal constructor(
            val redBag: RedBagFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Delegates writing to RedBagFragment's marshaller.
                    writer.writeFragment(redBag.marshaller())
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (redBag != other.redBag) return false

                return true
            }

            override fun hashCode(): Int = redBag.hashCode()

            override fun toString(): String {
                return "Fragments(redBag=$redBag)"
            }

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    // A null fragment result throws through !!, as in Send.
                    val redBag = readFragment<RedBagFragment>(RESPONSE_FIELDS[0]) { reader -> RedBagFragment.parse(reader) }!!

                    Fragments(redBag)
                }
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Same reading order as Send.invoke: __typename, then the fragment.
             */
            operator fun invoke(reader: ResponseReader): Received = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)

                Received(__typename, fragments)
            }
        }
    }

    /**
     * Constants shared by every instance.
     */
    companion object {
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            query RedBagRecord(${'$'}cursor: HongBaoWhereUniqueInput, ${'$'}skip: Int = 0, ${'$'}viewerID: String!, ${'$'}isSend:Boolean!) {
              viewerHongbaoCount {
                __typename
                collectedCount
                collectedForMaxCount
                collectedTotalCoinCount
                publishedCount
                publishedTotalCoinCount
              }
              send:hongbaoFindMnay(cursor: ${'$'}cursor, skip: ${'$'}skip, where: {publisherId: {equals: ${'$'}viewerID}}, orderBy: [{ createdAt: desc }]) @include(if: ${'$'}isSend) {
                __typename
                ...RedBag
              }
              received:hongbaoFindMnay(cursor: ${'$'}cursor, skip: ${'$'}skip, where: {collections: {some: {userId: {equals: ${'$'}viewerID}}}}, orderBy: [{ createdAt: desc }]) @skip(if: ${'$'}isSend) {
                __typename
                ...RedBag
              }
            }
            fragment RedBag on HongBaoUnion {
              __typename
              ...RedBagItem
              ...PwdRedBagItem
            }
            fragment RedBagItem on HongBao {
              __typename
              allowType
              coin
              collections(orderBy: [{createdAt: desc}], take: 100) {
                __typename
                ...RedBagCollect
              }
              completed
              createdAt
              id
              isRandom
              message
              publisher {
                __typename
                ... on User {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
                ... on Viewer {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
              }
              total
              hasCollected
            }
            fragment PwdRedBagItem on PasswordHongbBao {
              __typename
              coin
              collections(orderBy: [{createdAt: desc}], take: 100) {
                __typename
                ...RedBagCollect
              }
              completed
              createdAt
              id
              isRandom
              message
              password
              passwordTips
              publisher {
                __typename
                ... on User {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
                ... on Viewer {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
              }
              total
              hasCollected
            }
            fragment RedBagCollect on HongbaoCollection {
              __typename
              coin
              createdAt
              hongbaoId
              id
              user {
                __typename
                ... on User {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
                ... on Viewer {
                  id
                  username
                  avatar {
                    __typename
                    url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
                  }
                }
              }
            }
            """.trimIndent())

        /**
         * Name object returned by name(), the same RedBagRecord name declared in QUERY_DOCUMENT.
         */
        private val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "RedBagRecord"
        }
    }
}
