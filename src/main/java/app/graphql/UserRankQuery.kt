/*
 * Defines one GraphQL query, taking no variables, that fetches a UserRank object holding two
 * required lists, expenses and income. Each entry in those lists carries an id, an optional
 * username, an optional avatar and an optional gap. Parsing runs top-down: responseFieldMapper
 * hands the reader to Data.map, which calls UserRank.map, which builds each list entry with
 * Expense.map or Income.map and each avatar with Avatar.map or Avatar1.map. Each marshaller writes
 * the same tree back, using the same field indices as its map. The responseFields arrays, those
 * indices and the selection set in QUERY_DOCUMENT must all change together.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Every method here returns a value fixed in the companion or delegates to a library helper, so an
 * instance holds no state and one instance can serve any number of requests.
 */
class UserRankQuery : GraphqlQuery<UserRankQuery.Data, UserRankQuery.Data, Operation.Variables> {
    /**
     * Returns the constant unchanged; nothing in this class computes or checks it against the
     * document.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Identity mapping: the parsed Data is handed back as is, null included, which is why the
     * first two type arguments are both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Passes this operation and all three flags to the library composer unchanged, so the body's
     * contents come from operationId(), queryDocument(), variables() and name() as this class
     * defines them.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The query document declares no variables, so the shared empty instance is returned rather
     * than a fresh object.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Returns the companion's single OperationName, whose name matches the one declared in
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName {
        return OPERATION
    }

    /**
     * Entry point for parsing a response: each call builds a mapper that reads from the root field
     * list through Data.map.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.map(reader)
    }

    /**
     * Root of the response; userRank is non-null, so a response without it fails inside map before
     * this constructor is reached.
     */
    class Data(val userRank: UserRank) : Operation.Data {
        /**
         * Writes the one root field at index 0; if responseFields gained entries ahead of it, this
         * index would have to move as well.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                val field: ResponseField = responseFields.get(0)
                writer.writeObject(field, userRank.marshaller())
            }
        }

        /**
         * The is-check only matches this exact class, since it is final, so equality comes down to
         * comparing userRank.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is UserRankQuery.Data) {
                val other_: Data = other
                return userRank == other_.userRank
            }
            return false
        }

        override fun hashCode(): Int {
            return userRank.hashCode()
        }

        override fun toString(): String {
            val sb: StringBuilder = StringBuilder().append("Data(userRank=").append(
                userRank
            )
            sb.append(")")
            return sb.toString()
        }

        companion object {
            /**
             * Response name and field name are both "UserRank", matching the top-level selection
             * in QUERY_DOCUMENT; optional is false, so the field is required.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forObject("UserRank", "UserRank", null, false, null)
            )

            /**
             * readObject returns null when the field is absent or null, and the !! then throws
             * NullPointerException, so map either returns a complete Data or fails.
             */
            fun map(reader: ResponseReader): Data {
                val userRank: UserRank = reader.readObject(responseFields[0]
                ) { reader ->
                    UserRank.map(
                        reader
                    )
                }!!
                return Data(userRank)
            }
        }
    }

    /**
     * Holds the two ranking lists; both are non-null and hold no null items, as UserRank.map
     * enforces.
     */
    class UserRank(
        val __typename: String,
        val expenses: List<Expense>,
        val income: List<Income>
    ) {
        /**
         * The three writes follow responseFields order: index 0 is __typename, 1 is expenses and 2
         * is income.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    responseFields.get(0), __typename
                )
                // The item lambda walks the list in its stored order, so entries are written back
                // in the order they were parsed.
                writer.writeList(
                    responseFields.get(1),
                    expenses
                ) { list: List<Expense>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (list != null) for (expense in list) {
                        listItemWriter.writeObject(
                            expense.marshaller()
                        )
                    }
                }
                writer.writeList(
                    responseFields.get(2),
                    income
                ) { list: List<Income>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    if (list != null) for (incomeItem in list) {
                        listItemWriter.writeObject(
                            incomeItem.marshaller()
                        )
                    }
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is UserRankQuery.UserRank) {
                val other_: UserRank = other
                // Lists compare element by element in order, so the same entries in a different
                // order make two UserRank values unequal.
                return __typename == other_.__typename && expenses == other_.expenses &&
                        income == other_.income
            }
            return false
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier fold over the three fields; for example, hashes 1, 2 and 3
            // give (1*31+2)*31+3 = 1026. Int overflow wraps silently, which is harmless for
            // hashing.
            var result: Int = __typename.hashCode()
            result = result * 31 + expenses.hashCode()
            return result * 31 + income.hashCode()
        }

        override fun toString(): String {
            val sb: StringBuilder = StringBuilder().append("UserRank(__typename=").append(
                __typename
            ).append(", expenses=").append(expenses).append(
                ", income="
            )
            sb.append(income).append(")")
            return sb.toString()
        }

        companion object {
            /**
             * Field order here fixes the indices used by map and marshaller; reordering these
             * entries without updating both would read or write the wrong field.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("expenses", "expenses", null, false, null),
                ResponseField.forList("income", "income", null, false, null)
            )

            /**
             * The first !! rejects a null list and map { it!! } rejects any null entry, so a
             * single missing item aborts parsing of the whole UserRank.
             */
            fun map(reader: ResponseReader): UserRank {
                val __typename: String = reader.readString(responseFields[0])!!
                // Both lists and their items are required by the schema
                val expenses: List<Expense> = reader.readList(
                    responseFields[1]
                ) { reader ->
                    reader.readObject { reader ->
                        Expense.map(
                            reader
                        )
                    }
                }!!.map { it!! }
                // Same pattern as expenses, but each item is built with Income.map, so income
                // entries carry Avatar1 rather than Avatar.
                val income: List<Income> = reader.readList(
                    responseFields[2]
                ) { reader ->
                    reader.readObject { reader ->
                        Income.map(
                            reader
                        )
                    }
                }!!.map { it!! }
                return UserRank(__typename, expenses, income)
            }
        }
    }

    /**
     * Same shape as Expense but a separate class, so an Income never equals an Expense even when
     * every field matches.
     */
    class Income(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar1?,
        val gap: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    responseFields.get(0), __typename
                )
                // The cast succeeds only while index 1 was built with forCustomType; moving
                // another field into that slot would make it throw ClassCastException.
                writer.writeCustom(responseFields.get(1) as ResponseField.CustomTypeField, id)
                writer.writeString(
                    responseFields.get(2), username
                )
                val avatarField: ResponseField = responseFields.get(3)
                // A null avatar passes a null marshaller instead of calling marshaller() on a
                // missing object.
                writer.writeObject(avatarField, if (avatar != null) avatar.marshaller() else null)
                val gapField: ResponseField = responseFields.get(4)
                // gap is nullable, so a missing value is written as null rather than defaulted to
                // zero.
                writer.writeInt(gapField, gap)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is UserRankQuery.Income) {
                val other_: Income = other
                return __typename == other_.__typename && id == other_.id &&
                        username == other_.username && avatar == other_.avatar &&
                        gap == other_.gap
            }
            return false
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = result * 31 + id.hashCode()
            // Null optional fields add 0 before the next multiply, so null and absent values hash
            // alike and hashCode cannot throw.
            result = result * 31 + (if (username == null) 0 else username.hashCode())
            result = result * 31 + (if (avatar == null) 0 else avatar.hashCode())
            return result * 31 + (if (gap == null) 0 else gap.hashCode())
        }

        override fun toString(): String {
            val sb: StringBuilder = StringBuilder().append("Income(__typename=").append(
                __typename
            ).append(", id=").append(id).append(", username=")
            sb.append(username).append(", avatar=").append(avatar).append(
                ", gap="
            ).append(gap).append(")")
            return sb.toString()
        }

        companion object {
            /**
             * The fourth argument marks a field optional: __typename and id are required, while
             * username, avatar and gap may be null, matching the nullable constructor parameters.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forInt("gap", "gap", null, true, null)
            )

            fun map(reader: ResponseReader): Income {
                val __typename: String = reader.readString(responseFields[0])!!
                // The id is read through the custom scalar adapter for CustomScalarType.ID and
                // must come back as a String; a null result throws at the !!.
                val id: String = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val username: String? = reader.readString(responseFields[2])
                // No !! here, so a null or missing avatar yields a null Avatar1 and the Income is
                // still built.
                val avatar: Avatar1? = reader.readObject(
                    responseFields[3]
                ) { reader ->
                    Avatar1.map(
                        reader
                    )
                }
                val gap: Int? = reader.readInt(responseFields[4])
                return Income(__typename, id, username, avatar, gap)
            }
        }
    }

    /**
     * Structurally the same as Avatar, but equals only matches Avatar1, so an Avatar1 and an
     * Avatar with equal fields are unequal.
     */
    class Avatar1(val __typename: String, val url: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    responseFields.get(0), __typename
                )
                writer.writeString(
                    responseFields.get(1), url
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is UserRankQuery.Avatar1) {
                val other_: Avatar1 = other
                return __typename == other_.__typename && url == other_.url
            }
            return false
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            return result * 31 + url.hashCode()
        }

        override fun toString(): String {
            val sb: StringBuilder = StringBuilder().append("Avatar1(__typename=").append(
                __typename
            ).append(", url=").append(url)
            sb.append(")")
            return sb.toString()
        }

        companion object {
            /**
             * The url field carries a process argument map whose value must stay identical to the
             * argument written in QUERY_DOCUMENT, since both describe the same selection.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url", "url", mapOf(
                        "process" to "image/format,jpg/quality,q_70/resize,m_fill,h_200,w_200/interlace,1"
                    ), false, null
                )
            )

            fun map(reader: ResponseReader): Avatar1 {
                val __typename: String = reader.readString(responseFields[0])!!
                // url is required, so an avatar object that arrives without a url fails parsing of
                // the whole response, not just this avatar.
                val url: String = reader.readString(responseFields[1])!!
                return Avatar1(__typename, url)
            }
        }
    }

    /**
     * A single expenses entry; id and __typename are required, and the remaining fields stay null
     * when the response omits them.
     */
    class Expense(
        val __typename: String,
        val id: String,
        val username: String?,
        val avatar: Avatar?,
        val gap: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    responseFields.get(0), __typename
                )
                writer.writeCustom(responseFields.get(1) as ResponseField.CustomTypeField, id)
                writer.writeString(
                    responseFields.get(2), username
                )
                val avatarField: ResponseField = responseFields.get(3)
                writer.writeObject(avatarField, if (avatar != null) avatar.marshaller() else null)
                val gapField: ResponseField = responseFields.get(4)
                writer.writeInt(gapField, gap)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is UserRankQuery.Expense) {
                val other_: Expense = other
                return __typename == other_.__typename && id == other_.id &&
                        username == other_.username && avatar == other_.avatar &&
                        gap == other_.gap
            }
            return false
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            result = result * 31 + id.hashCode()
            result = result * 31 + (if (username == null) 0 else username.hashCode())
            result = result * 31 + (if (avatar == null) 0 else avatar.hashCode())
            return result * 31 + (if (gap == null) 0 else gap.hashCode())
        }

        override fun toString(): String {
            val sb: StringBuilder = StringBuilder().append("Expense(__typename=").append(
                __typename
            ).append(", id=").append(id).append(", username=")
            sb.append(username).append(", avatar=").append(avatar).append(
                ", gap="
            ).append(gap).append(")")
            return sb.toString()
        }

        companion object {
            /**
             * Mirrors Income's field list index for index; Expense.map and its marshaller depend
             * on this order.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forObject("avatar", "avatar", null, true, null),
                ResponseField.forInt("gap", "gap", null, true, null)
            )

            fun map(reader: ResponseReader): Expense {
                val __typename: String = reader.readString(responseFields[0])!!
                val id: String = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val username: String? = reader.readString(responseFields[2])
                val avatar: Avatar? = reader.readObject(
                    responseFields[3]
                ) { reader ->
                    Avatar.map(
                        reader
                    )
                }
                val gap: Int? = reader.readInt(responseFields[4])
                return Expense(__typename, id, username, avatar, gap)
            }
        }
    }

    /**
     * Avatar type for Expense entries; Avatar1 plays the same role for Income entries.
     */
    class Avatar(val __typename: String, val url: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(
                    responseFields.get(0), __typename
                )
                writer.writeString(
                    responseFields.get(1), url
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is UserRankQuery.Avatar) {
                val other_: Avatar = other
                return __typename == other_.__typename && url == other_.url
            }
            return false
        }

        override fun hashCode(): Int {
            var result: Int = __typename.hashCode()
            return result * 31 + url.hashCode()
        }

        override fun toString(): String {
            val sb: StringBuilder = StringBuilder().append("Avatar(__typename=").append(
                __typename
            ).append(", url=").append(url)
            sb.append(")")
            return sb.toString()
        }

        companion object {
            /**
             * Same process argument as Avatar1 and as both avatar selections in QUERY_DOCUMENT;
             * changing one without the others leaves field and document out of step.
             */
            private val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString(
                    "url", "url", mapOf(
                        "process" to "image/format,jpg/quality,q_70/resize,m_fill,h_200,w_200/interlace,1"
                    ), false, null
                )
            )

            fun map(reader: ResponseReader): Avatar {
                val __typename: String = reader.readString(responseFields[0])!!
                val url: String = reader.readString(responseFields[1])!!
                return Avatar(__typename, url)
            }
        }
    }

    companion object {
        /**
         * A fixed string returned by operationId(); nothing here derives it from QUERY_DOCUMENT,
         * so editing the document does not change it.
         */
        const val OPERATION_ID: String =
            "1c43ddaca3b85d16f426897ac812f36c10ef3f4beecedfcb1afaa19f7464668b"
        /**
         * Minified once, when the companion is first initialised, and the same string is then
         * returned by every queryDocument() call. Its field names, nesting and url arguments must
         * match the responseFields arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query rankUser {\n"
                    + "  UserRank {\n"
                    + "    __typename\n"
                    + "    expenses {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "      username\n"
                    + "      avatar {\n"
                    + "        __typename\n"
                    + "        url(process: \"image/format,jpg/quality,q_70/resize,m_fill,h_200,w_200/interlace,1\")\n"
                    + "      }\n"
                    + "      gap\n"
                    + "    }\n"
                    + "    income {\n"
                    + "      __typename\n"
                    + "      id\n"
                    + "      username\n"
                    + "      avatar {\n"
                    + "        __typename\n"
                    + "        url(process: \"image/format,jpg/quality,q_70/resize,m_fill,h_200,w_200/interlace,1\")\n"
                    + "      }\n"
                    + "      gap\n"
                    + "    }\n"
                    + "  }\n"
                    + "}"
        )
        /**
         * One shared anonymous instance; its name must match the operation name declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION: OperationName = object : OperationName {
            override fun name(): String {
                return "rankUser"
            }
        }
    }
}
