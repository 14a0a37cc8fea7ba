/*
 * Builds a GraphQL mutation that takes no variables and whose response is a chain of nested
 * objects: Viewer, then setLastAwayWorldChannelTime, then an optional worldChannelExtend holding
 * an optional lastAwayTime string. Parsing starts in ChatGroupLiveTimeResponseReader, which calls
 * Data(reader). Each level then reads its own fields and passes a reader object to readObject for
 * the level below. Serializing runs the same chain through marshaller(), writing each field at the
 * same RESPONSE_FIELDS index that was used to read it. The query document, operation id and name
 * are companion constants shared by every instance.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString


class ChatGroupLiveTimeMutation : GraphqlMutation<ChatGroupLiveTimeMutation.Data, ChatGroupLiveTimeMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parsed Data is returned unchanged, so the wrapped type and the parsed type are the same,
   * and a null input stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The document declares no variables, so the request always carries Apollo's empty variables
   * set.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ChatGroupLiveTimeResponseReader()

  /**
   * Both flags are passed through unchanged, and Apollo's composer uses them to decide whether the
   * query text and the persisted-query details go into the body.
   */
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

  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    // Only the viewer field is written, and its own marshaller recurses through the nested levels.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
          }

    companion object {
      /**
       * The optional flag is false, which matches the !! in invoke below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Viewer", "Viewer", null, false, null)
          )

      /**
       * A null or missing Viewer fails here with a NullPointerException rather than producing a
       * partially filled Data.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
      viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0], DataViewerReader)!!
      )
    }
  }

  data class Viewer(
    val __typename: String,
    val setLastAwayWorldChannelTime: SetLastAwayWorldChannelTime
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], setLastAwayWorldChannelTime.marshaller())
          }

    companion object {
      /**
       * The indexes are positional, with 0 for __typename and 1 for the nested object, and both
       * the marshaller and invoke rely on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("setLastAwayWorldChannelTime", "setLastAwayWorldChannelTime", null, false,
            null)
          )

      operator fun invoke(reader: ResponseReader): Viewer = Viewer(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      setLastAwayWorldChannelTime = reader.readObject<SetLastAwayWorldChannelTime>(RESPONSE_FIELDS[1],
          SetLastAwayWorldChannelTimeReader)!!
      )
    }
  }

  data class SetLastAwayWorldChannelTime(
    val __typename: String,
    val worldChannelExtend: WorldChannelExtend?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // When worldChannelExtend is null, null is written for the object instead of calling a
            // marshaller.
            writer.writeObject(RESPONSE_FIELDS[1], worldChannelExtend?.marshaller())
          }

    companion object {
      /**
       * The second field is marked optional, so invoke reads it without !! and keeps a null
       * result.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("worldChannelExtend", "worldChannelExtend", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SetLastAwayWorldChannelTime =
          SetLastAwayWorldChannelTime(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      worldChannelExtend = reader.readObject<WorldChannelExtend>(RESPONSE_FIELDS[1],
          WorldChannelExtendReader)
      )
    }
  }

  data class WorldChannelExtend(
    val __typename: String,
    val lastAwayTime: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], lastAwayTime)
          }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("lastAwayTime", "lastAwayTime", null, true, null)
          )

      /**
       * Only __typename is required, and lastAwayTime stays null when the response omits it or
       * sends null.
       */
      operator fun invoke(reader: ResponseReader): WorldChannelExtend = WorldChannelExtend(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      lastAwayTime = reader.readString(RESPONSE_FIELDS[1])
      )
    }
  }

  companion object {
    /**
     * This value is returned by operationId() and is the same for every instance.
     */
    const val OPERATION_ID: String =
        "ee9cd31e9048eb9d0de82ce604c34f90d7ac622d6a9d4725b67626c33e7a8abb"

    /**
     * The document is minified once, when the companion object initializes. Its field names must
     * match the RESPONSE_FIELDS entries, because the readers look up values by those names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation chatGroupLiveTime {
        |  Viewer {
        |    __typename
        |    setLastAwayWorldChannelTime {
        |      __typename
        |      worldChannelExtend {
        |        __typename
        |        lastAwayTime
        |      }
        |    }
        |  }
        |}
        """.trimMargin("|")
        )

    /**
     * This name is returned by name() and equals the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "chatGroupLiveTime"
    }
  }
}
