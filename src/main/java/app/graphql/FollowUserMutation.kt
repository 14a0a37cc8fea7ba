/*
 * Builds and parses a GraphQL mutation that follows or unfollows one user by id, with the isFollow
 * flag choosing which of two sub-selections the server returns. On the request side, the variables
 * object supplies id and isFollow, and composeRequestBody passes the whole operation to
 * OperationRequestBodyComposer. On the response side, responseFieldMapper starts a chain of
 * parsers: Data.fromResponse calls User.fromResponse, which calls Follow.fromResponse or
 * Unfollow.fromResponse. Each parser reads fields by position in its own FIELDS array. Each
 * marshaller writes fields back in that same order, so reordering a FIELDS array changes both
 * paths at once.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

class FollowUserMutation(
    val id: String,
    val isFollow: Boolean
) : GraphqlMutation<FollowUserMutation.Data, FollowUserMutation.Data, Operation.Variables> {
    /**
     * Fixed identifier shared by every instance regardless of its variables; the request composer
     * can use it in place of the query text when persisted queries are requested.
     */
    override fun operationId(): String {
        return "0ff293079aeb65afe0126680cdb7ca70937bfc1a1a4d267084d8ae9a3680916f"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The two flags are forwarded unchanged; the composer reads the query document, operation id
     * and variables from this instance.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Returns data unchanged, because both generic data parameters are Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Every response parse starts here and descends through Data, User and then Follow or
     * Unfollow.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data.fromResponse(responseReader) }
    }

    /**
     * Built once per instance and excluded from Java serialization; the anonymous object reads id
     * and isFollow from the enclosing instance.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps the keys in insertion order, id then isFollow. The keys must
            // match the $id and $isFollow names in QUERY_DOCUMENT and the "isFollow" name used by
            // the field conditions.
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["id"] = id
            result["isFollow"] = isFollow
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same two values as valueMap, with id written as a string to match the
            // String! declaration.
            return InputFieldMarshaller {
                writer ->
                writer.writeString("id", id)
                writer.writeBoolean("isFollow", isFollow)
            }
        }

    }

    /**
     * Returns the same object on every call.
     */
    override fun variables() : Operation.Variables {
        return variables
    }

    /**
     * Only id and isFollow take part, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUserMutation) return false
        if (id != other.id) return false
        if (isFollow != other.isFollow) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: for id "a", whose hash is 97, the result is 31*97+1 = 3008 when following and
        // 3007 otherwise.
        var result = id.hashCode()
        // the flag contributes 1 or 0, not Boolean.hashCode()
        result = 31 * result + (if (isFollow) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FollowUserMutation(id=$id, isFollow=$isFollow)"
    }

    /**
     * Holds the single top-level User selection of the mutation result.
     */
    class Data(
        val user: User
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], user.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int {
            return user.hashCode()
        }

        override fun toString(): String {
            return "Data(user=$user)"
        }

        companion object {
            /**
             * The where argument references the id variable, so it is filled from the variables at
             * request time. The field is declared non-optional, which fromResponse enforces.
             */
            private val FIELDS = arrayOf(
                ResponseField.forObject(
                "User",
                "User",
                mapOf(
                    "where" to mapOf("id" to (mapOf("kind" to "Variable", "variableName" to "id"))),
                ),
                false,
                null
            )
            )

            /**
             * The !! throws a NullPointerException if the reader yields no User object.
             */
            fun fromResponse(reader: ResponseReader): Data {
                val user = reader.readObject<User>(
                    FIELDS[0]
                ) { reader ->
                    User.fromResponse(reader)
                }!!

                return Data(user)
            }
        }
    }

    /**
     * follow and unfollow are nullable because, for any given flag value, the field conditions
     * leave at most one of them selected.
     */
    class User(
        val __typename: String,
        val follow: Follow?,
        val unfollow: Unfollow?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // When follow is null, a null is written for that field.
                writer.writeObject(FIELDS[1], follow?.marshaller())
                writer.writeObject(FIELDS[2], unfollow?.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (__typename != other.__typename) return false
            if (follow != other.follow) return false
            if (unfollow != other.unfollow) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (follow?.hashCode() ?: 0)
            result = 31 * result + (unfollow?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "User(__typename=$__typename, follow=$follow, unfollow=$unfollow)"
        }

        companion object {
            /**
             * A condition's second argument inverts it. follow is kept when isFollow is true, and
             * unfollow is kept only when it is false. Example: with isFollow=false, follow is
             * skipped and comes back null, while unfollow is read.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("follow", "follow", null, true, listOf(ResponseField.Condition.booleanCondition("isFollow", false))),
                ResponseField.forObject("unfollow", "unfollow", null, true, listOf(ResponseField.Condition.booleanCondition("isFollow", true)))
            )

            /**
             * Reads in FIELDS order. A missing __typename throws through !!, while a skipped or
             * absent follow or unfollow simply stays null.
             */
            fun fromResponse(reader: ResponseReader): User {
                val __typename: String = reader.readString(
                    FIELDS[0]
                )!!
                val follow = reader.readObject<Follow>(
                    FIELDS[1]
                ) { reader ->
                    Follow.fromResponse(reader)
                }
                val unfollow = reader.readObject<Unfollow>(
                    FIELDS[2]
                ) { reader ->
                    Unfollow.fromResponse(reader)
                }


                return User(__typename, follow, unfollow)
            }
        }
    }

    /**
     * Result of the follow branch; id is declared as the ID custom scalar but held as a String.
     */
    class Follow(
        val __typename: String,
        val id: String
    ){
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // The cast is needed because FIELDS is typed as a plain ResponseField array;
                // writeCustom needs the custom-type field to find the scalar's type.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Follow) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "Follow(__typename=$__typename, id=$id)"
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            fun fromResponse(reader: ResponseReader): Follow {
                val __typename: String = reader.readString(
                    FIELDS[0]
                )!!

                // Reads id through the ID custom scalar type. The !! throws if the server omits
                // it.
                @Suppress("UNCHECKED_CAST")
                val id: String = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

                return Follow(__typename, id)
            }
        }
    }

    /**
     * Same shape as Follow, but filled only from the unfollow branch of the selection.
     */
    class Unfollow(
        val __typename: String,
        val id: String
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Same cast as in Follow: writeCustom needs the custom-type field.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unfollow) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "Unfollow(__typename=$__typename, id=$id)"
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null)
            )

            /**
             * Mirrors Follow.fromResponse: __typename first, then id, both required.
             */
            fun fromResponse(reader: ResponseReader): Unfollow {
                val __typename: String = reader.readString(
                    FIELDS[0]
                )!!

                @Suppress("UNCHECKED_CAST")
                val id: String = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!

                return Unfollow(
                    __typename,
                    id
                )
            }
        }


    }

    companion object {
        /**
         * Inside the raw string, ${'$'} yields a literal dollar sign. trimMargin strips each line
         * up to the | marker, and minify compacts the text before it is sent. Variable names here
         * must stay in step with valueMap and the field conditions.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
          |mutation FollowUserMutation(${'$'}id:String!, ${'$'}isFollow: Boolean!) {
          |  User(where: {id: ${'$'}id}) {
          |    __typename
          |    follow @include(if: ${'$'}isFollow) {
          |      __typename
          |      id
          |    }
          |    unfollow @skip(if: ${'$'}isFollow) {
          |      __typename
          |      id
          |    }
          |  }
          |}
        """.trimMargin()
        )

        /**
         * Returns the same name as the mutation declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "FollowUserMutation"
            }
        }
    }

}
