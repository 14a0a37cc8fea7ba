/*
 * Defines a paged GraphQL query that fetches up to ten users under the root User field. It also
 * holds the Apollo code that sends its variables and maps the JSON reply into typed objects. The
 * four optional inputs are written into the request only when defined, and they feed the findMany
 * arguments alongside a fixed take of 10. On the reply side, Data.map reads User, which reads each
 * findMany entry into FindMany, whose Fragments reads the userItem fragment from that same entry.
 * Each marshaller uses the same FIELDS descriptors to write a parsed result back out, so the index
 * order of every FIELDS array must match both its map and its marshaller.
 */
package app.graphql

import app.graphql.fragments.UserItem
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
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.UserOrderByInput
import com.valdelor.apollo.type.UserWhereInput
import com.valdelor.apollo.type.UserWhereUniqueInput
import okio.ByteString
import kotlin.jvm.Transient

/**
 * Every Input defaults to absent, which keeps that parameter out of both valueMap and the written
 * variables. A page is picked through cursor and skip, while the page size stays fixed at 10
 * inside the query document.
 */
data class HomeUsersQuery(
    val orderBy: Input<List<UserOrderByInput>> = Input.absent(),
    val cursor: Input<UserWhereUniqueInput> = Input.absent(),
    val skip: Input<Int> = Input.absent(),
    val where: Input<UserWhereInput> = Input.absent()
) : GraphqlQuery<HomeUsersQuery.Data, HomeUsersQuery.Data, Operation.Variables> {

    // Only inputs that were explicitly set are sent with the request.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on every call; a defined input whose value is null still gets its key
        // mapped to null, so defined-null and absent produce different maps.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            if (this@HomeUsersQuery.orderBy.defined) {
                this["orderBy"] = this@HomeUsersQuery.orderBy.value
            }
            if (this@HomeUsersQuery.cursor.defined) {
                this["cursor"] = this@HomeUsersQuery.cursor.value
            }
            if (this@HomeUsersQuery.skip.defined) {
                this["skip"] = this@HomeUsersQuery.skip.value
            }
            if (this@HomeUsersQuery.where.defined) {
                this["where"] = this@HomeUsersQuery.where.value
            }
        }

        // Writes the same four variables as valueMap with the same defined checks; adding or
        // renaming a variable means changing both blocks and the query document together.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            if (this@HomeUsersQuery.orderBy.defined) {
                // A null orderBy list is passed on as null; otherwise each UserOrderByInput is
                // written as a nested object through its own marshaller, keeping list order.
                writer.writeList("orderBy", this@HomeUsersQuery.orderBy.value?.let { orderByList ->
                    InputFieldWriter.ListWriter.invoke { listItemWriter ->
                        orderByList.forEach { item ->
                            listItemWriter.writeObject(item.marshaller())
                        }
                    }
                })
            }
            if (this@HomeUsersQuery.cursor.defined) {
                // cursor and where are input objects, so they go through their own marshallers; a
                // null value passes a null marshaller.
                writer.writeObject("cursor", this@HomeUsersQuery.cursor.value?.marshaller())
            }
            if (this@HomeUsersQuery.skip.defined) {
                writer.writeInt("skip", this@HomeUsersQuery.skip.value)
            }
            if (this@HomeUsersQuery.where.defined) {
                writer.writeObject("where", this@HomeUsersQuery.where.value?.marshaller())
            }
        }
    }

    override fun operationId(): String = ""

    /**
     * Returns the document minified once in the companion, which also carries the userItem
     * fragment definition.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The data type and the wrapped type are the same class here, so the parsed data is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single variables object of this instance; it reads the constructor properties at
     * call time rather than copying them.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Parsing starts at Data.map, which descends through User, FindMany and Fragments in that
     * order.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        Data.map(responseReader)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Delegates to Apollo's composer, passing the flags through unchanged; they decide whether
        // the document and persisted-query data go into the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Root of the reply; user is non-null, matching the false optional flag on its field.
     */
    data class Data(
        val user: User
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(FIELDS[0], this@Data.user.marshaller())
            }
        }

        companion object {
            /**
             * The arguments are response name, field name, arguments, optional flag and
             * conditions; the root User field takes no arguments.
             */
            private val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject("User", "User", null, false, null)
            )

            /**
             * The !! turns a missing User object into a NullPointerException instead of producing
             * a Data without a user.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    user = reader.readObject<User>(FIELDS[0]) { userReader ->
                        User.map(userReader)
                    }!!
                )
            }
        }

    }

    data class User(
        val __typename: String,
        val findMany: List<FindMany?>
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(FIELDS[0], this@User.__typename)
                // Entries can be null, so a null entry is written as a null object rather than
                // skipped.
                writer.writeList(FIELDS[1], this@User.findMany) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * FIELDS[1] mirrors the findMany arguments of the query document: each Variable entry
             * names the variable it is bound to, and take is the literal 10 stored as a string.
             * Changing the document's arguments requires changing this map to match.
             */
            private val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("findMany", "findMany", mapOf<String, Any>(
                    "cursor" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cursor"),
                    "skip" to mapOf<String, Any>("kind" to "Variable", "variableName" to "skip"),
                    "orderBy" to mapOf<String, Any>("kind" to "Variable", "variableName" to "orderBy"),
                    "where" to mapOf<String, Any>("kind" to "Variable", "variableName" to "where"),
                    "take" to "10"), false, null)
            )

            fun map(reader: ResponseReader): User {
                return User(
                    __typename = reader.readString(FIELDS[0])!!,
                    findMany = reader.readList<FindMany>(FIELDS[1]) { listItemReader ->
                        listItemReader.readObject<FindMany> { findManyReader ->
                            FindMany.map(findManyReader)
                        }
                    }!!
                )
            }
        }

    }

    data class FindMany(
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(FIELDS[0], this@FindMany.__typename)
                // The fragment's fields are written into the same writer, so they land in the same
                // JSON object as __typename rather than in a nested one.
                this@FindMany.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.map receives this same reader, because the fragment's fields sit beside
             * __typename in one findMany entry.
             */
            fun map(reader: ResponseReader): FindMany {
                return FindMany(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.map(reader)
                )
            }
        }

        /**
         * userItem is nullable: the fragment is read only when the entry's __typename satisfies
         * the User type condition held in FIELDS[0].
         */
        data class Fragments(
            val userItem: UserItem?
        ) {

            /**
             * A null userItem yields a null fragment marshaller, so nothing from the fragment is
             * written.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(this@Fragments.userItem?.marshaller())
                }
            }

            companion object {
                private val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User"))))
                )

                /**
                 * UserItem is built straight from the fragment reader, which reads the fragment's
                 * fields from the current entry.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        userItem = reader.readFragment<UserItem>(FIELDS[0]) { fragmentReader ->
                            UserItem(fragmentReader)
                        }
                    )
                }
            }

        }

    }

    companion object {
        /**
         * Name reported to Apollo; it matches the operation name declared inside QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "HomeUsersQuery"
            }
        }
        /**
         * Minified once when the companion loads. The userItem fragment must be defined in this
         * same document because findMany spreads it, and take: 10 fixes the page size whatever the
         * variables hold. The \$ escapes stop Kotlin from reading the GraphQL variable names as
         * string templates.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query HomeUsersQuery(\$orderBy:[UserOrderByInput!], \$cursor:UserWhereUniqueInput, \$skip:Int, \$where: UserWhereInput) {\n" +
                    "  User {\n" +
                    "    __typename\n" +
                    "    findMany(cursor:\$cursor, skip:\$skip, orderBy: \$orderBy, where:\$where, take: 10) {\n" +
                    "      __typename\n" +
                    "      ...userItem\n" +
                    "    }\n" +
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
    }

}
