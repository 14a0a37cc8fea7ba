package app.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.WalletFlowType
import com.valdelor.apollo.type.WealthHistoryWhereInput
import com.valdelor.apollo.type.WealthHistoryWhereUniqueInput
import okio.ByteString

/**
 * Each of the three inputs defaults to Input.absent(), and an absent input is left out of both the
 * variables map and the request JSON. The document declares skip with a default of 0, so an absent
 * skip stands for that value in the query text.
 */
data class AccountDetailQuery(
    val cursor: Input<WealthHistoryWhereUniqueInput> = Input.absent(),
    val skip: Input<Int> = Input.absent(),
    val where: Input<WealthHistoryWhereInput> = Input.absent()
) : GraphqlQuery<AccountDetailQuery.Data, AccountDetailQuery.Data, Operation.Variables> {

  /**
   * This fixed identifier is returned unchanged on every call. It is paired with the query text
   * held in document, so editing one without the other leaves them describing different
   * operations.
   */
  override fun operationId(): String =
      
      "f5706d098fa60e2876cee83422258195f630c522745528ef59b0d1acf3b8a0de"

  /**
   * Returns the minified text from the companion, which is built once and shared by every
   * instance.
   */
  override fun queryDocument(): String = document

  /**
   * The parsed Data is passed through unchanged, so the wrapped type and the parsed type are the
   * same.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Parsing starts here: the root reader goes to Data.map, which reads viewer through Viewer.map,
   * and that reads each list entry through WealthHistory.map.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data.map(it)
    }

  /**
   * Returns the one variables object created with the instance. Its map and marshaller read the
   * cursor, skip and where properties each time they are called.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands this operation to OperationRequestBodyComposer so it can read the name, variables,
   * document and id. The two flags decide whether the query text and persisted-query data go into
   * the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys appear only for defined inputs. With skip defined as 5 and the others absent, the
    // result is {"skip": 5}. A defined input that holds null still adds its key with a null value.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (cursor.defined) {
        result["cursor"] = cursor.value
      }
      if (skip.defined) {
        result["skip"] = skip.value
      }
      if (where.defined) {
        result["where"] = where.value
      }
      return result
    }

    // Writes the same defined inputs as JSON: object inputs write themselves through their own
    // marshaller, and skip is written as an int.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
          if (cursor.defined) {
            writer.writeObject("cursor", cursor.value?.marshaller())
          }
          if (skip.defined) {
            writer.writeInt("skip", skip.value)
          }
          if (where.defined) {
            writer.writeObject("where", where.value?.marshaller())
          }
        }
  }

  /**
   * This is the root of the response. viewer is non-nullable, so a missing viewer fails at the !!
   * in map.
   */
  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], viewer.createMarshaller())
      }

    companion object {
      /**
       * Both the marshaller and map address fields by their position in this array, so the order
       * of the entries matters.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      fun map(reader: ResponseReader): Data = Data(viewer = 
        reader.readObject<Viewer>(FIELDS[0]) { reader ->
	  Viewer.map(reader)
	}!!)
    }

    /**
     * Equality depends only on viewer, so two Data values parsed from identical responses compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (viewer != other.viewer) {
        return false
      }

      return true
    }
  }

  data class Viewer(
    val __typename: String,
    val wealthHistories: List<WealthHistory>
  ) {
    /**
     * Writes __typename and then the list, and each entry writes itself through its own
     * createMarshaller.
     */
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeList(FIELDS[1], wealthHistories) { list, listItemWriter ->
          list?.forEach { item ->
            listItemWriter.writeObject(item?.createMarshaller())
          }
        }
      }

    companion object {
      /**
       * The arguments of kind Variable point at the operation's cursor, skip and where, which are
       * looked up when the field is read or written. orderBy is a fixed literal that matches the
       * document: updatedAt descending, newest first.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("wealthHistories", "wealthHistories", mapOf<String, Any>(
            "cursor" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "cursor"
              ),
            "skip" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "skip"
              ),
            "where" to mapOf<String, Any>(
                "kind" to "Variable",
              "variableName" to "where"
              ),
            "orderBy" to listOf<Any>(
                mapOf<String, Any>(
                    "updatedAt" to "desc"
                  )
                )
          ), false, null)
      )

      /**
       * Both the list and every element in it are forced non-null, so a null list or a null entry
       * throws instead of being skipped.
       */
      fun map(reader: ResponseReader): Viewer = Viewer(__typename = reader.readString(FIELDS[0])!!,
          wealthHistories = reader.readList<WealthHistory>(FIELDS[1]) { reader ->
	  reader.readObject<WealthHistory> { reader ->
	    WealthHistory.map(reader)
	  }
	}!!.map { it!! })
    }
  }

  /**
   * Holds one history row. id and userId are ID scalars typed as String. createdAt and updatedAt
   * are DATETIME scalars typed as Any, so their runtime type depends on the adapter registered for
   * that scalar.
   */
  data class WealthHistory(
    val __typename: String,
    val id: String,
    val coin: Int,
    val createdAt: Any,
    val fixed: Double,
    val message: String,
    val messageParamsJsonStr: String?,
    val status: ApprovalStatus,
    val totalAmount: Double,
    val type: WalletFlowType,
    val updatedAt: Any,
    val userId: String
  ) {
    /**
     * Writes the fields in FIELDS order from index 0 to 11, and writes status and type as their
     * rawValue strings.
     */
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeInt(FIELDS[2], coin)
        writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, createdAt)
        writer.writeDouble(FIELDS[4], fixed)
        writer.writeString(FIELDS[5], message)
        writer.writeString(FIELDS[6], messageParamsJsonStr)
        writer.writeString(FIELDS[7], status.rawValue)
        writer.writeDouble(FIELDS[8], totalAmount)
        writer.writeString(FIELDS[9], type.rawValue)
        writer.writeCustom(FIELDS[10] as ResponseField.CustomTypeField, updatedAt)
        writer.writeCustom(FIELDS[11] as ResponseField.CustomTypeField, userId)
      }

    companion object {
      /**
       * Only entry 6, messageParamsJsonStr, is declared optional; every other entry is required,
       * which matches the nullability of the properties.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
           CustomScalarType.ID, null),
        ResponseField.forInt("coin", "coin", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false,
           CustomScalarType.DATETIME, null),
        ResponseField.forDouble("fixed", "fixed", null, false, null),
        ResponseField.forString("message", "message", null, false, null),
        ResponseField.forString("messageParamsJsonStr", "messageParamsJsonStr", null,
            true, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forDouble("totalAmount", "totalAmount", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forCustomType("updatedAt", "updatedAt", null, false,
           CustomScalarType.DATETIME, null),
        ResponseField.forCustomType("userId", "userId", null, false,
           CustomScalarType.ID, null)
      )

      /**
       * Every required value is forced with !!, so a null from the server throws. status is
       * rebuilt with ApprovalStatus.fromRawValue and type with WalletFlowType.fromValue from their
       * raw strings.
       */
      fun map(reader: ResponseReader): WealthHistory =
          WealthHistory(__typename = reader.readString(FIELDS[0])!!, id =
          reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
          coin = reader.readInt(FIELDS[2])!!, createdAt =
          reader.readCustomType<Any>(FIELDS[3] as ResponseField.CustomTypeField)!!, fixed =
          reader.readDouble(FIELDS[4])!!, message = reader.readString(FIELDS[5])!!,
          messageParamsJsonStr = reader.readString(FIELDS[6]), status =
          ApprovalStatus.fromRawValue(reader.readString(FIELDS[7])!!), totalAmount =
          reader.readDouble(FIELDS[8])!!, type =
          WalletFlowType.fromValue(reader.readString(FIELDS[9])!!), updatedAt =
          reader.readCustomType<Any>(FIELDS[10] as ResponseField.CustomTypeField)!!, userId =
          reader.readCustomType<String>(FIELDS[11] as ResponseField.CustomTypeField)!!)
    }
  }

  companion object {
    /**
     * name() returns this object, and its string matches the operation name in the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AccountDetailQuery"
    }

    /**
     * The text is minified once when the companion is first initialized. trimMargin strips the
     * leading '|' markers, and ${'$'} yields the literal dollar sign that GraphQL variables need.
     * The selected fields must stay in line with the FIELDS arrays of Viewer and WealthHistory.
     */
    private val document: String = QueryDocumentMinifier.minify(
        """
        |query AccountDetailQuery(${'$'}cursor: WealthHistoryWhereUniqueInput, ${'$'}skip: Int = 0, ${'$'}where: WealthHistoryWhereInput) {
        |  viewer {
        |    __typename
        |    wealthHistories(cursor: ${'$'}cursor, skip: ${'$'}skip, where: ${'$'}where, orderBy: [{updatedAt: desc}]) {
        |      __typename
        |      id
        |      coin
        |      createdAt
        |      fixed
        |      message
        |      messageParamsJsonStr
        |      status
        |      totalAmount
        |      type
        |      updatedAt
        |      userId
        |    }
        |  }
        |}
        """.trimMargin())
  }
}
