/*
 * Sends a mutation that takes one ID argument and reads back the created paid video chat's
 * typename, id and coin value. The outer class holds the id and gives it to Apollo through its
 * Variables object, and the request body is built from QUERY_DOCUMENT and those variables. On a
 * response, responseFieldMapper hands the reader to Data.map, which reads the single
 * createPaidVideoChat object through CreatePaidVideoChat.map. The marshallers walk the same FIELDS
 * arrays to write objects back out, so each FIELDS array's index order must agree with both map
 * and marshaller.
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

class CreatePaidVideoChatMutation(val id: String) :
  GraphqlMutation<CreatePaidVideoChatMutation.Data, CreatePaidVideoChatMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Plain name-to-value view of the variables; the key must match the $id variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["id"] = this@CreatePaidVideoChatMutation.id
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes id through the ID custom scalar type rather than as a plain string field.
      return InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomScalarType.ID,
            this@CreatePaidVideoChatMutation.id)
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returned as a constant; it is not derived from QUERY_DOCUMENT at runtime, so editing the
   * document leaves this value unchanged.
   */
  override fun operationId(): String = "220599d1c7bbe354d88d14cff9747d24bc715cc2d6bce44ae27311410a76f759"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  override fun composeRequestBody(
    skipDeprecatedFields: Boolean,
    withoutDeprecatedFields: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // Hands body building to Apollo's composer, passing this operation so its name, document and
    // variables go into the body.
    return OperationRequestBodyComposer.compose(this, skipDeprecatedFields, withoutDeprecatedFields,
        scalarTypeAdapters)
  }

  /**
   * Data is both the raw and the exposed type, so it is returned as-is, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Equality rests only on id, which keeps it consistent with hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreatePaidVideoChatMutation) return false
    return this.id == other.id
  }

  override fun hashCode(): Int = this.id.hashCode()

  override fun toString(): String = "CreatePaidVideoChatMutation(id=$id)"

  class Data(
    val createPaidVideoChat: CreatePaidVideoChat
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(FIELDS[0], createPaidVideoChat.marshaller())
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return this.createPaidVideoChat == other.createPaidVideoChat
    }

    override fun hashCode(): Int = this.createPaidVideoChat.hashCode()

    override fun toString(): String = "Data(createPaidVideoChat=$createPaidVideoChat)"

    companion object {
      /**
       * The argument map binds the field's id argument to the operation variable named id instead
       * of a literal value.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createPaidVideoChat", "createPaidVideoChat",
              mapOf<String, Any>("id" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "id"
              )), false, null)
      )
      fun map(reader: ResponseReader): Data {
        // The field is declared non-null, so !! turns a missing or null createPaidVideoChat into a
        // NullPointerException instead of a partly filled Data.
        val createPaidVideoChat = reader.readObject<CreatePaidVideoChat>(FIELDS[0]) { reader ->
          CreatePaidVideoChat.map(reader) }!!
        return Data(
          createPaidVideoChat = createPaidVideoChat
        )
      }
    }
  }

  class CreatePaidVideoChat(
    val __typename: String,
    val id: String,
    val coin: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@CreatePaidVideoChat.__typename)
        // The cast is needed because writeCustom takes a CustomTypeField; it holds only while the
        // forCustomType entry stays at index 1 of FIELDS.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@CreatePaidVideoChat.id)
        writer.writeInt(FIELDS[2], this@CreatePaidVideoChat.coin)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreatePaidVideoChat) return false
      if (this.__typename != other.__typename) return false
      if (this.id != other.id) return false
      if (this.coin != other.coin) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.id.hashCode()
      // Standard 31-based combination; e.g. a result of 10 before this step with coin 5 gives 31 *
      // 10 + 5 = 315.
      result = 31 * result + this.coin
      return result
    }

    override fun toString(): String =
        "CreatePaidVideoChat(__typename=$__typename, id=$id, coin=$coin)"

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
          ResponseField.forInt("coin", "coin", null, false, null)
      )
      fun map(reader: ResponseReader): CreatePaidVideoChat {
        val __typename = reader.readString(FIELDS[0])!!
        // Same cast as in the marshaller; the id is read as String and !! rejects a null id.
        val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val coin = reader.readInt(FIELDS[2])!!
        return CreatePaidVideoChat(
          __typename = __typename,
          id = id,
          coin = coin
        )
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "createPaidVideoChatMutation"
    }

    /**
     * trimMargin strips each line up to its leading '|', and ${'$'} yields a literal dollar sign
     * inside the raw string; minify runs once when the companion is initialized.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation createPaidVideoChatMutation(${'$'}id: ID!) {
        |  createPaidVideoChat(id: ${'$'}id) {
        |    __typename
        |    id
        |    coin
        |  }
        |}
        """.trimMargin())
  }
}
