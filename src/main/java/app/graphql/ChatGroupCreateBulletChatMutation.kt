/*
 * Defines a GraphQL mutation that sends one string variable, content, and reads back the Viewer's
 * createBulletChat result. The variable is exposed two ways, as a plain map from valueMap() and as
 * a ContentWriter from marshaller(). Parsing goes down through the companion invoke functions in
 * the order Data, then Viewer, then CreateBulletChat. Each step reads fields by the ResponseField
 * entries in its RESPONSE_FIELDS array. Each marshaller writes the same fields back in the same
 * order. A null in any field throws at the !! assertion, so a partial response never builds a
 * Data.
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
import okio.ByteString


/**
 * Equality and hashing come from content alone, because variables is declared outside the primary
 * constructor.
 */
data class ChatGroupCreateBulletChatMutation(val content: String) : GraphqlMutation<ChatGroupCreateBulletChatMutation.Data, ChatGroupCreateBulletChatMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // Each call builds a fresh map holding exactly one entry, keyed "content".
      val result = mutableMapOf<String, Any>()
      result["content"] = this@ChatGroupCreateBulletChatMutation.content
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Writes the same single key as valueMap(), so both forms of the variables stay in step.
      return ContentWriter(this@ChatGroupCreateBulletChatMutation.content)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Response data and wrapped data are the same type here, so the parsed Data, or null, passes
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * DataMapper holds no state, so a new one per call costs nothing; it starts parsing at
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataMapper()
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes this operation to the library composer, which reads the id, document, name and
   * variables defined here.
   */
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist,
      withQueryDocument, scalarTypeAdapters)

  data class CreateBulletChat(
    val __typename: String,
    val content: String
  ) {
    // Uses the same ResponseField entries, in the same order, as invoke uses to read.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], content)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("content", "content", null, false, null)
      )

      /**
       * Both fields are declared non-optional (false), so a null from the reader fails at !! with
       * a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): CreateBulletChat {
        val __typename = reader.readString(CreateBulletChat.RESPONSE_FIELDS[0])
        val content = reader.readString(CreateBulletChat.RESPONSE_FIELDS[1])

        return CreateBulletChat(
          __typename = __typename!!,
          content = content!!
        )
      }
    }
  }

  data class Viewer(
    val __typename: String,
    val createBulletChat: CreateBulletChat
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], createBulletChat.marshaller())
    }

    companion object {
      /**
       * The argument map binds createBulletChat's content argument to the "content" variable.
       * Renaming the variable means changing it here, in valueMap() and in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("createBulletChat", "createBulletChat", mapOf<String, Any>(
          "content" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "content"
          )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Viewer {
        val __typename = reader.readString(Viewer.RESPONSE_FIELDS[0])
        // The lambda gets a reader scoped to the createBulletChat object, so CreateBulletChat
        // reads its own fields from there.
        val createBulletChat = reader.readObject(Viewer.RESPONSE_FIELDS[1]) { reader ->
          CreateBulletChat(reader)
        }

        return Viewer(
          __typename = __typename!!,
          createBulletChat = createBulletChat!!
        )
      }
    }
  }

  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
    }

    companion object {
      /**
       * The single field is named "Viewer" with a capital V, matching the selection in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Viewer", "Viewer", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val viewer = reader.readObject(Data.RESPONSE_FIELDS[0]) { reader ->
          Viewer(reader)
        }

        return Data(
          viewer = viewer!!
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d2292096f4e35055d93e5455d01f27b08e0e073ad459c3bd4fd4c8eb725a90c7"

    /**
     * Minified once when the companion loads; the escaped \$ keeps $content as a GraphQL variable
     * rather than a Kotlin template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation chatGroupCreateBulletChat(\$content: String!) {\n"+
		"  Viewer {\n"+
		"    __typename\n"+
		"    createBulletChat(content: \$content) {\n"+
		"      __typename\n"+
		"      content\n"+
		"    }\n"+
		"  }\n"+
		"}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "chatGroupCreateBulletChat"
    }
  }
}
