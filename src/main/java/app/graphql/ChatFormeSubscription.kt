/*
 * Defines a GraphQL subscription that takes no variables and turns each pushed payload into Kotlin
 * objects, and back again. Parsing starts at responseFieldMapper, which passes the reader to
 * Data.map. Data.map reads forme through Forme.map, which reads __typename and then tries both
 * inline fragments; the fragment that applies fills its nested Gift, Party and User objects. Each
 * class keeps a private FIELDS array, and its map and marshaller use the same indexes, so
 * FIELDS[n] names the same field in both. The query text in the companion must select the same
 * fields these arrays describe.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * 通话中推送给当前用户的事件：收到或送出的礼物，以及转盘游戏选中的选项。
 */
class ChatFormeSubscription : GraphqlSubscription<ChatFormeSubscription.Data, ChatFormeSubscription.Data, Operation.Variables> {

    /**
     * Returns the operation name rather than a hash; the request body composer may send this value
     * as the persisted-query id when autoPersistQueries is true.
     */
    override fun operationId(): String = OPERATION_ID

    // Query document
    override fun queryDocument(): String = QUERY_DOCUMENT

    // Request body of the operation
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Delegates the JSON body to the library composer; withQueryDocument decides whether
        // QUERY_DOCUMENT is included, and scalarTypeAdapters serializes any custom scalars.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // Wraps the response data
    override fun wrapData(data: Data?): Data? = data

    /**
     * The subscription has no arguments, so the shared empty variables object is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing each pushed message; the reader is positioned on the root object
     * that holds forme.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.map(it) }

    /**
     * Root of the payload; forme is nullable because FIELDS[0] is declared optional, so a message
     * without it still parses.
     */
    data class Data(val forme: Forme?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], forme?.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(ResponseField.forObject("forme", "forme", null, true, null))

