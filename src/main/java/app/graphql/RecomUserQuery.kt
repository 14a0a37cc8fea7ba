/*
 * Defines a GraphQL query with no variables that fetches a list of recommended users, each with an
 * id and an optional avatar URL requested with a fixed process argument. The query class supplies
 * the minified document, the operation name and the identifier used to build the request body, and
 * hands response parsing to Data.parse. Parsing goes from Data to RecomUser to Avatar, and each
 * type reads its own fields array by index. Each marshaller writes those same fields back in the
 * same order.
 */
package app.graphql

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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

class RecomUserQuery : GraphqlQuery<RecomUserQuery.Data, RecomUserQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT

    companion object {
        /**
         * Keep the url argument here identical to the arguments map in Avatar's fields, since both
         * describe the same field.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query recomUser {
        |  recomUser {
        |    __typename
        |    id
        |    avatar {
        |      __typename
        |      url(process: "image/quality,q_95/resize,p_70")
        |    }
        |  }
        |}
        """.trimMargin())

        private val OPERATION_NAME: OperationName = object : OperationName { override fun name(): String = "recomUser" }
    }

    override fun operationId(): String = "df02e2a0fbf679eb5469a7d7b390c8bbe978b4b2fdf0bd8e0ec5b6928989c357"

    /**
     * Delegates to Apollo's composer, which uses the two flags to decide whether the query
     * document, the operationId, or both go into the body.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.parse(reader) }

    /**
     * Both the raw and the wrapped result types are Data, so the parsed value is returned as is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    data class Data(val recomUser: List<RecomUser>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(fields[0], recomUser)
            { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            /**
             * Index 0 is shared by marshaller and parse, and the field is declared non-nullable
             * (false).
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forList("recomUser", "recomUser", null, false, null)
            )

            fun parse(reader: ResponseReader): Data = reader.run {
                // The !! on the list and on each item make parse throw NullPointerException if the
                // list or any entry is null, which matches the non-nullable List<RecomUser>.
                val recomUser: List<RecomUser> = readList<RecomUser>(fields[0]) { list ->
                    list.readObject { RecomUser.parse(it) }
                }!!.map { it!! }
                Data(
                        recomUser = recomUser
                )
            }
        }
    }

    data class RecomUser(val __typename: String, val id: String, val avatar: Avatar?) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The cast holds because fields[1] was built with forCustomType, so the id is written
            // through the ID custom scalar adapter.
            writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(fields[2], avatar?.marshaller())
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                    ResponseField.forObject("avatar", "avatar", null, true, null)
            )

            fun parse(reader: ResponseReader): RecomUser = reader.run {
                val typename = readString(fields[0])!!
                // readCustomType converts the raw value with the adapter registered for
                // CustomScalarType.ID, and a null result throws here through !!.
                val id = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                // avatar is the only nullable field (true in its ResponseField), so a missing
                // object gives null instead of failing.
                val avatar = readObject<Avatar>(fields[2]) { Avatar.parse(it) }
                RecomUser(
                        __typename = typename,
                        id = id,
                        avatar = avatar
                )
            }
        }
    }

    data class Avatar(val __typename: String, val url: String) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], url)
        }

        companion object {
            /**
             * The order of entries here fixes the indexes used by marshaller and parse, so moving
             * an entry breaks both.
             */
            private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("url", "url", mapOf(Pair("process", "image/quality,q_95/resize,p_70")), false, null)
            )

            fun parse(reader: ResponseReader): Avatar = reader.run {
                val typename = readString(fields[0])!!
                val url = readString(fields[1])!!
                Avatar(
                        __typename = typename,
                        url = url
                )
            }
        }
    }
}
