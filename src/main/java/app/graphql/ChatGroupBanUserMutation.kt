/*
 * Sends the chatGroupBanUser mutation for one user id and reads back the ban created under that
 * user. The id travels through the variables object as a plain string. responseFieldMapper hands
 * the reader to Data.map, which goes down to User.map and Ban.map; each reads its own FIELDS in
 * order. Each marshaller walks the same tree the other way, writing the same FIELDS, so a field
 * added to a map must also be added to its marshaller. The companion builds the minified document
 * and the name once.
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
import com.valdelor.apollo.type.CustomType

/**
 * 封号：聊天室管理员禁用一个用户的账号。
 */
data class ChatGroupBanUserMutation(
    val id: String
) : GraphqlMutation<ChatGroupBanUserMutation.Data, ChatGroupBanUserMutation.Data, Operation.Variables> {

    @Transient
    private val variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("id", id)
        }

        override fun valueMap(): Map<String, Any?> = mapOf("id" to id)
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.map(it) }

    override fun operationId(): String = OPERATION_ID

    data class Data(val user: User) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], user.marshaller())
        }

        companion object {
            /**
             * The where argument names the variable "id", the same key the marshaller writes and
             * valueMap returns, so renaming one means renaming all three.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject("User", "User",
                    mapOf("where" to mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id"))), false, null)
            )

            /**
             * The !! throws if the server sends null for User; User.map and Ban.map do the same
             * for their fields, so any missing piece fails the whole parse.
             */
            fun map(reader: ResponseReader) = Data(reader.readObject(FIELDS[0]) { User.map(it) }!!)
        }
    }

    data class User(val __typename: String, val ban: Ban) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], ban.marshaller())
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("ban", "ban", null, false, null)
            )

            fun map(reader: ResponseReader) = User(
                reader.readString(FIELDS[0])!!,
                reader.readObject(FIELDS[1]) { Ban.map(it) }!!
            )
        }
    }

    data class Ban(val __typename: String, val id: String) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The cast is needed because FIELDS is typed Array<ResponseField>; the id is written
            // back as the ID custom scalar, the same way Ban.map reads it.
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )

            fun map(reader: ResponseReader) = Ban(
                reader.readString(FIELDS[0])!!,
                reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "chatGroupBanUser"

        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            mutation chatGroupBanUser(${'$'}id: String!) {
              User(where: {id: ${'$'}id}) {
                __typename
                ban {
                  __typename
                  id
                }
              }
            }
            """.trimIndent()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "chatGroupBanUser"
        }
    }
}
