/*
 * Subscribes to one paid video chat by its id and maps each push into Data. The id goes out as the
 * id variable, written as the ID custom scalar. Each response passes through Data.map, then
 * PaidVideoChatIterator.map, then VideoChatEndInfo.fromReader on the same object. The parse and
 * body members come from GraphqlSubscription's defaults. As a data class over id alone, two
 * subscriptions to the same chat compare equal.
 */
package app.graphql

import app.graphql.fragments.VideoChatEndInfo
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

/**
 * 订阅付费视频通话的状态：每次开始、结束或结算时推送通话的结束信息。
 */
data class PaidVideoChatIteratorSubscription(
    val id: String
) : GraphqlSubscription<PaidVideoChatIteratorSubscription.Data, PaidVideoChatIteratorSubscription.Data, Operation.Variables> {

    /**
     * Declared outside the constructor, so equals and hashCode depend only on id; it is also left
     * out of Java serialization.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Writes id through the custom-scalar path with CustomScalarType.ID, matching the ID! type
        // the document declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id", CustomScalarType.ID, id)
        }

        override fun valueMap(): Map<String, Any?> = mapOf("id" to id)
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The companion function is named map rather than invoke, so it is called by name here.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.map(it) }

    data class Data(
        val paidVideoChatIterator: PaidVideoChatIterator
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], paidVideoChatIterator.marshaller())
        }

        companion object {
            /**
             * The argument map binds the field's id argument to the variable id, and false marks
             * the field non-null.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("paidVideoChatIterator", "paidVideoChatIterator",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), false, null)
            )

            /**
             * A null paidVideoChatIterator ends the parse with a NullPointerException from !!.
             */
            fun map(reader: ResponseReader) = Data(
                reader.readObject(FIELDS[0]) { PaidVideoChatIterator.map(it) }!!
            )
        }
    }

    data class PaidVideoChatIterator(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The fragment writes its fields into the same object after __typename, in the order
            // map reads them.
            writer.writeFragment(fragments.videoChatEndInfo.marshaller())
        }

        data class Fragments(val videoChatEndInfo: VideoChatEndInfo)

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * readFragment at index 1 passes the reader of this same object to
             * VideoChatEndInfo.fromReader.
             */
            fun map(reader: ResponseReader) = PaidVideoChatIterator(
                reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment(FIELDS[1]) { VideoChatEndInfo.fromReader(it) }!!)
            )
        }
    }

    companion object {
        /**
         * A plain name rather than a hash, and the same string as the operation name.
         */
        const val OPERATION_ID: String = "paidVideoChatIterator"

        /**
         * Defines VideoChatEndInfo in the same document, as the spread above requires.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            subscription paidVideoChatIterator(${'$'}id: ID!) {
              paidVideoChatIterator(id: ${'$'}id) {
                __typename
                ...VideoChatEndInfo
              }
            }
            fragment VideoChatEndInfo on PaidVideoChat {
              __typename
              consumerTotalCoin
              providerTotalCoin
              completed
              endAt
              id
              startAt
            }
            """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "paidVideoChatIterator"
        }
    }
}
