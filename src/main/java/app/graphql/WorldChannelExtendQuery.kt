/*
 * Describes one GraphQL query for the world channel. It carries cutOffTime, sends it as the
 * DATETIME variable that QUERY_DOCUMENT declares, and turns the response into nested data classes.
 * Reading starts at responseFieldMapper, which calls Data.map; that descends through
 * WorldChannelExtend.map into BulletChat.map and Mute.map. Each marshaller walks the same private
 * FIELDS array as its map, so the two must agree on index order.
 */
package app.graphql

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
 * 世界频道：自 cutOffTime 以来的弹幕，以及当前用户在频道里的禁言截止时间。
 */
data class WorldChannelExtendQuery(
    val cutOffTime: Any
) : GraphqlQuery<WorldChannelExtendQuery.Data, WorldChannelExtendQuery.Data, Operation.Variables> {

    @Transient
    private val variables = object : Operation.Variables() {
        // Writes cutOffTime through the DATETIME custom-scalar adapter, so its value must be one
        // that adapter can encode. The key must match $cutOffTime in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("cutOffTime", CustomScalarType.DATETIME, cutOffTime)
        }

        // Holds the same single entry as the marshaller. The variable reference in the bulletChats
        // field arguments names this key.
        override fun valueMap(): Map<String, Any?> = mapOf("cutOffTime" to cutOffTime)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the response type and the wrapped type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.map(it) }

    override fun operationId(): String = OPERATION_ID

    data class Data(val worldChannelExtend: WorldChannelExtend) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], worldChannelExtend.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forObject("worldChannelExtend", "worldChannelExtend", null, false, null)
            )

            /**
             * worldChannelExtend is declared non-null, so a null object in the response throws
             * NullPointerException here rather than producing an empty Data.
             */
            fun map(reader: ResponseReader) = Data(reader.readObject(FIELDS[0]) { WorldChannelExtend.map(it) }!!)
        }
    }

    data class WorldChannelExtend(
        val __typename: String,
        val bulletChats: List<BulletChat?>,
        val mute: Mute?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Each element is written through its own marshaller, and a null element is written as
            // a null object.
            writer.writeList(FIELDS[1], bulletChats) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
            writer.writeObject(FIELDS[2], mute?.marshaller())
        }

        companion object {
            /**
             * The bulletChats entry refers to the cutOffTime variable instead of holding a
             * literal, so it follows whatever value the variables carry.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("bulletChats", "bulletChats",
                    mapOf("cutOffTime" to mapOf("kind" to "Variable", "variableName" to "cutOffTime")), false, null),
                ResponseField.forObject("mute", "mute", null, true, null)
            )

            /**
             * The list itself is required, but its elements may be null. A null mute is kept as
             * null.
             */
            fun map(reader: ResponseReader) = WorldChannelExtend(
                reader.readString(FIELDS[0])!!,
                reader.readList(FIELDS[1]) { item -> item.readObject { BulletChat.map(it) } }!!,
                reader.readObject(FIELDS[2]) { Mute.map(it) }
            )
        }
    }

    /** A bullet chat as the subscription sends it: the text, its author and the author's avatar and VIP expiry. */
    data class BulletChat(
        val __typename: String,
        val content: String,
        val createrId: String,
        val creater: BulletChatSubscription.Creater
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], content)
            // createrId is an ID custom scalar, read back as a String.
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, createrId)
            writer.writeObject(FIELDS[3], creater.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("content", "content", null, false, null),
                ResponseField.forCustomType("createrId", "createrId", null, false, CustomScalarType.ID, null),
                ResponseField.forObject("creater", "creater", null, false, null)
            )

            /**
             * All four fields are required, so a null among them throws NullPointerException.
             * creater is parsed by BulletChatSubscription.Creater.MAPPER, so that type must fit
             * the avatar and vipExpiredAt selection in QUERY_DOCUMENT.
             */
            fun map(reader: ResponseReader) = BulletChat(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])!!,
                reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
                reader.readObject(FIELDS[3]) { BulletChatSubscription.Creater.MAPPER.map(it) }!!
            )
        }
    }

    /** When the current user's mute in the channel ends; none when not muted. */
    data class Mute(val __typename: String, val endAt: Any?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, endAt)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("endAt", "endAt", null, true, CustomScalarType.DATETIME, null)
            )

            /**
             * Only __typename is required. endAt is read through the DATETIME adapter as an
             * untyped value.
             */
            fun map(reader: ResponseReader) = Mute(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField)
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "worldChannelExtend"

        /**
         * Minified once at class load. ${'$'} puts a literal dollar sign into the raw string, so
         * $cutOffTime reaches the server as a variable. Names and nesting here must match the
         * FIELDS arrays the map functions read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query worldChannelExtend(${'$'}cutOffTime: DateTime!) {
              worldChannelExtend {
                __typename
                bulletChats(cutOffTime: ${'$'}cutOffTime) {
                  __typename
                  content
                  createrId
                  creater {
                    __typename
                    avatar {
                      __typename
                      url(process: "image/format,jpg/quality,q_60/resize,m_fill,h_70,w_70/interlace,1")
                    }
                    vipExpiredAt
                  }
                }
                mute {
                  __typename
                  endAt
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Returns the same string as OPERATION_ID and the query name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "worldChannelExtend"
        }
    }
}
