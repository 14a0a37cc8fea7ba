/*
 * Defines a GraphQL mutation that sends one ID variable, uid, and reads back a single non-null
 * game option with a type name, coin count, id and name. The instance hands its query text, fixed
 * operation id and variables to Apollo's request body composer.
 * RandomTurntableGameOptionResponseMapper parses the reply by calling Data.invoke, which calls
 * RandomChatTurntableGameOption.invoke. The marshallers take the same path in reverse and write
 * fields in RESPONSE_FIELDS order.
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

data class RandomTurntableGameOptionMutation(
  val uid: String
) : GraphqlMutation<RandomTurntableGameOptionMutation.Data, RandomTurntableGameOptionMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "uid" must match both $uid in OPERATION_DOCUMENT and the variableName in
    // Data.RESPONSE_FIELDS. It is written through the ID custom scalar, so the ScalarTypeAdapters
    // given to the composer decide its wire form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("uid", CustomScalarType.ID, uid)
    }

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("uid", uid)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes its flags unchanged to Apollo's composer, which builds the body from this operation's
   * name, document, id and variables.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersist,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Returns a new, stateless mapper on every call.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      RandomTurntableGameOptionResponseMapper()

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun operationId(): String =
      "a27d28fa4f6475df9248b57f6f1afcabb98e80c7d40351689a1aaa92eac54809"

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the response data and the result type, so it is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val randomChatTurntableGameOption: RandomChatTurntableGameOption
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], randomChatTurntableGameOption.createMarshaller())
    }

    companion object {
      /**
       * The argument map records that the field was called as to: $uid, as in the document, and
       * the false marks the field as non-nullable.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("randomChatTurntableGameOption", "randomChatTurntableGameOption",
            mapOf<String, Any>(
          "to" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "uid"
          )
        ), false, null)
      )

      /**
       * The !! throws NullPointerException if the server returns null or omits the object, in line
       * with the non-nullable declaration.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val randomChatTurntableGameOption = reader.readObject<RandomChatTurntableGameOption>(
            RESPONSE_FIELDS[0]) { reader ->
          RandomChatTurntableGameOption(reader)
        }!!
        return Data(randomChatTurntableGameOption)
      }
    }
  }

  data class RandomChatTurntableGameOption(
    val __typename: String,
    val coin: Int,
    val id: String,
    val name: String
  ) {
    /**
     * Each write uses the field at the same index that invoke reads. RESPONSE_FIELDS order,
     * marshaller order and the document's selection must therefore stay aligned.
     */
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], coin)
      // forCustomType builds a CustomTypeField, but the array is typed as ResponseField, so the
      // cast is needed to reach writeCustom.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[3], name)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("coin", "coin", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * Every field is declared non-null, so each read ends in !!. One missing value throws
       * instead of producing a partial object.
       */
      operator fun invoke(reader: ResponseReader): RandomChatTurntableGameOption {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val coin = reader.readInt(RESPONSE_FIELDS[1])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        return RandomChatTurntableGameOption(__typename, coin, id, name)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "randomTurntableGameOptionMutation"
    }

    /**
     * In the raw string, ${'$'} yields a literal dollar sign and trimMargin drops everything up to
     * each bar. minify then collapses the whitespace before the text is sent.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation randomTurntableGameOptionMutation(${'$'}uid:ID!) {
        |  randomChatTurntableGameOption(to: ${'$'}uid) {
        |    __typename
        |    coin
        |    id
        |    name
        |  }
        |}
        """.trimMargin())
  }
}
