/*
 * Defines a GraphQL mutation that sends one token string and parses the Authorization object the
 * server returns. On the request side, variables() supplies an object that writes the single
 * "token" input, and composeRequestBody passes this operation to the Apollo composer. On the
 * response side, DataFieldMapper builds Data, which reads Authorization through
 * AuthorizationReader, then jiguangVerifyTokenLogin through JiguangVerifyTokenLoginReader, then
 * the authLogin fragment through AuthLoginReader. Each nested type also has a marshaller that
 * writes its fields back in the order they are read. The non-null asserts make parsing throw when
 * a required field is missing.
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
import okio.ByteString

/**
 * Equality and hashing use only token, so two instances built with the same token compare equal
 * and hash alike.
 */
data class VerifyTokenLoginMutation(val token: String) : GraphqlMutation<VerifyTokenLoginMutation.Data, VerifyTokenLoginMutation.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Fixed identifier for this operation, which the composer can send with or instead of the
   * document, depending on the flags given to composeRequestBody.
   */
  override fun operationId(): String = "b5e0306bdbfe246da2f217546c8247048d4a953395dd0612f4ac6d2a6fbad4eb"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The flags choose whether the persisted id, the full document, or both go into the body; the
   * composer reads name, document and variables from this object.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper

  /**
   * Returns the same variables object on every call, since it is built once per instance.
   */
  override fun variables(): Operation.Variables = variablesField

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is VerifyTokenLoginMutation) {
      return false
    }
    return this.token == other.token
  }

  override fun hashCode(): Int {
    return this.token.hashCode()
  }

  /**
   * The parsed and wrapped types are the same, so the data is returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun toString(): String = "JVerifyTokenLoginMutation(token=$token)"

  data class Data(val authorization: Authorization) : Operation.Data {
    /**
     * Writes authorization under the same FIELDS entry that invoke reads, so the written output
     * has the shape that was parsed.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], authorization.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (this.authorization != other.authorization) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      return this.authorization.hashCode()
    }

    override fun toString(): String = "Data(authorization=$authorization)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Authorization", "Authorization", null, false, null)
      )
      /**
       * The !! makes a missing or null Authorization object throw instead of yielding a Data.
       */
      operator fun invoke(reader: ResponseReader) = Data(
        reader.readObject(FIELDS[0], AuthorizationReader)!!)
    }
  }

  data class Authorization(val __typename: String, val jiguangVerifyTokenLogin: JiguangVerifyTokenLogin) {
    /**
     * Fields are written in FIELDS order: the typename first, then the nested login object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], jiguangVerifyTokenLogin.marshaller())
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Authorization) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.jiguangVerifyTokenLogin != other.jiguangVerifyTokenLogin) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      // Combines the two hashes with multiplier 31; for example, typename hash 2 and child hash 5
      // give 31*2+5 = 67.
      result = 31 * result + jiguangVerifyTokenLogin.hashCode()
      return result
    }

    override fun toString(): String = "Authorization(__typename=$__typename, jiguangVerifyTokenLogin=$jiguangVerifyTokenLogin)"

    companion object {
      /**
       * The argument map points "token" at the variable named token, so the server receives the
       * value that variablesField writes.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("jiguangVerifyTokenLogin", "jiguangVerifyTokenLogin",
          mapOf("token" to mapOf("kind" to "Variable", "variableName" to "token")), false, null)
      )
      operator fun invoke(reader: ResponseReader) = Authorization(
        reader.readString(FIELDS[0])!!,
        reader.readObject(FIELDS[1], JiguangVerifyTokenLoginReader)!!)
    }
  }

  data class JiguangVerifyTokenLogin(val __typename: String, val fragments: Fragments) {
    /**
     * The fragment's fields are written at this object's own level, not nested, matching how
     * Fragments reads them from the same reader.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is JiguangVerifyTokenLogin) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.fragments != other.fragments) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "JiguangVerifyTokenLogin(__typename=$__typename, fragments=$fragments)"

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename, then passes the same reader to Fragments so the fragment's fields are
       * taken from this object.
       */
      operator fun invoke(reader: ResponseReader) = JiguangVerifyTokenLogin(
        reader.readString(FIELDS[0])!!,
        Fragments(reader))
    }

    data class Fragments(val authLogin: AuthLogin) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(authLogin.marshaller())
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        if (this.authLogin != other.authLogin) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        return this.authLogin.hashCode()
      }

      override fun toString(): String = "Fragments(authLogin=$authLogin)"

      companion object {
        /**
         * Reads the authLogin fragment through AuthLoginReader; the !! makes a fragment that
         * cannot be read throw.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
          reader.readFragment(FIELDS[0], AuthLoginReader)!!
        )
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
      }
    }
  }

  /**
   * The library calls this to parse the data part of a response, and the whole object tree is
   * built from here.
   */
  object DataFieldMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * These function objects let readObject and readFragment build the nested types; each one only
   * forwards to the matching companion invoke.
   */
  private object JiguangVerifyTokenLoginReader : (ResponseReader) -> JiguangVerifyTokenLogin {
    override fun invoke(reader: ResponseReader): JiguangVerifyTokenLogin = JiguangVerifyTokenLogin(reader)
  }

  private object AuthorizationReader : (ResponseReader) -> Authorization {
    override fun invoke(reader: ResponseReader): Authorization = Authorization(reader)
  }

  private object AuthLoginReader : (ResponseReader) -> AuthLogin {
    override fun invoke(reader: ResponseReader): AuthLogin = AuthLogin(reader)
  }

  companion object {
    /**
     * Minified once when the companion is initialised; it holds the mutation and the authLogin
     * fragment, whose selection of tokens, expiry times and user fields is what AuthLogin reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation JVerifyTokenLoginMutation(\$token: String!) {\n  Authorization {\n    __typename\n    jiguangVerifyTokenLogin(token: \$token) {\n      __typename\n      ...authLogin\n    }\n  }\n}\nfragment authLogin on Authorization {\n  __typename\n  refreshToken\n  refreshTokenExpiredAt\n  token\n  tokenExpiredAt\n  timUserSig\n  user {\n    __typename\n    id\n    username\n    gender\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the mutation name inside QUERY_DOCUMENT.
      override fun name(): String = "JVerifyTokenLoginMutation"
    }
  }

  // Variables sent with the request: the single "token" argument
  @Transient
  private val variablesField: Operation.Variables = object : Operation.Variables() {
        // Writes token as a String input under the key "token", matching the declared $token:
        // String! variable.
        override fun marshaller(): InputFieldMarshaller {
          return object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
              writer.writeString("token", token)
            }
          }
        }

        // Exposes the same value as the marshaller, as a map keyed by variable name.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
                 this["token"] = this@VerifyTokenLoginMutation.token
               }
      }
}
