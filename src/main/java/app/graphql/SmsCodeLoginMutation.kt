/*
 * Logs a user in with a phone number and an SMS code by describing one GraphQL mutation and
 * turning its response into typed Kotlin objects. The mutation instance holds the two inputs and
 * exposes them as variables. It passes itself to the Apollo body composer along with the document,
 * name and id from its companion. On the way back, the response field mapper calls Data.map, which
 * walks down through Authorization, Login and Login.Fragments, each reading its own selections
 * array, until the shared AuthLogin fragment is built. The marshaller methods run the same chain
 * in reverse, writing each level with the same selection entries it was read with.
 */
package app.graphql

import app.graphql.fragments.AuthLogin
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

/**
 * The two constructor values are the only input state; they fill the non-null String variables
 * $code and $phone, and equality between instances comes from the data class comparing code and
 * phone.
 */
data class SmsCodeLoginMutation(
    public val code: String,
    public val phone: String
) : GraphqlMutation<SmsCodeLoginMutation.Data, SmsCodeLoginMutation.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        // A new mutable map is built on every call, so changing the returned map does not alter
        // the mutation; its keys match the $code and $phone names in the document.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { result ->
            result["code"] = code
            result["phone"] = phone
        }

        // Writes both inputs as strings under the same keys valueMap uses; if a key here were
        // renamed, it would no longer bind to its document variable.
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("code", code)
                writer.writeString("phone", phone)
            }
        }
    }

    // Composes the request body for this operation.
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this@SmsCodeLoginMutation,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    /**
     * Data is both the raw and the wrapped result type, so the value is returned unchanged,
     * including null.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        // Minified GraphQL document sent with the request.
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation SmsCodeLoginMutation(\$code: String!, \$phone: String!) {\n" +
                "  Authorization {\n" +
                "    __typename\n" +
                "    login(phone: \$phone, code: \$code) {\n" +
                "      __typename\n" +
                "      ...authLogin\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment authLogin on Authorization {\n" +
                "  __typename\n" +
                "  refreshToken\n" +
                "  refreshTokenExpiredAt\n" +
                "  token\n" +
                "  tokenExpiredAt\n" +
                "  timUserSig\n" +
                "  user {\n" +
                "    __typename\n" +
                "    id\n" +
                "    username\n" +
                "    gender\n" +
                "  }\n" +
                "}")

        /**
         * Returned by operationId(); as a constant, it is the same for every instance whatever the
         * inputs are.
         */
        public const val OPERATION_ID: String =
                "a44d6fa283d03e3a5a8e299025e920e10f6e02dec685a5a3ecb67728e6a571df"

        public val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SmsCodeLoginMutation"
        }
    }

    /**
     * Root of the response, holding the single non-null Authorization object.
     */
    data class Data(
        public val authorization: Authorization
    ) : Operation.Data {
        public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes under selections[0], the same entry map reads from, so a marshalled Data
                // can be read back with the same key.
                writer.writeObject(selections[0], authorization.marshaller())
            }
        }

        public companion object{
            public val selections: Array<ResponseField> = arrayOf(
                ResponseField.forObject("Authorization", "Authorization", null, false, null)
            )

            /**
             * readObject gives null when the field is missing or null, and the !! turns that into
             * a NullPointerException, in line with the non-optional flag (false) on the field
             * entry.
             */
            public fun map(reader: ResponseReader): Data {
                val Authorization = reader.readObject<Authorization>(selections[0]){ reader->
                    Authorization.map(reader)
                }!!
                return Data(
                    authorization = Authorization
                )
            }
        }
    }

    public data class Authorization(
        public val __typename: String,
        public val login: Login
    ){
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(selections[0], __typename)
                writer.writeObject(selections[1], login.marshaller())
            }
        }

        public companion object{
            /**
             * The login entry's argument map records that phone and code come from operation
             * variables of the same names rather than from literal values, mirroring login(phone:
             * $phone, code: $code) in the document.
             */
            public val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("login", "login", mapOf<String, Any>(
        "phone" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "phone"
              ),
        "code" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "code"
              )
            ), false, null)
            )

            /**
             * Reads __typename and then login, in selection order; if either is absent, the !!
             * throws.
             */
            public fun map(reader: ResponseReader): Authorization {
                val __typename = reader.readString(selections[0])!!
                val Login = reader.readObject<Login>(selections[1]){ reader->
                    Login.map(reader)
                }!!
                return Authorization(
                    __typename = __typename,
                    login = Login
                )
            }
        }
    }

    /**
     * Login keeps its own typename and leaves every fragment field to Fragments.
     */
    public data class Login(
        public val __typename: String,
        public val fragments: Fragments
    ){
        public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(selections[0], __typename)
                // The fragment writes straight into the same writer, with no nested object,
                // because its fields sit beside __typename in the login object.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Holds the AuthLogin fragment, which is built from the same login object that Login
         * reads.
         */
        public data class Fragments(
            public val authLogin: AuthLogin
        ){
            public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(authLogin.marshaller())
                }
            }

            public companion object{
                public val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment builds the fragment through the AuthLogin constructor from the
                 * given reader; if it yields null, the !! throws, so a login object without
                 * fragment data fails here.
                 */
                public fun map(reader: ResponseReader): Fragments = Fragments(
                    authLogin = reader.readFragment<AuthLogin>(selections[0]){ reader->
                        AuthLogin(reader) }!!
                )
            }
        }

        public companion object{
            public val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)   )

            // The fragment fields are read from the same object as the typename.
            public fun map(reader: ResponseReader): Login {
                // Only the first selection entry is read directly; Fragments.map then reads from
                // the same reader, matching the order typename, then fragments, that the
                // marshaller writes.
                val __typename = reader.readString(selections[0])!!
                val Fragments = Fragments.map(reader)
                return Login(
                    __typename = __typename,
                    fragments = Fragments
                )
            }
        }
    }
}
