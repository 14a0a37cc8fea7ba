/*
 * Defines a GraphQL query that takes a required date string and an optional isGetThisWeek flag,
 * and reads back a non-null list of sign-in records. The instance hands its document, fixed id and
 * variables to Apollo's request body composer. SignInRecordQueryResponseMapper parses the reply
 * through Data.invoke, which calls SignInRecord.invoke for each list element. Each record carries
 * a creation time, id, reward type, coin amount and an optional animation string, and the
 * marshallers write these back in RESPONSE_FIELDS order.
 */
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
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.RewardType

data class SignInRecordQuery(
  val date: String,
  val isGetThisWeek: Input<Boolean>
) : GraphqlQuery<SignInRecordQuery.Data, SignInRecordQuery.Data, Operation.Variables> {
  /**
   * Kept outside the primary constructor, so data-class equality ignores it, and it is transient
   * for Java serialization. It reads date and isGetThisWeek from this instance on demand.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("date", date)
      // An undefined Input leaves the key out of the request entirely, while a defined one is
      // written even when its value is null. For example, Input.absent() sends only date, and a
      // defined true sends both keys.
      if (isGetThisWeek.defined) {
        writer.writeBoolean("isGetThisWeek", isGetThisWeek.value)
      }
    }

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("date", date)
      // Mirrors the marshaller, so the value map and the written variables agree on which keys
      // exist.
      if (isGetThisWeek.defined) {
        put("isGetThisWeek", isGetThisWeek.value)
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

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

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = SignInRecordQueryResponseMapper()

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun operationId(): String =
      "7787b553ea8aa37142af39dbdb5826802d58fa8455ed45ca4e52c22335c51045"

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the response data and the result type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val signInRecord: List<SignInRecord>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], signInRecord) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.createMarshaller()) }
      }
    }

    companion object {
      /**
       * Both arguments are bound to variables with the same names as those declared in the
       * document.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("signInRecord", "signInRecord", mapOf<String, Any>(
          "date" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "date"
          ),
          "isGetThisWeek" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "isGetThisWeek"
          )
        ), false, null)
      )

      /**
       * The list and each element must be non-null, because !! on the list and it!! on each
       * element throw NullPointerException. A reply such as [record, null] therefore fails instead
       * of dropping the null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val signInRecord = reader.readList<SignInRecord>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<SignInRecord> { reader ->
            SignInRecord(reader)
          }
        }!!.map { it!! }
        return Data(signInRecord)
      }
    }
  }

  data class SignInRecord(
    val __typename: String,
    val createdAt: Any,
    val id: String,
    val rewardType: RewardType,
    val gotCoin: Int,
    val giftAnimation: String?
  ) {
    /**
     * Writes fields in the same index order that invoke reads them.
     */
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // createdAt goes back out through the DATETIME custom scalar, as whatever type the adapter
      // produced when it was read.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, createdAt)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
      // Writes the enum's raw string, the inverse of RewardType.fromValue in invoke.
      writer.writeString(RESPONSE_FIELDS[3], rewardType.rawValue)
      writer.writeInt(RESPONSE_FIELDS[4], gotCoin)
      // giftAnimation may be null; it is the only field declared nullable in RESPONSE_FIELDS.
      writer.writeString(RESPONSE_FIELDS[5], giftAnimation)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false,
            CustomScalarType.DATETIME, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
        ResponseField.forEnum("rewardType", "rewardType", null, false, null),
        ResponseField.forInt("gotCoin", "gotCoin", null, false, null),
        ResponseField.forString("giftAnimation", "giftAnimation", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SignInRecord {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Read as Any, so its concrete type depends on the adapter supplied for DATETIME in
        // ScalarTypeAdapters.
        val createdAt = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)!!
        // The enum arrives as a raw string, and RewardType.fromValue turns it into a value.
        val rewardType = RewardType.fromValue(reader.readString(RESPONSE_FIELDS[3])!!)
        val gotCoin = reader.readInt(RESPONSE_FIELDS[4])!!
        // No !! here: giftAnimation is the one optional field, so a null passes through to the
        // record.
        val giftAnimation = reader.readString(RESPONSE_FIELDS[5])
        return SignInRecord(__typename, createdAt, id, rewardType, gotCoin, giftAnimation)
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SignInRecordQuery"
    }

    /**
     * $isGetThisWeek is declared without !, matching the Input wrapper that may be left undefined,
     * while $date: String! matches the plain String property.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SignInRecordQuery(${'$'}date: String!, ${'$'}isGetThisWeek: Boolean) {
        |  signInRecord(date: ${'$'}date, isGetThisWeek: ${'$'}isGetThisWeek) {
        |    __typename
        |    createdAt
        |    id
        |    rewardType
        |    gotCoin
        |    giftAnimation
        |  }
        |}
        """.trimMargin())
  }
}
