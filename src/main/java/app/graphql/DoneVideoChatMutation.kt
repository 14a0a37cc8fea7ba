/*
 * Builds and parses a GraphQL mutation, `doneVideoChat`, that takes an optional integer duration
 * and returns a list of objects, each carrying `__typename` and the `OrderVideoChatEndInfo`
 * fragment. Outgoing, the caller sets `duration`; Apollo reads `variables()` and
 * `composeRequestBody` to write the request from `OPERATION_DOCUMENT`, `OPERATION_ID` and
 * `OPERATION_NAME`. Incoming, `responseFieldMapper` starts a chain of reader-based factories:
 * `Data.invoke`, then `DoneVideoChat.invoke`, then `Fragments.invoke`, then the
 * `OrderVideoChatEndInfo` constructor. The `marshaller` methods walk the same tree the other way,
 * writing parsed objects back out field by field.
 */
package app.graphql

import app.graphql.fragments.OrderVideoChatEndInfo
import com.apollographql.apollo.api.Input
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
 * `duration` defaults to `Input.absent()`, so a bare `DoneVideoChatMutation()` sends no variable
 * at all. Only `duration` is a constructor property, so it alone takes part in the data-class
 * `equals`, `hashCode` and `copy`.
 */
data class DoneVideoChatMutation(
  val duration: Input<Int> = Input.absent()
) : GraphqlMutation<DoneVideoChatMutation.Data, DoneVideoChatMutation.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * The raw and wrapped data types are both `Data`, so no conversion happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Each response is handed to `Data.invoke`, which reads the `doneVideoChat` list and builds the
   * nested objects.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader -> Data(responseReader) 
  }

  /**
   * Delegates to Apollo's composer, whose flags decide whether the query text, the persisted-query
   * id, or both go into the request body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only a defined duration is sent with the request
    override fun valueMap(): Map<String, Any?> {
      // `valueMap` and `marshaller` must test the same condition, or the variables map and the
      // written request disagree.
      val result = mutableMapOf<String, Any?>()
      // Absent and explicit null differ here. `Input.absent()` gives `{}`, while
      // `Input.fromNullable(30)` gives `{"duration": 30}`.
      if (duration.defined) {
        result["duration"] = duration.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (duration.defined) {
        // Mirrors `valueMap`: the `duration` key is written only when the input is defined.
        writer.writeInt("duration", duration.value)
      }
    }
  }

  /**
   * One entry per object returned by the `doneVideoChat` field, in server order.
   */
  data class Data(
    val doneVideoChat: List<DoneVideoChat>
  ) : Operation.Data {
    /**
     * The `?.` skips the loop when the list argument is null. Each item writes itself through its
     * own `marshaller`.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], doneVideoChat) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
    }

    companion object {
      /**
       * The argument map binds the field's `duration` argument to the operation variable
       * `$duration`, not to a literal. The `false` marks the field as not optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("doneVideoChat", "doneVideoChat", mapOf<String, Any>(
          "duration" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "duration"
          )
                    ), false, null)
      )

      /**
       * The first `!!` throws if the list is null, and `map { it!! }` throws on any null item.
       * Either way a non-null list is enforced rather than silently dropping entries.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          doneVideoChat = reader.readList<DoneVideoChat>(RESPONSE_FIELDS[0]) { reader -> reader.readObject<DoneVideoChat> { reader -> DoneVideoChat(reader = reader) } }!!.map { it!! }
        )
      }
    }
  }

  data class DoneVideoChat(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Writes `__typename` first, then lets the fragment write its own fields to the same writer,
     * so the output is flat rather than nested.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Both reads use the same reader. `__typename` must be present (`!!`), and `Fragments` then
       * reads its fields from that same object.
       */
      operator fun invoke(reader: ResponseReader): DoneVideoChat {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return DoneVideoChat(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * Wraps the fragment data so callers reach the fragment's fields through
     * `fragments.orderVideoChatEndInfo`.
     */
    data class Fragments(
      val orderVideoChatEndInfo: OrderVideoChatEndInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          val `$orderVideoChatEndInfo` = orderVideoChatEndInfo.marshaller()
          // The fragment's marshaller is written via `writeFragment`, which writes its fields onto
          // the enclosing object.
          writer.writeFragment(`$orderVideoChatEndInfo`)
        }
      }

      companion object {
        /**
         * The fragment is located through the object's `__typename` field, passed with no
         * arguments.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // `!!` throws when the reader yields no fragment for this object, so every
          // `DoneVideoChat` carries a non-null `orderVideoChatEndInfo`.
          val orderVideoChatEndInfo = reader.readFragment<OrderVideoChatEndInfo>(RESPONSE_FIELDS[0]) { reader -> OrderVideoChatEndInfo(reader = reader) }!!
          return Fragments(orderVideoChatEndInfo = orderVideoChatEndInfo)
        }
      }
    }
  }

  companion object {
    /**
     * Minified before use. The text includes every fragment the selection needs, chained
     * `OrderVideoChatEndInfo` to `OrderItem` to `themeItem` and `userItem`. Adding or removing a
     * field here requires matching changes in the fragment parsers, because the readers expect
     * exactly these fields.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation doneVideoChatMutation(${'$'}duration: Int) {\n" +
        "  doneVideoChat(duration: ${'$'}duration) {\n" +
        "    __typename\n" +
        "    ...OrderVideoChatEndInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment OrderVideoChatEndInfo on ServiceOrderVideoChat {\n" +
        "  __typename\n" +
        "  totalCoin\n" +
        "  providerTotalCoin\n" +
        "  chatEndAt\n" +
        "  chatStartAt\n" +
        "  id\n" +
        "  totalCoin\n" +
        "  order {\n" +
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
        "}"
    )

    /**
     * Opaque fixed string returned by `operationId()`. It is passed to the request composer
     * alongside the document.
     */
    val OPERATION_ID: String =
        "23f651e41791f85a10106e4e1197cab13a88d7e439bf0ca24a5cfe88f9351be1"

    /**
     * Must equal the operation name written in `OPERATION_DOCUMENT`, `doneVideoChatMutation`, so
     * the name reported to Apollo matches the name in the sent text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "doneVideoChatMutation"
    }
  }
}
