/*
 * Runs a sign-in mutation that takes no variables and parses the reward details it returns, using
 * Apollo's GraphQL runtime. A reply is parsed by `Data.invoke`, which hands the nested object to
 * `ToSignIn.invoke`; that method reads seven fields in a fixed order. `ToSignIn.marshaller` writes
 * the same fields back by the same indices into one shared `fields` array, so that array, `invoke`
 * and `marshaller` must keep matching positions. The class holds no state, so every instance
 * builds the same request.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.`internal`.OperationRequestBodyComposer
import com.apollographql.apollo.api.`internal`.QueryDocumentMinifier
import com.apollographql.apollo.api.`internal`.ResponseFieldMapper
import com.apollographql.apollo.api.`internal`.ResponseFieldMarshaller
import com.apollographql.apollo.api.`internal`.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.RewardType
import okio.ByteString

/**
 * `equals` is not overridden and there are no constructor arguments, so two instances are equal
 * only if they are the same object.
 */
class ToSignInMutation : GraphqlMutation<ToSignInMutation.Data, ToSignInMutation.Data, Operation.Variables> {
  override fun name(): OperationName = ToSignInMutation.operation

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<ToSignInMutation.Data> =
      ResponseFieldMapper.invoke { responseReader ->
    ToSignInMutation.Data.invoke(responseReader)
  }

  override fun wrapData(`data`: ToSignInMutation.Data?): ToSignInMutation.Data? = data

  override fun queryDocument(): String = ToSignInMutation.document

  /**
   * The document declares no variables, so the library's shared empty variables are returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun operationId(): String =
      "6ced06801a6469292c5bdda5eaea8f0d8495c5755440a66a80b8016c0c2a233e"

  /**
   * `createdAt` is typed `Any` because it comes from the DATETIME custom scalar, so its runtime
   * type depends on the adapter registered for that scalar.
   */
  data class ToSignIn(
    val __typename: String,
    val continuityDays: Int,
    val createdAt: Any,
    val currentTotalCoin: Int,
    val nextEstimateCoin: Int,
    val rewardType: RewardType,
    val giftAnimation: String?
  ) {
    /**
     * `rewardType` is written as its `rawValue` string, the inverse of `fromValue` in `invoke`.
     * `giftAnimation` may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], this@ToSignIn.__typename)
      writer.writeInt(fields[1], this@ToSignIn.continuityDays)
      // The cast is needed because the array is typed `ResponseField`; index 2 was built with
      // `forCustomType`, so the cast holds.
      writer.writeCustom(fields[2] as ResponseField.CustomTypeField, this@ToSignIn.createdAt)
      writer.writeInt(fields[3], this@ToSignIn.currentTotalCoin)
      writer.writeInt(fields[4], this@ToSignIn.nextEstimateCoin)
      writer.writeString(fields[5], this@ToSignIn.rewardType.rawValue)
      writer.writeString(fields[6], this@ToSignIn.giftAnimation)
    }

    companion object {
      /**
       * Only `giftAnimation` is declared nullable (`true`). Every other field is required, and
       * `invoke` enforces this with `!!`.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("continuityDays", "continuityDays", null, false, null),
          ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomScalarType.DATETIME, null),
          ResponseField.forInt("currentTotalCoin", "currentTotalCoin", null, false, null),
          ResponseField.forInt("nextEstimateCoin", "nextEstimateCoin", null, false, null),
          ResponseField.forEnum("rewardType", "rewardType", null, false, null),
          ResponseField.forString("giftAnimation", "giftAnimation", null, true, null)
      )

      /**
       * A null in any required field fails fast. For example, if `continuityDays` is missing,
       * `readInt` returns null and `!!` throws, so no `ToSignIn` is built.
       */
      operator fun invoke(reader: ResponseReader): ToSignInMutation.ToSignIn {
        val __typename = reader.readString(fields[0])!!
        val continuityDays = reader.readInt(fields[1])!!
        val createdAt = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!
        val currentTotalCoin = reader.readInt(fields[3])!!
        val nextEstimateCoin = reader.readInt(fields[4])!!
        // The value is read as a plain string and converted by RewardType.fromValue below, not
        // read as an enum directly.
        val rewardType = reader.readString(fields[5])!!
        // There is no `!!` here, so a null gift animation is kept as null.
        val giftAnimation = reader.readString(fields[6])
        return ToSignInMutation.ToSignIn(__typename, continuityDays, createdAt, currentTotalCoin,
            nextEstimateCoin, RewardType.fromValue(rewardType), giftAnimation)
      }
    }
  }

  data class Data(
    val toSignIn: ToSignIn
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(fields[0], this@Data.toSignIn.marshaller())
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forObject("toSignIn", "toSignIn", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ToSignInMutation.Data {
        // The `!!` matches the non-null `forObject` declaration, so a reply without `toSignIn`
        // throws instead of building `Data`.
        val toSignIn = reader.readObject(fields[0]) { reader2 -> ToSignInMutation.ToSignIn.invoke(reader2) }!!
        return ToSignInMutation.Data(toSignIn)
      }
    }
  }

  companion object {
    /**
     * Minified once and returned by `queryDocument()` for every instance. It declares no
     * variables, which matches `EMPTY_VARIABLES`.
     */
    private val document: String = QueryDocumentMinifier.minify(
        "mutation toSignInMutation {\n  toSignIn {\n    __typename\n    continuityDays\n    createdAt\n    currentTotalCoin\n    nextEstimateCoin\n    rewardType\n    giftAnimation\n  }\n}"
    )

    private val operation: OperationName = object : OperationName {
      override fun name(): String = "toSignInMutation"
    }
  }
}
