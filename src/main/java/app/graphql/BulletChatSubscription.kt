/*
 * Defines a GraphQL subscription with no variables that delivers new bullet chat messages. It also
 * converts each response to and from nested Kotlin data classes. Reading starts at
 * DataResponseMapper, which hands the reader to Data.MAPPER. That mapper descends through the
 * CreateBulletChatIterator, Creater and Avatar mappers, and each one reads values by position from
 * its own fields array. Each marshaller() walks the same tree to write objects back. The companion
 * holds the minified document, its fixed id and its name, which composeRequestBody passes to the
 * library composer.
 */
package app.graphql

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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * 订阅新的弹幕消息。
 */
class BulletChatSubscription : GraphqlSubscription<BulletChatSubscription.Data, BulletChatSubscription.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Both data type parameters are Data, so the parsed result is returned unchanged with no
     * wrapping.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataResponseMapper()

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME
    /**
     * The subscription document declares no arguments, so the library's empty variables object is
     * used.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    class DataResponseMapper : ResponseFieldMapper<Data> {
        /**
         * Delegates to the companion mapper so that parsing begins at the root field of the
         * response.
         */
        override fun map(responseReader: ResponseReader): Data = Data.MAPPER.map(responseReader)
    }

    data class Data(
        val createBulletChatIterator: CreateBulletChatIterator
    ) : Operation.Data {
        /**
         * Writes the single root object under fields[0], nesting the child marshaller's output.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(fields[0], createBulletChatIterator.marshaller())
        }

        companion object {
            val MAPPER = DataMapper()

            /**
             * Both the mapper and the marshaller index this array by position, so reordering
             * entries would pair the wrong descriptor with a value.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject("createBulletChatIterator", "createBulletChatIterator", null, false, null)
            )

            class DataMapper {
                // The !! throws if the root object is absent, because this field is declared
                // non-nullable.
                fun map(reader: ResponseReader) = Data(
                    createBulletChatIterator = reader.readObject(fields[0]) { CreateBulletChatIterator.MAPPER.map(it) }!!)
            }

        }
    }

    data class CreateBulletChatIterator(
        val __typename: String,
        val content: String,
        val createrId: String,
        val creater: Creater
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], content)
            // forCustomType produces a CustomTypeField, but the array is typed as ResponseField,
            // so the cast is needed to reach the custom-scalar writer for the ID type.
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, createrId)
            writer.writeObject(fields[3], creater.marshaller())
        }

        companion object {
            val MAPPER = CreateBulletChatIteratorMapper()

            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("content", "content", null, false, null),
                ResponseField.forCustomType("createrId", "createrId", null, false, CustomScalarType.ID, null),
                ResponseField.forObject("creater", "creater", null, false, null)
            )

            /**
             * Every field here is declared non-nullable, so any null from the reader fails at its
             * !! rather than yielding a partial message.
             */
            class CreateBulletChatIteratorMapper {
                fun map(reader: ResponseReader) =
                    CreateBulletChatIterator(
                        __typename = reader.readString(fields[0])!!,
                        content = reader.readString(fields[1])!!,
                        createrId = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!,
                        creater = reader.readObject(fields[3]) { Creater.MAPPER.map(it) }!!
                    )

            }

        }
    }

    data class Creater(
        val __typename: String,
        val avatar: Avatar?,
        val vipExpiredAt: Any?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // When there is no avatar, null is passed and the field is written as a null object,
            // which matches its optional flag of true.
            writer.writeObject(fields[1], avatar?.marshaller())
            // The value is written through the adapter registered for the DATETIME scalar; a null
            // value is written as null.
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, vipExpiredAt)
        }

        companion object {
            val MAPPER = CreaterMapper()

            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forCustomType("vipExpiredAt", "vipExpiredAt", null, true, CustomScalarType.DATETIME, null)
            )

            class CreaterMapper {
                // Only __typename is forced non-null here. A missing avatar or vipExpiredAt stays
                // null because both are declared optional.
                fun map(reader: ResponseReader) = Creater(
                    __typename = reader.readString(fields[0])!!,
                    avatar = reader.readObject(fields[1]) { Avatar.COMPANION.map(it) },
                    vipExpiredAt = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)
                )

            }

        }
    }

    data class Avatar(
        val __typename: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], url)
        }

        companion object {
            val COMPANION = AvatarMapper()

            /**
             * The url descriptor carries the same process argument as the literal in
             * QUERY_DOCUMENT. The two must be edited together, or the field's arguments would no
             * longer describe what was queried.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url", "url", mapOf(
                        "process" to "image/format,jpg/quality,q_60/resize,m_fill,h_70,w_70/interlace,1",
                    ), false, null
                )
            )

            class AvatarMapper {
                fun map(reader: ResponseReader) = Avatar(
                    __typename = reader.readString(fields[0])!!,
                    url = reader.readString(fields[1])!!
                )

            }

        }
    }

    companion object {
        /**
         * Minification only compacts whitespace. The selection set must keep the same fields as
         * the descriptor arrays above, including __typename on each nested object.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    subscription bulletChat {
      createBulletChatIterator {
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
    }
    """.trimIndent()
        )

        /**
         * operationId() returns this value. When autoPersistQueries is true, the composer may send
         * this id in place of the full document.
         */
        val OPERATION_ID: String = "3444538bd9d979f8c5da4b04cb96144d09147db1a84665a25d98fce154458ef3"

        /**
         * The name of the operation
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must match the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "bulletChat"
        }
    }

}
