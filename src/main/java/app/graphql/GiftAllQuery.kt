/*
 * Describes a parameterless GraphQL query that fetches every video-chat gift, turns the response
 * into typed Kotlin objects, and can write those objects back out. responseFieldMapper passes the
 * reader to Data.invoke, which reads the videoChatGiftAll list and builds one VideoChatGiftAll per
 * element. Each element reads its __typename and then passes the same reader to Fragments, which
 * parses the remaining gift fields through the GiftItem fragment. The marshaller methods walk the
 * same tree in the same field order, so reading and writing at each level share one
 * RESPONSE_FIELDS array.
 */
package app.graphql

import app.graphql.fragments.GiftItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

class GiftAllQuery : GraphqlQuery<GiftAllQuery.Data, GiftAllQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the parsed data unchanged, so callers get exactly what Data.invoke built.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The query declares no variables, so the shared empty variable set is returned and no
     * variables are sent.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * The reader given here goes straight to Data.invoke, which builds the whole result tree from
     * it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { GiftAllQuery.Data.invoke(it) }

    /**
     * Fixed identifier string, returned unchanged on every call; it is separate from
     * QUERY_DOCUMENT, so editing the query text does not update it.
     */
    override fun operationId(): String =
        "4a74eec68d9b1768dd0032b194e67c91a2b0077d42d8f34a837ddbf53c05d4cf"

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to the library composer with this operation, so the body comes from queryDocument,
     * variables and operationId; the two flags decide whether the query text and persisted-query
     * data are included.
     */
    override fun composeRequestBody(
        withQueryDocument: Boolean,
        withAutoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            this, withQueryDocument,
            withAutoPersistQueries, scalarTypeAdapters
        )

    companion object {
        // The query and the GiftItem fragment it spreads are kept in one string and minified once,
        // when the companion initialises; the response can only hold fields selected here, so any
        // field a parser below reads must be requested here.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GiftAll {\n  videoChatGiftAll {\n    __typename\n    ...GiftItem\n  }\n}\nfragment GiftItem on VideoChatGift {\n  __typename\n  coin\n  id\n  image {\n    __typename\n    url(process: \"image/format,webp/quality,q_60/resize,p_50\")\n  }\n  name\n  published\n  animation\n}"
        )

        // Anonymous OperationName whose value matches the operation name inside QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GiftAll"
        }
    }

    /**
     * Root of the result; the list and its elements are non-null, in line with the non-nullable
     * field at index 0.
     */
    data class Data(val videoChatGiftAll: List<VideoChatGiftAll>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                // Writes each gift through its own marshaller, keeping list order.
                it.writeList(RESPONSE_FIELDS[0], videoChatGiftAll) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }

        companion object {
            /**
             * The !! after readList throws if the field is null, and map { it!! } throws if any
             * element is null; so [] parses to an empty list, while a single null entry rejects
             * the whole response.
             */
            operator fun invoke(reader: ResponseReader): GiftAllQuery.Data {
                val videoChatGiftAll = reader.readList<GiftAllQuery.VideoChatGiftAll>(
                    RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<GiftAllQuery.VideoChatGiftAll> { GiftAllQuery.VideoChatGiftAll.invoke(it) }
                }!!.map { it!! }
                return GiftAllQuery.Data(
                    videoChatGiftAll = videoChatGiftAll
                )
            }

            /**
             * The false argument marks the list non-nullable, which the !! in invoke depends on.
             */
            val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.forList("videoChatGiftAll",
                    "videoChatGiftAll", null, false, null))
        }
    }

    /**
     * One gift entry: the type name reported by the server plus the GiftItem fragment data read
     * from the same JSON object.
     */
    class VideoChatGiftAll(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer, so its fields sit beside __typename
                // rather than in a nested object.
                fragments.marshaller().marshal(writer)
            }

        /**
         * Compares the type name and the fragment content, so two entries parsed from identical
         * JSON are equal even though they are separate objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GiftAllQuery.VideoChatGiftAll) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        /**
         * Uses the same two fields as equals with multiplier 31, so equal entries always hash
         * equally.
         */
        override fun hashCode(): Int {
            var h: Int = __typename.hashCode()
            h = h * 31 + fragments.hashCode()
            return h
        }

        override fun toString(): String =
            "VideoChatGiftAll(__typename=$__typename, fragments=$fragments)"

        /**
         * Wraps the GiftItem fragment taken from the gift object so it can be compared and
         * marshalled as one value.
         */
        class Fragments(val giftItem: GiftItem) {
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeFragment(giftItem.marshaller())
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is GiftAllQuery.VideoChatGiftAll.Fragments) {
                    return false
                }
                if (giftItem != other.giftItem) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int = giftItem.hashCode()

            override fun toString(): String =
                "Fragments(giftItem=$giftItem)"

            companion object {
                /**
                 * Reads the fragment from the same reader as the enclosing gift, with GiftItem.map
                 * doing the field parsing; the !! makes a missing fragment throw rather than yield
                 * a gift without data.
                 */
                operator fun invoke(reader: ResponseReader): GiftAllQuery.VideoChatGiftAll.Fragments {
                    val giftItem = reader.readFragment<GiftItem>(RESPONSE_FIELDS[0]) {
                        GiftItem.map(it)
                    }!!
                    return GiftAllQuery.VideoChatGiftAll.Fragments(
                        giftItem = giftItem
                    )
                }

                /**
                 * Index 0 is the entry passed to readFragment in invoke.
                 */
                val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename",
                        "__typename", null))
            }
        }

        companion object {
            /**
             * Reads __typename first and then hands the same reader to Fragments; a null
             * __typename throws before the fragment is read.
             */
            operator fun invoke(reader: ResponseReader): GiftAllQuery.VideoChatGiftAll {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = GiftAllQuery.VideoChatGiftAll.Fragments.invoke(reader)
                return GiftAllQuery.VideoChatGiftAll(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            /**
             * Index 0 is the non-nullable __typename string read by invoke and written by
             * marshaller.
             */
            val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename",
                    "__typename", null, false, null),
                ResponseField.forString("__typename",
                    "__typename", null, false, null))
        }
    }

}
