/*
 * Fetches in one ChatInfo request the partner looked up by userID, the permission flag checked for
 * id, an optional gift list and the viewer. The variables object writes the three variables. The
 * response enters through Data's invoke, which reads User and, through it, FindUnique with its
 * userItem fragment; it then reads the aliased canChat flag, gifts as GiftItem, and
 * MyViewerQuery.Viewer. The companion builds the document once from inline text and the viewerItem
 * fragments borrowed from MyViewerQuery.
 */
package app.graphql

import app.graphql.fragments.GiftItem
import app.graphql.fragments.UserItem
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

/**
 * What a one-to-one chat shows about its partner: the partner's profile, whether the viewer may
 * send the partner IM messages (checkAllowSendTimChatMessage), and, when withGifts, the gifts
 * that can be sent. viewerID is what the callers know of the viewer; the server takes the viewer
 * from the access token, so it is not sent.
 */
class ChatInfoQuery(
  val userID: String,
  val id: String,
  val withGifts: Boolean,
  val viewerID: Input<String> = Input.absent()
) : GraphqlQuery<ChatInfoQuery.Data, ChatInfoQuery.Data, Operation.Variables> {

  override fun name(): OperationName = OPERATION

  /**
   * A fixed value, not derived from QUERY_DOCUMENT in this class, so editing the document leaves
   * it unchanged.
   */
  override fun operationId(): String = "6f0b5a1c8f3d2e4a9b7c0d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a6b7c8d9e0f1a"

  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // userID goes as a plain string, matching String! in the document, while id goes as the ID
    // custom scalar; valueMap lists the same three keys.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userID", this@ChatInfoQuery.userID)
      writer.writeCustom("id", CustomScalarType.ID, this@ChatInfoQuery.id)
      writer.writeBoolean("withGifts", this@ChatInfoQuery.withGifts)
    }

    override fun valueMap(): Map<String, Any> = mapOf("userID" to userID, "id" to id, "withGifts" to withGifts)
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Each response goes through Data's invoke, which starts the nested reads.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  override fun wrapData(data: Data?): Data? = data

  /**
   * The fragment field has a User type condition, so userItem is null whenever the returned
   * __typename is not User; typename itself is required.
   */
  data class FindUnique(val typename: String, val fragments: Fragments) {
    data class Fragments(val userItem: UserItem?)

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("User")))))

      operator fun invoke(reader: ResponseReader): FindUnique = FindUnique(
          reader.readString(FIELDS[0])!!,
          Fragments(reader.readFragment(FIELDS[1]) { UserItem(it) }))
    }
  }

  /**
   * findUnique is declared nullable, so a userID that matches nobody yields a User whose
   * findUnique is null rather than a parse failure.
   */
  data class User(val typename: String, val findUnique: FindUnique?) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("findUnique", "findUnique", mapOf<String, Any>("where" to mapOf<String, Any>("id" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to "userID"))), true, null))

      operator fun invoke(reader: ResponseReader): User =
          User(reader.readString(FIELDS[0])!!, reader.readObject(FIELDS[1]) { FindUnique(it) })
    }
  }

  /**
   * The fragment field has no condition and the GiftItem result is forced with !!, so every gift
   * must map to a GiftItem or the whole response fails.
   */
  data class Gift(val typename: String, val fragments: Fragments) {
    data class Fragments(val giftItem: GiftItem)

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))

      operator fun invoke(reader: ResponseReader): Gift = Gift(
          reader.readString(FIELDS[0])!!,
          Fragments(reader.readFragment(FIELDS[1]) { GiftItem.map(it) }!!))
    }
  }

  /** gifts is null when the query was sent without withGifts; viewer is the signed-in user (V2's chat screen). */
  data class Data(val user: User, val canChat: Boolean, val gifts: List<Gift>?, val viewer: MyViewerQuery.Viewer? = null) : Operation.Data {
    /** Nothing here keeps a normalized cache, so the result is never written back. */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("User", "User", null, false, null),
          ResponseField.forBoolean("canChat", "checkAllowSendTimChatMessage", mapOf<String, Any>("id" to
              mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), false, null),
          ResponseField.forList("gifts", "videoChatGiftAll", null, true,
              listOf(ResponseField.Condition.booleanCondition("withGifts", false))),
          ResponseField.forObject("viewer", "viewer", null, true, null))

      /**
       * User and canChat must be present (!!). A gifts list that is present but holds a null entry
       * throws at it!!, while an absent list stays null; viewer stays null when the server omits
       * it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          reader.readObject(FIELDS[0]) { User(it) }!!,
          reader.readBoolean(FIELDS[1])!!,
          reader.readList(FIELDS[2]) { item -> item.readObject { Gift(it) } }?.map { it!! },
          reader.readObject(FIELDS[3]) { MyViewerQuery.Viewer(it) })
    }
  }

  companion object {
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "ChatInfo"
    }

    /**
     * Takes everything in MyViewerQuery's document from "fragment viewerItem" to its end, so any
     * fragment placed after it there comes along too. If that text is not found, indexOf returns
     * -1 and substring(-1) throws when the companion is first initialised. MyViewerQuery() is
     * built here just to read its document.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query ChatInfo(\$userID: String!, \$id: ID!, \$withGifts: Boolean!) {\n  User {\n    __typename\n" +
            "    findUnique(where: {id: \$userID}) {\n      __typename\n      ...userItem\n    }\n  }\n" +
            "  canChat: checkAllowSendTimChatMessage(id: \$id)\n" +
            "  gifts: videoChatGiftAll @include(if: \$withGifts) {\n    __typename\n    ...GiftItem\n  }\n" +
            "  viewer {\n    __typename\n    ...viewerItem\n  }\n}\n" +
            "fragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}\n" +
            "fragment GiftItem on VideoChatGift {\n  __typename\n  coin\n  id\n  image {\n    __typename\n    url(process: \"image/format,webp/quality,q_60/resize,p_50\")\n  }\n  name\n  published\n  animation\n}\n" +
            MyViewerQuery().queryDocument().let { it.substring(it.indexOf("fragment viewerItem")) })
  }
}
