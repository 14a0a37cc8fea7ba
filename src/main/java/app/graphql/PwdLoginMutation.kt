/*
 * Builds an Apollo GraphQL mutation that logs in with a phone number and password, and parses the
 * reply into nested data classes. The two constructor values feed both the variables map and the
 * input marshaller, and composeRequestBody hands this instance to OperationRequestBodyComposer. On
 * a response, responseFieldMapper builds Data, which reads Authorization, then LoginUsePassword,
 * whose Fragments reads the authLogin fragment into AuthLogin. Each nested class reads and writes
 * by index into its companion fields array, so the array order, the readers and the marshallers
 * must stay in step.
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

data class PwdLoginMutation(
        val password: String,
        val phone: String
) : GraphqlMutation<PwdLoginMutation.Data, PwdLoginMutation.Data, Operation.Variables> {
  // Built once per instance; not part of serialized state
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the variable names declared in QUERY_DOCUMENT ($password, $phone), or
    // the server will not bind them.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any>().apply {
                      put("password", password)
                      put("phone", phone)
                    }


    // Writes the same two values as strings under the same names as valueMap, so both views of the
    // variables agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
                    it.writeString("password", password)
                    it.writeString("phone", phone)
                  }


  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the data unchanged, which is why Data fills both type parameters.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables


  /**
   * Apollo calls this for the response root, and it delegates to Data.invoke below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Passes the two flags and the adapters through unchanged, so this class does not decide whether
   * the ID or the document is sent.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this@PwdLoginMutation,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  data class Data(
          val authorization: Authorization
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                // fields[0] is the Authorization entry, so the index here must follow the
                // companion array order.
                it.writeObject(field = fields[0], marshaller = authorization.marshaller())
              }


    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forObject(responseName = "Authorization", fieldName = "Authorization",
        arguments = null, optional = false, conditions = null)
      )

      /**
       * The !! throws NullPointerException when the reader returns null for Authorization, even
       * though the field is declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val authorization = readObject<Authorization>(field = fields[0]) {
            Authorization(reader = it)
          }!!
          Data(
            authorization = authorization
          )
      }
    }
  }

  data class Authorization(
          val __typename: String,
          val loginUsePassword: LoginUsePassword
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                it.writeString(field = fields[0], value = __typename)
                // Nests the login result under fields[1], which matches the read order in invoke.
                it.writeObject(field = fields[1], marshaller =
                loginUsePassword.marshaller() )
              }


    companion object {
      /**
       * The argument map mirrors loginUsePassword(account: {phone: $phone}, password: $password):
       * account is a nested map, and each leaf names a query variable through kind and
       * variableName instead of holding a literal value.
       */
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments =
        null, optional = false, conditions = null),
        ResponseField.forObject(responseName = "loginUsePassword", fieldName = "loginUsePassword",
        arguments = mapOf<String, Any>(
        "account" to mapOf<String, Any>(
        "phone" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "phone"
        )
        ),
        "password" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "password"
        )
        ), optional = false, conditions = null)
      )

      operator fun invoke(reader: ResponseReader): Authorization = reader.run {
          // Reads __typename first, then the nested object, and each !! throws if the server omits
          // the value.
          val typename = readString(fields[0])!!
          val loginUsePassword = readObject<LoginUsePassword>(field = fields[1]) {
            LoginUsePassword(reader = it)
          }!!
          Authorization(
            __typename = typename,
            loginUsePassword = loginUsePassword
          )
      }
    }
  }

  data class LoginUsePassword(
          val __typename: String,
          val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                it.writeString(field = fields[0], value =
                __typename)
                // The fragment is written into the same writer after __typename, not as a nested
                // object, because fragment fields sit flat inside loginUsePassword.
                fragments.marshaller().marshal(it)
              }


    data class Fragments(
            val authLogin: AuthLogin
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
                  it.writeFragment(authLogin.marshaller())
                }

      companion object {
        /**
         * The single fragment entry uses __typename as its response name, and readFragment in
         * invoke keys on it.
         */
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(responseName = "__typename", fieldName = "__typename",
          conditions = null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
            // AuthLogin parses the fields listed in the authLogin fragment: tokens, expiry times,
            // timUserSig and user.
            val authLogin = readFragment<AuthLogin>(field = fields[0]) {
              AuthLogin(it)
            }!!
            Fragments(
              authLogin = authLogin
            )
        }
      }
    }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments =
        null, optional = false, conditions = null),
        ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments =
        null, optional = false, conditions = null)
      )

      operator fun invoke(reader: ResponseReader): LoginUsePassword = reader.run {
          val typename = readString(fields[0])!!
          // Fragments reads from the same reader, not a child object, so the fragment fields come
          // from the loginUsePassword object itself.
          val fragments = Fragments(reader)
          LoginUsePassword(
            __typename = typename,
            fragments = fragments
          )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used as the operation's identifier when the request body is
     * composed.
     */
    const val OPERATION_ID: String =
            "7ecab9c3b413ed807a0066b501538f775a8c91bcbf5999299fc3764bec05d739"

    /**
     * ${'$'} yields a literal $ inside the raw string, trimMargin drops the leading | margins, and
     * minify then shortens the text once when the class loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation PwdLoginMutation(${'$'}password: String!, ${'$'}phone: String!) {
      |  Authorization {
      |    __typename
      |    loginUsePassword(account: {phone: ${'$'}phone}, password: ${'$'}password) {
      |      __typename
      |      ...authLogin
      |    }
      |  }
      |}
      |fragment authLogin on Authorization {
      |  __typename
      |  refreshToken
      |  refreshTokenExpiredAt
      |  token
      |  tokenExpiredAt
      |  timUserSig
      |  user {
      |    __typename
      |    id
      |    username
      |    gender
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returned by name(), and it matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PwdLoginMutation"
    }
  }
}