            /**
             * readObject invokes the lambda only for a present object, so a null forme yields
             * Data(null) without calling Forme.map.
             */
            fun map(reader: ResponseReader) = Data(reader.readObject(FIELDS[0]) { Forme.map(it) })
        }
    }

    /** One event; which of the two it is follows from __typename. */
    data class Forme(
        val __typename: String,
        val asVideoChatGiftWith: AsVideoChatGiftWith?,
        val asChatTurntableGameOptionSelected: AsChatTurntableGameOptionSelected?
    ) {
        /**
         * Fragment marshallers write into the same writer instead of a nested object, because
         * inline fragment fields sit in the same JSON object as __typename.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Both fragments write __typename again under the same key, so the value written last
            // wins; the values match when the objects were read from one response.
            asVideoChatGiftWith?.marshaller()?.marshal(writer)
            asChatTurntableGameOptionSelected?.marshaller()?.marshal(writer)
        }

        companion object {
            /**
             * The two fragment entries reuse the name __typename and differ only in their type
             * condition, which is how the reader decides which wrapper field to fill; index 1 is
             * the gift event and index 2 the turntable event.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("VideoChatGiftWith")))),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("ChatTurntableGameOptionSelected"))))
            )

            /**
             * For a message whose __typename is ChatTurntableGameOptionSelected, FIELDS[1]'s
             * condition does not match, so asVideoChatGiftWith stays null and only the second
             * wrapper is built.
             */
            fun map(reader: ResponseReader) = Forme(
                reader.readString(FIELDS[0])!!,
                reader.readFragment(FIELDS[1]) { AsVideoChatGiftWith.map(it) },
                reader.readFragment(FIELDS[2]) { AsChatTurntableGameOptionSelected.map(it) }
            )
        }
    }

    /** A gift sent during the call; the coin of giver or receiver is given only for the current user. */
    data class AsVideoChatGiftWith(
        val __typename: String,
        val id: String,
        val createdAt: Any,
        val receiverCoin: Int,
        val gift: Gift,
        val giver: Party,
        val receiver: Party
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // FIELDS is typed Array<ResponseField>, so the cast is needed to reach the
            // CustomTypeField overload used for ID and DATETIME scalars.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, createdAt)
            writer.writeInt(FIELDS[3], receiverCoin)
            writer.writeObject(FIELDS[4], gift.marshaller())
            writer.writeObject(FIELDS[5], giver.marshaller())
            writer.writeObject(FIELDS[6], receiver.marshaller())
        }

        companion object {
            /**
             * Every entry here is declared non-optional, which matches the !! in map; a payload
             * missing any of them throws a NullPointerException during parsing.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
                ResponseField.forInt("receiverCoin", "receiverCoin", null, false, null),
                ResponseField.forObject("gift", "gift", null, false, null),
                ResponseField.forObject("giver", "giver", null, false, null),
                ResponseField.forObject("receiver", "receiver", null, false, null)
            )

            fun map(reader: ResponseReader) = AsVideoChatGiftWith(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readCustomType<Any>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                reader.readInt(FIELDS[3])!!,
                reader.readObject(FIELDS[4]) { Gift.map(it) }!!,
                reader.readObject(FIELDS[5]) { Party.map(it) }!!,
                reader.readObject(FIELDS[6]) { Party.map(it) }!!
            )
        }
    }

    /** A lucky-wheel option drawn during the call: its price, what the other side gets, and who drew it. */
    data class AsChatTurntableGameOptionSelected(
        val __typename: String,
        val id: String,
        val coin: Int,
        val toUserCoin: Int,
        val from: Party
    ) {
        /**
         * Writes fields in the same index order as map reads them: 0 typename, 1 id, 2 coin, 3
         * toUserCoin, 4 from.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeInt(FIELDS[2], coin)
            writer.writeInt(FIELDS[3], toUserCoin)
            writer.writeObject(FIELDS[4], from.marshaller())
        }

        companion object {
            /**
             * from is required here even though its own coin and user fields may be null, so a
             * null from fails in map while a from with null contents does not.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forInt("coin", "coin", null, false, null),
                ResponseField.forInt("toUserCoin", "toUserCoin", null, false, null),
                ResponseField.forObject("from", "from", null, false, null)
            )

            fun map(reader: ResponseReader) = AsChatTurntableGameOptionSelected(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readInt(FIELDS[2])!!,
                reader.readInt(FIELDS[3])!!,
                reader.readObject(FIELDS[4]) { Party.map(it) }!!
            )
        }
    }

    data class Gift(val __typename: String, val id: String, val name: String, val coin: Int, val animation: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[2], name)
            writer.writeInt(FIELDS[3], coin)
            // animation is the only nullable Gift field, so writeString is given null directly
            // when it is absent.
            writer.writeString(FIELDS[4], animation)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forInt("coin", "coin", null, false, null),
                ResponseField.forString("animation", "animation", null, true, null)
            )

            /**
             * FIELDS[4] is read without !! because its entry is declared optional; the other four
             * required reads throw if absent.
             */
            fun map(reader: ResponseReader) = Gift(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readString(FIELDS[2])!!,
                reader.readInt(FIELDS[3])!!,
                reader.readString(FIELDS[4])
            )
        }
    }

    /** A side of the event: the user, and the coin it gained or spent when that side is the current user. */
    data class Party(val __typename: String, val coin: Int?, val user: User?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // coin may be null, and the writer receives it as is, mirroring the optional entry in
            // FIELDS[1].
            writer.writeInt(FIELDS[1], coin)
            writer.writeObject(FIELDS[2], user?.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("coin", "coin", null, true, null),
                ResponseField.forObject("user", "user", null, true, null)
            )

            /**
             * Only __typename is forced non-null; coin and user pass through as null when the
             * server omits them.
             */
            fun map(reader: ResponseReader) = Party(
                reader.readString(FIELDS[0])!!,
                reader.readInt(FIELDS[1]),
                reader.readObject(FIELDS[2]) { User.map(it) }
            )
        }
    }

    data class User(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            /**
             * Both fields are required, so a user object without an id fails here rather than
             * producing a partial User.
             */
            fun map(reader: ResponseReader) = User(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "chatForme"

        /**
         * The multi-line text is first stripped of its common indent and then minified into the
         * string sent to the server; any field added here also needs an entry in the matching
         * FIELDS array and constructor.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            subscription chatForme {
              forme {
                __typename
                ... on VideoChatGiftWith {
                  id
                  createdAt
                  receiverCoin
                  gift { __typename id name coin animation }
                  giver { __typename coin user { __typename id } }
                  receiver { __typename coin user { __typename id } }
                }
                ... on ChatTurntableGameOptionSelected {
                  id
                  coin
                  toUserCoin
                  from { __typename coin user { __typename id } }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Both name() and OPERATION_ID return the same string, so the operation is identified the
         * same way whichever of the two a caller uses.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "chatForme"
        }
    }
}
