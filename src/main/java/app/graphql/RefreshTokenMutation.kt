/*
 * Defines a GraphQL mutation that sends a refresh token and turns the reply into typed Kotlin
 * objects. The constructor's token is used in three places: the variables object writes it as the
 * refreshToken variable, and equals and hashCode compare and hash it. Request bodies come from
 * OperationRequestBodyComposer, which reads the query document, name and variables from this
 * object. Parsing follows a chain of fromResponse calls: Data reads Authorization, Authorization
 * reads RefreshToken, and RefreshToken passes the same reader to Fragments, which builds
 * AuthLogin. The marshaller methods walk that chain back out to a writer.
 */
package app.graphql

import app.graphql.fragments.AuthLogin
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
import okio.ByteString

class RefreshTokenMutation(val refreshToken: String) : GraphqlMutation<RefreshTokenMutation.Data, RefreshTokenMutation.Data, Operation.Variables> {
    /**
     * Marked transient so this anonymous object, which captures the enclosing instance, is
     * excluded from Java serialization of the mutation.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the single refreshToken variable as a string while the request body is composed.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("refreshToken", this@RefreshTokenMutation.refreshToken)
            }
        }

        // Gives the same variable as a fresh map keyed by its GraphQL name, so a token of abc
        // yields {refreshToken=abc}.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["refreshToken"] = this@RefreshTokenMutation.refreshToken
            return result
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME
    /**
     * Hands all body building to the Apollo composer and passes both flags and the scalar adapters
     * through unchanged.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Parsing starts at Data.fromResponse, which then descends through Authorization and
     * RefreshToken.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<RefreshTokenMutation.Data> {
        return ResponseFieldMapper.invoke { responseReader ->
            RefreshTokenMutation.Data.fromResponse(responseReader)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun toString(): String {
        return "RefreshTokenMutation(refreshToken=${this@RefreshTokenMutation.refreshToken})"
    }

    /**
     * Hashes only the token, which matches equals: two mutations built with the same token compare
     * equal and hash alike.
     */
    override fun hashCode(): Int {
        return this@RefreshTokenMutation.refreshToken.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RefreshTokenMutation) {
            return false
        }

        if (this@RefreshTokenMutation.refreshToken != other.refreshToken) {
            return false
        }

        return true
    }

    /**
     * Returns the parsed data unchanged because Data serves as both the raw and the wrapped type.
     */
    override fun wrapData(data: RefreshTokenMutation.Data?): RefreshTokenMutation.Data? = data
    override fun operationId(): String = "ec9aeceb396672c10ef8dfc5614059f9107de8c903c5118fa15c6cceae3c5d44"

    /**
     * Authorization object from the response; the argument map on its second field binds the token
     * argument of refreshToken to the refreshToken variable.
     */
    data class Authorization(val __typename: String, val refreshToken: RefreshToken) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], refreshToken.marshaller())
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("refreshToken", "refreshToken", mapOf(Pair<String, Any>("token", mapOf(Pair<String, Any>("kind", "Variable"), Pair<String, Any>("variableName", "refreshToken")))), false, null))
            fun fromResponse(reader: ResponseReader): Authorization {
                // Both fields are declared non-null, so the !! throws a NullPointerException if
                // the reader returns null for either one.
                return Authorization(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<RefreshToken>(RESPONSE_FIELDS[1]) { reader ->
                    RefreshToken.fromResponse(reader)
                }!!
                )
            }
        }

    }

    /**
     * Nested object that holds its typename plus the authLogin fragment fields, which are read at
     * the same level as that typename.
     */
    data class RefreshToken(val __typename: String, val fragments: RefreshToken.Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer rather than into a nested object, which
                // mirrors how fromResponse reads them from the same reader.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val authLogin: AuthLogin) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.authLogin.marshaller())
                }
            }

            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null))
                fun fromResponse(reader: ResponseReader): RefreshToken.Fragments {
                    // Reads the authLogin fragment from the current object, and the !! turns a
                    // missing fragment into a NullPointerException.
                    return RefreshToken.Fragments(reader.readFragment<AuthLogin>(RESPONSE_FIELDS[0]) { reader ->
                        AuthLogin(reader)
                    }!!
                    )
                }
            }

        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null))
            fun fromResponse(reader: ResponseReader): RefreshToken {
                // Reads the typename through the first field, then hands the same reader to
                // Fragments so the fragment sees this object's fields.
                return RefreshToken(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.fromResponse(reader))
            }
        }

    }

    data class Data(val authorization: Authorization) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], authorization.marshaller())
            }
        }

        companion object {
            /**
             * The response key Authorization is capitalized to match the root field named in
             * QUERY_DOCUMENT.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("Authorization", "Authorization", null, false, null))
            fun fromResponse(reader: ResponseReader): RefreshTokenMutation.Data {
                return RefreshTokenMutation.Data(reader.readObject<Authorization>(RESPONSE_FIELDS[0]) { reader ->
                    Authorization.fromResponse(reader)
                }!!
                )
            }
        }

    }

    companion object {
        /**
         * Minified once when the companion is initialized; the document carries the authLogin
         * fragment definition, so every request sends it along with the mutation.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation refreshTokenMutation(\$refreshToken: String!) {\n  Authorization {\n    __typename\n    refreshToken(token:\$refreshToken) {\n      __typename\n      ...authLogin\n    }\n  }\n}\nfragment authLogin on Authorization {\n  __typename\n  refreshToken\n  refreshTokenExpiredAt\n  token\n  tokenExpiredAt\n  timUserSig\n  user {\n    __typename\n    id\n    username\n    gender\n  }\n}")
        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "refreshTokenMutation"
        }

    }
}
