/*
 * Fetches the list of chat turntable game options, a query with no variables, and maps each entry
 * to a typed object. Apollo's OperationRequestBodyComposer builds the request from QUERY_DOCUMENT,
 * OPERATION_ID and the empty variable set. On the response side, `responseFieldMapper` calls
 * Data.fromReader, which reads the list and builds each item with
 * ChatTurntableGameOption.fromReader. The marshallers write the same structure back in the same
 * field order.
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
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

class TurntableGameOptionsQuery : GraphqlQuery<TurntableGameOptionsQuery.Data, TurntableGameOptionsQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no variables, so the library's shared empty set is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data.fromReader(responseReader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
  operation = this,
  autoPersistQueries = autoPersistQueries,
  withQueryDocument = withQueryDocument,
  scalarTypeAdapters = scalarTypeAdapters
  )

data class Data(val chatTurntableGameOptions: List<ChatTurntableGameOption>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(FIELDS[0], chatTurntableGameOptions) { value, listItemWriter ->
        if (value != null) {
          for (item in value) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }

    companion object {
	    private val  FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forList("chatTurntableGameOptions", "chatTurntableGameOptions", null, false, null)
      )

	    /**
	     * Both `!!` checks mean that a null list, or any null element such as a failed item,
	     * throws NullPointerException, so Data never holds nulls.
	     */
	    fun fromReader(responseReader: ResponseReader): Data =
        Data(
	    responseReader.readList<ChatTurntableGameOption>(FIELDS[0]) { listItemReader ->
            listItemReader.readObject<ChatTurntableGameOption>
                { itemReader ->
                     ChatTurntableGameOption.fromReader(itemReader)
                }
        }!!.map { it!! }
            )
    }
}

/**
 * One option as selected in QUERY_DOCUMENT; every field is non-optional.
 */
data class ChatTurntableGameOption(
    val __typename: String,
    val coin: Int,
    val id: String,
    val name: String
) {
        fun marshaller() = ResponseFieldMarshaller {
                writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeInt(FIELDS[1], coin)
            // `id` is the ID custom scalar, so writeCustom needs the CustomTypeField cast of its
            // entry.
            writer.writeCustom(FIELDS[2] as  ResponseField.CustomTypeField, id)
            writer.writeString(FIELDS[3], name)
        }
    companion object {
	    /**
	     * The marshaller and fromReader both index into this array, so reordering entries must be
	     * mirrored in both.
	     */
	    private val  FIELDS : Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename","__typename", null, false, null),
        ResponseField.forInt("coin", "coin", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
        ResponseField.forString("name", "name", null, false, null)
      )

	    fun fromReader(responseReader: ResponseReader): ChatTurntableGameOption =
            ChatTurntableGameOption(
	    responseReader.readString(FIELDS[0])!!,
	    responseReader.readInt(FIELDS[1])!!,
	    responseReader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
	    responseReader.readString(FIELDS[3])!!
        )
    }
}

companion object {
	/**
	 * trimMargin strips everything up to and including each `|`, so the source indentation does
	 * not reach the document before it is minified.
	 */
	private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
    """
    |query TurntableGameOptions {
      |  chatTurntableGameOptions {
        |    __typename
        |    coin
        |    id
        |    name
        |  }
        |}
      """.trimMargin()
    )

  /**
   * Identifies this document to the server when only the id is sent.
   */
  const val OPERATION_ID : String = "7e5bd2200ac350f073a9c9c179968ab54b3c42ace20a72af6a01752fcf75eec3"

	/**
	 * The returned name matches the query name declared in QUERY_DOCUMENT.
	 */
	val OPERATION_NAME : OperationName = object : OperationName {
    override fun name(): String = "TurntableGameOptions"
  }
  }
}
