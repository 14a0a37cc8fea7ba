/*
 * Fetches a single red bag by an optional id through Apollo's GraphQL runtime and turns the JSON
 * reply into typed objects. The `id` Input feeds the shared variables object, which writes the id
 * only when it is defined. `OperationRequestBodyComposer` builds the request body from this
 * operation's document, name and variables. Replies are parsed from the outside in: `Data.invoke`,
 * then `Redbag.invoke`, then `Fragments.invoke`, then `RedBagFragment.parse`. The marshallers walk
 * the same path to write the objects back.
 */
package app.graphql

import app.graphql.fragments.RedBagFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.`internal`.InputFieldMarshaller
import com.apollographql.apollo.api.`internal`.OperationRequestBodyComposer
import com.apollographql.apollo.api.`internal`.QueryDocumentMinifier
import com.apollographql.apollo.api.`internal`.ResponseFieldMapper
import com.apollographql.apollo.api.`internal`.ResponseFieldMarshaller
import com.apollographql.apollo.api.`internal`.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * With the default `Input.absent()` the `id` variable is left out of the request entirely, while
 * an Input that is defined but holds null is still written, as an explicit null.
 */
class RedbagOneQuery(
  val id: Input<String?> = Input.absent()
) : GraphqlQuery<RedbagOneQuery.Data, RedbagOneQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    // `id` is written through `CustomScalarType.ID`, so whatever scalar adapter is registered for
    // ID encodes it.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@RedbagOneQuery.id.defined) {
        writer.writeCustom("id", CustomScalarType.ID, this@RedbagOneQuery.id.value)
      }
    }

    // Uses the same `defined` check as the marshaller, so both views of the variables agree. When
    // `id` is absent this returns an empty map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
      if (this@RedbagOneQuery.id.defined) {
        it["id"] = this@RedbagOneQuery.id.value
      }
    }
  }

  /**
   * Every instance returns the same companion `OperationName`, whatever its `id`.
   */
  override fun name(): OperationName = RedbagOneQuery.operation

  /**
   * The flags and adapters are passed through unchanged, so the composer alone decides whether the
   * id, the document text or both go into the body.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<RedbagOneQuery.Data> =
      ResponseFieldMapper.invoke { responseReader ->
    RedbagOneQuery.Data.invoke(responseReader)
  }

  override fun wrapData(`data`: RedbagOneQuery.Data?): RedbagOneQuery.Data? = data

  override fun queryDocument(): String = RedbagOneQuery.document

  override fun variables(): Operation.Variables = variables

  /**
   * A fixed value that is the same for every instance, no matter which `id` is set.
   */
  override fun operationId(): String =
      "43c856851b8cd5ed31154f4d6ec8aa2edeadcc467aa034bc2aa18087fe2f978a"

  /**
   * Equality depends only on `id`, and so on `Input`'s own equality, which keeps `hashCode` below
   * consistent with it.
   */
  override fun equals(other: Any?): Boolean = if (this === other) {
    true
  } else if (other is RedbagOneQuery) {
    this.id == other.id
  } else {
    false
  }

  override fun hashCode(): Int = this.id.hashCode()

  override fun toString(): String = "RedbagOneQuery(id=$id)"

  /**
   * Holds the type name together with the fragment data that is read from the same level of the
   * reply.
   */
  data class Redbag(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(fields[0], this@Redbag.__typename)
      this@Redbag.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The `!!` makes a missing `__typename` throw instead of giving a partial object. The
       * fragments are then read from the same reader.
       */
      operator fun invoke(reader: ResponseReader): RedbagOneQuery.Redbag {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.invoke(reader)
        return RedbagOneQuery.Redbag(__typename, fragments)
      }
    }

    data class Fragments(
      val redBag: RedBagFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.redBag.marshaller())
      }

      companion object {
        private val fields: Array<ResponseField> =
            arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The `!!` makes a null fragment result throw, because `redBag` is non-nullable.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val redBag = reader.readFragment(fields[0]) { reader2 ->
            RedBagFragment.parse(reader2)
          }!!
          return Fragments(redBag)
        }
      }
    }
  }

  /**
   * `redbag` is nullable, so a reply with no matching red bag gives `Data(null)` rather than an
   * error.
   */
  data class Data(
    val redbag: Redbag?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RedbagOneQuery.Data.fields[0], this@Data.redbag?.marshaller())
    }

    companion object {
      /**
       * The argument map states `where: {id: $id}` as a reference to the `id` variable, matching
       * the document text below.
       */
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forObject("redbag", "redbag", mapOf<String, Any>("where" to mapOf<String, Any>("id" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to "id"))), true, null)
      )

      operator fun invoke(reader: ResponseReader): RedbagOneQuery.Data {
        val redbag = reader.readObject(fields[0]) { reader2 -> RedbagOneQuery.Redbag.invoke(reader2) }
        return RedbagOneQuery.Data(redbag)
      }
    }
  }

  companion object {
    /**
     * Minified once, when the companion is initialized, and shared by every instance.
     */
    private val document: String = QueryDocumentMinifier.minify(
        "query RedbagOne(${'$'}id: ID) {\n  redbag(where: {id: ${'$'}id}) {\n    __typename\n    ...RedBag\n  }\n}\nfragment RedBag on HongBaoUnion {\n  __typename\n  ...RedBagItem\n  ...PwdRedBagItem\n}\nfragment RedBagItem on HongBao {\n  __typename\n  allowType\n  coin\n  collections(orderBy: [{createdAt: desc}], take: 100) {\n    __typename\n    ...RedBagCollect\n  }\n  completed\n  createdAt\n  id\n  isRandom\n  message\n  publisher {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n  total\n  hasCollected\n}\nfragment PwdRedBagItem on PasswordHongbBao {\n  __typename\n  coin\n  collections(orderBy: [{createdAt: desc}], take: 100) {\n    __typename\n    ...RedBagCollect\n  }\n  completed\n  createdAt\n  id\n  isRandom\n  message\n  password\n  passwordTips\n  publisher {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n  total\n  hasCollected\n}\nfragment RedBagCollect on HongbaoCollection {\n  __typename\n  coin\n  createdAt\n  hongbaoId\n  id\n  user {\n    __typename\n    ... on User {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n    ... on Viewer {\n      id\n      username\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n    }\n  }\n}"
    )

    private val operation: OperationName = object : OperationName {
      override fun name(): String = "RedbagOne"
    }
  }
}
