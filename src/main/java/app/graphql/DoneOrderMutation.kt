/*
 * Runs the GraphQL doneServiceOrder mutation for one order id and maps the reply into typed Kotlin
 * objects. The constructor id feeds the variables object, which writes it as the custom ID scalar,
 * and composeRequestBody hands the whole operation, with its minified document and operation id,
 * to Apollo's OperationRequestBodyComposer. On the way back, responseFieldMapper calls
 * Data.fromResponse, which reads the doneServiceOrder object through
 * DoneServiceOrder.fromResponse, which reads __typename and then has Fragments build an OrderItem
 * from the same reader. The marshallers walk that tree in reverse to write the data back out.
 */
package app.graphql

import app.graphql.fragments.OrderItem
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

/**
 * The data and wrapped-data type arguments are both Data, because wrapData passes its input
 * through untouched.
 */
data class DoneOrderMutation(val id: String) : GraphqlMutation<DoneOrderMutation.Data, DoneOrderMutation.Data, Operation.Variables> {
  /**
   * Does not depend on id, so every instance reports the same companion constant.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * The document is minified once, when the companion initializes, and then shared by all
   * instances.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $id variable declared in QUERY_DOCUMENT; linkedMapOf preserves
    // insertion order.
    override fun valueMap(): Map<String, Any> = linkedMapOf<String, Any> (
        "id" to id
    )

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {

        // Uses writeCustom with CustomScalarType.ID rather than writeString, so the
        // ScalarTypeAdapters given to composeRequestBody decide how the ID is encoded.
        it.writeCustom("id", CustomScalarType.ID, id)

      }
    }
  }

  /**
   * Returns the single object built when this instance was created, not a new one per call.
   */
  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * Null stays null and any Data is returned as the same object.
   */
  override fun wrapData(data: Data?): Data? {
    return data;
  }


