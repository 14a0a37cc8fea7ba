/*
 * Describes a parameterless GraphQL query that fetches the list of recharge options together with
 * the viewer's locked coin count, and maps the response to typed objects. responseFieldMapper
 * passes the reader to Data.invoke, which first reads the nullable recharges list, building one
 * Recharge per element, and then reads the required getViewerLockedCoin integer. Each Recharge
 * reads six fields in the order of its RESPONSE_FIELDS array, and its marshaller writes them back
 * in that same order. composeRequestBody sends the minified query text and OPERATION_ID through
 * the library composer.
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
import com.valdelor.apollo.type.CustomType
import okio.ByteString

class RechargeInfoQuery : GraphqlQuery<RechargeInfoQuery.Data, RechargeInfoQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { RechargeInfoQuery.Data.invoke(it) }

  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    withQueryDocument: Boolean,
    withAutoPersistQueries: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, withQueryDocument, withAutoPersistQueries,
      scalarTypeAdapters)

  companion object {
    // Identifier kept apart from QUERY_DOCUMENT, so changing the query text leaves it unchanged.
    const val OPERATION_ID: String =
        "7d4c14d9aff3febd816b937603fd6c7e167e1ac55e6d38937f566be7023ad053"

    // Requests two root fields, and every field read by the parsers below must appear in this
    // selection.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query RechargeInfoQuery {\n  recharges {\n    __typename\n    coin\n    extraCoin\n    id\n    order\n    price\n  }\n  getViewerLockedCoin\n}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RechargeInfoQuery"
    }
  }

  /**
   * recharges may be null, while getViewerLockedCoin always holds a value once parsing succeeds.
   */
  data class Data(
    val recharges: List<Recharge>?,
    val getViewerLockedCoin: Int
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller {
          // The ?. on value means a null recharges list writes no items.
          it.writeList(RESPONSE_FIELDS[0],
              recharges) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
          }
          it.writeInt(RESPONSE_FIELDS[1], getViewerLockedCoin)
        }

    companion object {
      operator fun invoke(reader: ResponseReader): RechargeInfoQuery.Data {
        // A missing list stays null through ?., but a null element inside a present list still
        // throws at it!!: null gives recharges = null, [] gives an empty list, and [null] throws.
        val recharges = reader.readList<RechargeInfoQuery.Recharge>(RESPONSE_FIELDS[0]) {
            listItemReader ->
          listItemReader.readObject<RechargeInfoQuery.Recharge> { RechargeInfoQuery.Recharge.invoke(it) }
        }?.map { it!! }
        // The locked coin count is required, and a null here throws after the list has already
        // been parsed.
        val getViewerLockedCoin = reader.readInt(RESPONSE_FIELDS[1])!!
        return RechargeInfoQuery.Data(
            recharges = recharges,
            getViewerLockedCoin = getViewerLockedCoin
        )
      }

      /**
       * Index 0 is nullable (true) and index 1 non-nullable (false), matching the ?. and !! in
       * invoke.
       */
      val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
          ResponseField.forList("recharges", "recharges", null, true,
              null),
          ResponseField.forInt("getViewerLockedCoin", "getViewerLockedCoin",
              null, false, null))
    }
  }

  /**
   * One purchasable option; extraCoin is its only nullable field.
   */
  class Recharge(
    val __typename: String,
    val coin: Int,
    val extraCoin: Int?,
    val id: String,
    val order: Int,
    val price: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], coin)
        // writeInt takes the nullable extraCoin, so a missing bonus is written as null.
        writer.writeInt(RESPONSE_FIELDS[2], extraCoin)
        // id is declared as the custom ID scalar, so the field must be cast to CustomTypeField for
        // the writer to accept it.
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
            id)
        writer.writeInt(RESPONSE_FIELDS[4], order)
        writer.writeDouble(RESPONSE_FIELDS[5], price)
      }

    /**
     * Compares all six fields; price uses compareTo, so NaN equals NaN and 0.0 differs from -0.0,
     * consistent with Double.hashCode below.
     */
    override fun equals(other: Any?): Boolean {
          if (this === other) {
            return true
          }
          if (other !is RechargeInfoQuery.Recharge) {
            return false
          }
          if (__typename != other.__typename) {
            return false
          }
          if (coin != other.coin) {
            return false
          }
          if (extraCoin != other.extraCoin) {
            return false
          }
          if (id != other.id) {
            return false
          }
          if (order != other.order) {
            return false
          }
          if (price.compareTo(other.price) != 0) {
            return false
          }
          return true
        }

    /**
     * Folds the fields in the same order as equals with multiplier 31; a null extraCoin
     * contributes 0.
     */
    override fun hashCode(): Int {
          var h: Int = __typename.hashCode()
          h = h * 31 + coin.hashCode()
          h = h * 31 + (extraCoin?.hashCode() ?: 0)
          h = h * 31 + id.hashCode()
          h = h * 31 + order.hashCode()
          h = h * 31 + price.hashCode()
          return h
        }

    override fun toString():String =
    "Recharge(__typename=$__typename, coin=$coin, extraCoin=$extraCoin," +
        " id=$id, order=$order, price=$price)"

    companion object {
          /**
           * Reads fields by array index; every field except extraCoin is unwrapped with !!, so a
           * null coin, id, order, price or __typename throws and fails the whole response.
           */
          operator fun invoke(reader: ResponseReader): Recharge {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val coin = reader.readInt(RESPONSE_FIELDS[1])!!
            val extraCoin = reader.readInt(RESPONSE_FIELDS[2])
            // The ID scalar is decoded through its custom type adapter as a String.
            val id = reader.readCustomType<String>(
                RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
            val order = reader.readInt(RESPONSE_FIELDS[4])!!
            val price = reader.readDouble(RESPONSE_FIELDS[5])!!
            return Recharge(
                __typename = __typename, coin = coin, extraCoin = extraCoin,
                id = id, order = order, price = price)
          }

          /**
           * The order of entries fixes the indices used by invoke and marshaller, and inserting
           * one shifts every index after it.
           */
          val RESPONSE_FIELDS:Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false,
                  null),
              ResponseField.forInt("coin", "coin", null, false, null),
              ResponseField.forInt("extraCoin", "extraCoin", null, true,
                  null),
              ResponseField.forCustomType("id", "id", null, false,
                  CustomType.ID, null),
              ResponseField.forInt("order", "order", null, false, null),
              ResponseField.forDouble("price", "price", null, false, null)
              )
        }
  }
}
