package app.graphql

import app.graphql.fragments.AuthLogin
import d.c.a.i.r
import d.c.a.i.t
import d.c.a.i.w.f_2
import d.c.a.i.w.g_2
import d.c.a.i.w.h_2
import d.c.a.i.w.k_2
import d.c.a.i.w.p
import j.i_2

data class SmsCodeLoginMutation(
    public val code: String,
    public val phone: String
) : d.c.a.i.m_2<SmsCodeLoginMutation.Data, SmsCodeLoginMutation.Data, d.c.a.i.n.c_2> {

    override fun c(): String = OPERATION_ID

    override fun e(): String = QUERY_DOCUMENT

    override fun a(): d.c.a.i.o = OPERATION_NAME

    /**
     * Marked transient so the JVM field is skipped by Java serialization. Equality and hashing of
     * this data class use only code and phone.
     */
    @Transient
    private val variables: d.c.a.i.n.c_2 = object : d.c.a.i.n.c_2() {

        // Keys must match the $code and $phone variables in QUERY_DOCUMENT and the variableName
        // entries in Authorization.selections; renaming one side alone breaks the binding.
        override fun c(): Map<String, Any> = mutableMapOf<String, Any>().also { result ->
            result["code"] = code
            result["phone"] = phone
        }

        override fun b(): f_2 = object : f_2 {
            override fun a(writer: g_2) {
                writer.g("code", code)
                writer.g("phone", phone)
            }
        }
    }

    // Composes the request body for this operation.
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: t
    ): i_2 = h_2.a(
        this@SmsCodeLoginMutation,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    override fun g(): d.c.a.i.n.c_2 = variables

    override fun d(): d.c.a.i.w.m_2<Data> = object : d.c.a.i.w.m_2<Data> {
        override fun a(responseReader: d.c.a.i.w.o): Data = Data.map(responseReader)
    }

    /**
     * Returns the parsed data unchanged.
     */
    override fun f(data: Data?): Data? = data

    companion object {
        // Minified GraphQL document sent with the request.
        public val QUERY_DOCUMENT: String = k_2.a(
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

        public const val OPERATION_ID: String =
                "a44d6fa283d03e3a5a8e299025e920e10f6e02dec685a5a3ecb67728e6a571df"

        public val OPERATION_NAME: d.c.a.i.o = object : d.c.a.i.o {
            override fun a(): String = "SmsCodeLoginMutation"
        }
    }

    data class Data(
        public val authorization: Authorization
    ) : d.c.a.i.n.b_2 {
        public override fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
            override fun a(writer: p) {
                // selections[0] is the single Authorization entry, so this writes the field that
                // Data.map reads.
                writer.c(selections[0], authorization.marshaller())
            }
        }

        public companion object{
            public val selections: Array<r> = arrayOf(
                r.a.h("Authorization", "Authorization", null, false, null)
            )

            public fun map(reader: d.c.a.i.w.o): Data {
                // A null Authorization in the response throws NullPointerException here instead of
                // producing a Data.
                val Authorization = reader.d<Authorization>(selections[0]){ reader->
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
        public fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
            override fun a(writer: p) {
                writer.f(selections[0], __typename)
                writer.c(selections[1], login.marshaller())
            }
        }

        public companion object{
            /**
             * Order matters: map and marshaller index this array by position, with 0 for
             * __typename and 1 for login.
             */
            public val selections: Array<r> = arrayOf(
                r.a.i("__typename", "__typename", null, false, null),
                r.a.h("login", "login", mapOf<String, Any>(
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

            public fun map(reader: d.c.a.i.w.o): Authorization {
                // A null __typename or login throws NullPointerException, so a partial response
                // fails the whole mapping.
                val __typename = reader.j(selections[0])!!
                val Login = reader.d<Login>(selections[1]){ reader->
                    Login.map(reader)
                }!!
                return Authorization(
                    __typename = __typename,
                    login = Login
                )
            }
        }
    }

    public data class Login(
        public val __typename: String,
        public val fragments: Fragments
    ){
        public fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
            override fun a(writer: p) {
                writer.f(selections[0], __typename)
                // The fragment is written into the same writer with no nested object, mirroring
                // how map reads the fragment from the login reader itself.
                fragments.marshaller().a(writer)
            }
        }

        public data class Fragments(
            public val authLogin: AuthLogin
        ){
            public fun marshaller(): d.c.a.i.w.n = object : d.c.a.i.w.n {
                override fun a(writer: p) {
                    writer.g(authLogin.marshaller())
                }
            }

            public companion object{
                public val selections: Array<r> = arrayOf(
                    r.a.e("__typename", "__typename", null)
                )

                /**
                 * A null AuthLogin result throws NullPointerException.
                 */
                public fun map(reader: d.c.a.i.w.o): Fragments = Fragments(
                    authLogin = reader.b<AuthLogin>(selections[0]){ reader->
                        AuthLogin.map(reader) }!!
                )
            }
        }

        public companion object{
            /**
             * Only index 0 is read by map.
             */
            public val selections: Array<r> = arrayOf(
                r.a.i("__typename", "__typename", null, false, null),
                r.a.i("__typename", "__typename", null, false, null)   )

            // The fragment fields are read from the same object as the typename.
            public fun map(reader: d.c.a.i.w.o): Login {
                val __typename = reader.j(selections[0])!!
                // Uses the same reader as the typename, so the authLogin fields are expected
                // directly on the login object.
                val Fragments = Fragments.map(reader)
                return Login(
                    __typename = __typename,
                    fragments = Fragments
                )
            }
        }
    }
}
