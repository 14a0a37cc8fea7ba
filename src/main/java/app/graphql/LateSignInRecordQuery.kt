/*
 * Runs a query with no variables that fetches the signInRecord list with isGetLately fixed to
 * true, and turns each element into a SignInRecord holding streak days, creation time, coin
 * figures, reward type and an optional gift animation. The outer class gives Apollo its name,
 * document and empty variables. responseFieldMapper passes the reader to Data.map, which reads the
 * list and calls SignInRecord.map once per element. The marshallers walk the same FIELDS arrays to
 * write the objects back, so the index order in each FIELDS array, map and marshaller must agree.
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
import com.valdelor.apollo.type.RewardType
import okio.ByteString

class LateSignInRecordQuery : GraphqlQuery<LateSignInRecordQuery.Data, LateSignInRecordQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = "3fe2a2be3b1e59bef28ad68afc0515160e05b1cebbd83dd9ddad093c2831a67b"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Uses Apollo's shared empty variables because the only argument, isGetLately, is written as a
   * literal in both the document and Data.FIELDS.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  override fun composeRequestBody(
    skipDeprecatedFields: Boolean,
    withoutDeprecatedFields: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, skipDeprecatedFields, withoutDeprecatedFields,
        scalarTypeAdapters)
  }

  /**
   * Data is both the raw and the exposed type, so it is returned as-is, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  class Data(
    val signInRecord: List<SignInRecord>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Each list element is written as a nested object through its own marshaller; with ?.forEach
      // a null list writes no items.
      return ResponseFieldMarshaller { writer ->
        writer.writeList(FIELDS[0], signInRecord) { value, listItemWriter ->
          value?.forEach { it -> listItemWriter.writeObject(it.marshaller()) }
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return this.signInRecord == other.signInRecord
    }

    override fun hashCode(): Int = this.signInRecord.hashCode()

    override fun toString(): String = "Data(signInRecord=$signInRecord)"

    companion object {
      /**
       * The argument is stored as the string "true" with no variable reference, so it is the same
       * on every call and matches the literal in QUERY_DOCUMENT.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("signInRecord", "signInRecord",
              mapOf<String, Any>("isGetLately" to "true"), false, null)
      )
      fun map(reader: ResponseReader): Data {
        // Each list item is read as an object and mapped by SignInRecord.map; an empty response
        // list gives an empty signInRecord.
        val signInRecord = reader.readList<SignInRecord>(FIELDS[0]) { reader ->
          reader.readObject<SignInRecord> { reader ->
              SignInRecord.map(reader) }
        }
        // Neither the list nor its elements are nullable in the Kotlin type, so !! throws
        // NullPointerException if the list is absent or any element came back null.
        return Data(
          signInRecord = signInRecord!!.map { it!! }
        )
      }
    }
  }

  /**
   * Only giftAnimation is nullable; every other property matches a FIELDS entry declared
   * non-optional.
   */
  class SignInRecord(
    val __typename: String,
    val continuityDays: Int,
    val createdAt: Any,
    val currentTotalCoin: Int,
    val nextEstimateCoin: Int,
    val rewardType: RewardType,
    val giftAnimation: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@SignInRecord.__typename)
        writer.writeInt(FIELDS[1], this@SignInRecord.continuityDays)
        // createdAt is typed Any and written through the DATETIME custom scalar, so its runtime
        // class is whatever readCustomType returned in map.
        writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, this@SignInRecord.createdAt)
        writer.writeInt(FIELDS[3], this@SignInRecord.currentTotalCoin)
        writer.writeInt(FIELDS[4], this@SignInRecord.nextEstimateCoin)
        // The enum goes out as its rawValue string, mirroring the RewardType.fromValue conversion
        // in map.
        writer.writeString(FIELDS[5], this@SignInRecord.rewardType.rawValue)
        // Passed as is, so a null giftAnimation is written as null for this optional field.
        writer.writeString(FIELDS[6], this@SignInRecord.giftAnimation)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SignInRecord) return false
      if (this.__typename != other.__typename) return false
      if (this.continuityDays != other.continuityDays) return false
      if (this.createdAt != other.createdAt) return false
      if (this.currentTotalCoin != other.currentTotalCoin) return false
      if (this.nextEstimateCoin != other.nextEstimateCoin) return false
      if (this.rewardType != other.rewardType) return false
      if (this.giftAnimation != other.giftAnimation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.continuityDays
      result = 31 * result + this.createdAt.hashCode()
      result = 31 * result + this.currentTotalCoin
      result = 31 * result + this.nextEstimateCoin
      result = 31 * result + this.rewardType.hashCode()
      // A null giftAnimation adds 0; e.g. a result of 2 before this step with no animation gives
      // 31 * 2 + 0 = 62.
      result = 31 * result + (this.giftAnimation?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "SignInRecord(__typename=$__typename, continuityDays=$continuityDays, createdAt=$createdAt, currentTotalCoin=$currentTotalCoin, nextEstimateCoin=$nextEstimateCoin, rewardType=$rewardType, giftAnimation=$giftAnimation)"

    companion object {
      /**
       * rewardType is declared with forEnum yet read with readString and converted in map; the
       * true flag on giftAnimation is what makes only that field optional.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("continuityDays", "continuityDays", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false,
              CustomScalarType.DATETIME, null),
          ResponseField.forInt("currentTotalCoin", "currentTotalCoin", null, false, null),
          ResponseField.forInt("nextEstimateCoin", "nextEstimateCoin", null, false, null),
          ResponseField.forEnum("rewardType", "rewardType", null, false, null),
          ResponseField.forString("giftAnimation", "giftAnimation", null, true, null)
      )
      fun map(reader: ResponseReader): SignInRecord {
        val __typename = reader.readString(FIELDS[0])!!
        val continuityDays = reader.readInt(FIELDS[1])!!
        // The cast holds because FIELDS[2] is built with forCustomType; !! rejects a null
        // timestamp.
        val createdAt = reader.readCustomType<Any>(FIELDS[2] as ResponseField.CustomTypeField)!!
        val currentTotalCoin = reader.readInt(FIELDS[3])!!
        val nextEstimateCoin = reader.readInt(FIELDS[4])!!
        // !! makes a null rewardType fail before RewardType.fromValue converts the raw string.
        val rewardType = RewardType.fromValue(reader.readString(FIELDS[5])!!)
        // No !! here, so a missing giftAnimation becomes null.
        val giftAnimation = reader.readString(FIELDS[6])
        return SignInRecord(
          __typename = __typename,
          continuityDays = continuityDays,
          createdAt = createdAt,
          currentTotalCoin = currentTotalCoin,
          nextEstimateCoin = nextEstimateCoin,
          rewardType = rewardType,
          giftAnimation = giftAnimation
        )
      }
    }
  }

  companion object {
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LateSignInRecordQuery"
    }

    /**
     * trimMargin and minify run once at companion initialization; the isGetLately literal here
     * matches the argument map in Data.FIELDS.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query LateSignInRecordQuery {
        |  signInRecord(isGetLately: true) {
        |    __typename
        |    continuityDays
        |    createdAt
        |    currentTotalCoin
        |    nextEstimateCoin
        |    rewardType
        |    giftAnimation
        |  }
        |}
        """.trimMargin())
  }
}