  /**
   * Each mapping call starts a fresh parse at the root Data level of the reply.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.fromResponse(it)
  }

  /**
   * The flags are passed on unchanged; Apollo uses them to decide whether the operation id, the
   * full query text or both go into the body.
   */
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          this,
          autoPersist,
          withQueryDocument,
          scalarTypeAdapters
      )

  /**
   * Root of the reply; doneServiceOrder is non-null, matching the false nullability flag in
   * FIELDS.
   */
  data class Data(
    val doneServiceOrder: DoneServiceOrder
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // The nested marshaller writes the order's own fields inside the doneServiceOrder object.
      it.writeObject(FIELDS[0], doneServiceOrder.marshaller())
    }

    companion object {

      /**
       * The argument map marks id as a Variable reference named id, so Apollo resolves it from
       * valueMap() rather than treating it as a literal.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("doneServiceOrder", "doneServiceOrder",
              mapOf<String, Any>(
                  "id" to mapOf<String, Any>(

                      "kind" to "Variable",
                      "variableName" to "id"
                  )
              ), false, null)
      )

      /**
       * readObject yields null for a null or absent field, and the !! then throws
       * NullPointerException, so such a reply fails to parse instead of producing a Data.
       */
      fun fromResponse(reader: ResponseReader): Data {
        return Data(reader.readObject(FIELDS[0]) { reader ->
          DoneServiceOrder.fromResponse(reader)
        }!!)
      }
    }
  }

  /**
   * Holds __typename plus the OrderItem fragment, both read from the same object level of the
   * reply.
   */
  data class DoneServiceOrder(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // __typename is written first, then the fragment's fields go into the same writer, so they
      // end up in one flat object rather than a nested one.
      it.writeString(FIELDS[0], this@DoneServiceOrder.__typename)
      this@DoneServiceOrder.fragments.marshaller().marshal(it)
    }

    companion object {

      /**
       * Only FIELDS[0] is read or written in this class.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing __typename throws through the !!; Fragments then reads from this same reader,
       * not from a child object.
       */
      fun fromResponse(reader: ResponseReader): DoneServiceOrder {
        return DoneServiceOrder(reader.readString(FIELDS[0])!!, fragments =
            Fragments.fromResponse(reader))
      }
    }

    /**
     * Wraps the OrderItem fragment that the document spreads with ...OrderItem.
     */
    data class Fragments(
      val orderItem: OrderItem
    ) {

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // writeFragment merges the fragment's fields into the current object instead of nesting
        // them under a key.
        it.writeFragment(this@Fragments.orderItem.marshaller())
      }

      companion object {

        /**
         * Given no type conditions, this entry is read for whatever __typename arrives.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun fromResponse(reader: ResponseReader): Fragments {
          // A null fragment result throws through the !!, so every DoneServiceOrder carries an
          // OrderItem.
          return Fragments(reader.readFragment(FIELDS[0]) { reader ->
            OrderItem(reader)
          }!!)
        }
      }
    }
  }

  companion object {
    /**
     * Holds the mutation and the OrderItem, themeItem and userItem fragments it uses, because
     * spreads resolve only against fragments in the same document. The \$ escapes stop Kotlin from
     * treating $id as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation doneOrderMutation(\$id: ID!) {\n" +
        "  doneServiceOrder(id: \$id) {\n" +
        "    __typename\n" +
        "    ...OrderItem\n" +
        "  }\n" +
        "}\n" +
        "fragment OrderItem on ServiceOrder {\n" +
        "  __typename\n" +
        "  anonymous\n" +
        "  categoryId\n" +
        "  cateogry {\n" +
        "    __typename\n" +
        "    ...themeItem\n" +
        "  }\n" +
        "  createdAt\n" +
        "  creator {\n" +
        "    __typename\n" +
        "    ... on User {\n" +
        "      id\n" +
        "      username\n" +
        "      avatar {\n" +
        "        __typename\n" +
        "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
        "      }\n" +
        "      gender\n" +
        "      birthday\n" +
        "      positiveRating\n" +
        "    }\n" +
        "    ... on Viewer {\n" +
        "      id\n" +
        "      username\n" +
        "      avatar {\n" +
        "        __typename\n" +
        "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
        "      }\n" +
        "      gender\n" +
        "      birthday\n" +
        "      positiveRating\n" +
        "    }\n" +
        "  }\n" +
        "  creatorId\n" +
        "  extends {\n" +
        "    __typename\n" +
        "    ... on ServiceOrderOffline {\n" +
        "      address\n" +
        "      detailAddress\n" +
        "      addressPoint {\n" +
        "        __typename\n" +
        "        latitude\n" +
        "        longitude\n" +
        "      }\n" +
        "      startAt\n" +
        "      endAt\n" +
        "      gender\n" +
        "      totalPeople\n" +
        "      paidAt\n" +
        "      postpaid\n" +
        "      price\n" +
        "      suctomDesc\n" +
        "      totalAmount\n" +
        "      providerTotalAmount\n" +
        "      commissionFeeTotalAmount\n" +
        "      commissionFeeProportion\n" +
        "      fixed\n" +
        "      confirmCode\n" +
        "    }\n" +
        "    ... on ServiceOrderVideoChat {\n" +
        "      addressCode\n" +
        "      coin\n" +
        "      gender\n" +
        "      chatEndAt\n" +
        "    }\n" +
        "  }\n" +
        "  selectedAt\n" +
        "  id\n" +
        "  registrations {\n" +
        "    __typename\n" +
        "    agree\n" +
        "    createdAt\n" +
        "    id\n" +
        "    selected\n" +
        "    user {\n" +
        "      __typename\n" +
        "      ...userItem\n" +
        "      ... on Viewer {\n" +
        "        id\n" +
        "        username\n" +
        "        avatar {\n" +
        "          __typename\n" +
        "          url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n" +
        "        }\n" +
        "        birthday\n" +
        "        job\n" +
        "        gender\n" +
        "        height\n" +
        "        width\n" +
        "        positiveRating\n" +
        "        urgentContacts\n" +
        "      }\n" +
        "    }\n" +
        "    creatorVote\n" +
        "    vote\n" +
        "    confirmCode\n" +
        "  }\n" +
        "  status\n" +
        "}\n" +
        "fragment themeItem on ChildServiceCategory {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  nameEN\n" +
        "  order\n" +
        "  icon {\n" +
        "    __typename\n" +
        "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
        "  }\n" +
        "  bg {\n" +
        "    __typename\n" +
        "    url(process: \"image/format,webp/quality,q_75/resize,p_75\")\n" +
        "  }\n" +
        "}\n" +
        "fragment userItem on User {\n" +
        "  __typename\n" +
        "  id\n" +
        "  avatar {\n" +
        "    __typename\n" +
        "    url(process: \"image/quality,q_95/resize,p_70\")\n" +
        "  }\n" +
        "  username\n" +
        "  gender\n" +
        "  birthday\n" +
        "  vipExpiredAt\n" +
        "  serviceAuth {\n" +
        "    __typename\n" +
        "    status\n" +
        "  }\n" +
        "  serviceTataAuth {\n" +
        "    __typename\n" +
        "    status\n" +
        "  }\n" +
        "  servicePrice {\n" +
        "    __typename\n" +
        "    offlinePrice\n" +
        "    videoChatPrice\n" +
        "  }\n" +
        "  height\n" +
        "  width\n" +
        "  address\n" +
        "  addressCode\n" +
        "  point {\n" +
        "    __typename\n" +
        "    latitude\n" +
        "    longitude\n" +
        "  }\n" +
        "  job\n" +
        "  hasFollow\n" +
        "  bio\n" +
        "  allowVideoChat\n" +
        "  raes {\n" +
        "    __typename\n" +
        "    expenditure\n" +
        "    income\n" +
        "  }\n" +
        "  positiveRating\n" +
        "  disabledAt\n" +
        "  notDisturb\n" +
        "}")

    /**
     * This must equal the mutation name in QUERY_DOCUMENT, doneOrderMutation.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "doneOrderMutation"
    }

    /**
     * A compile-time constant that operationId() returns unchanged.
     */
    const val OPERATION_ID: String = "4eaada0d987f1b3924811fcb862bc1a9c88bb24d0aff6a0c0638453a16513b4e"
  }
}
