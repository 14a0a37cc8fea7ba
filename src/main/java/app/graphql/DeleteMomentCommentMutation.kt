/*
 * Defines a GraphQL mutation that deletes a moment comment by its id and reads back the affected
 * moment. The commentId variable is written both by a marshaller and as a plain map, and the
 * Apollo runtime composes the request body from this object. Parsing starts at DataFieldMapper and
 * then runs down through Data, DeleteMomentComment, Moment and Fragments, ending in DynamicItem.
 * Each level keeps a FIELDS array, and its invoke reader and its marshaller must use the same
 * indexes in the same order. Each field is read with a non-null assertion, so a missing value in
 * the response throws instead of yielding null.
 */
package app.graphql

import app.graphql.fragments.DynamicItem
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
 * Because this is a data class, two instances with the same commentId are equal, since commentId
 * is its only constructor property.
 */
data class DeleteMomentCommentMutation(
  val commentId: String
) : GraphqlMutation<DeleteMomentCommentMutation.Data, DeleteMomentCommentMutation.Data,
    Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes this operation to the composer together with the three arguments unchanged, so the body
   * is built from this object's queryDocument, operationId and variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()

  override fun wrapData(data: Data?): Data?? = data

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String =
      "fbc19bf676533abf248a72b30c2796e3b9ecc676591e571a284c8257854d30fc"

  /**
   * Marked transient so Java serialization skips it; the anonymous object captures commentId when
   * the mutation is constructed.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "commentId" must match the $commentId variable in QUERY_DOCUMENT, and the ID scalar
    // type lets the supplied scalar adapters encode the string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeCustom("commentId", CustomScalarType.ID, commentId)
        }

    // Gives the same single variable as an untyped map, with the same key as the marshaller.
    override fun valueMap(): Map<String, Any?> {
      val builder = mutableMapOf<String, Any?>()
          builder.put("commentId", commentId)
      return builder
    }
  }

  data class Data(
    val deleteMomentComment: DeleteMomentComment
  ) : Operation.Data {
    /**
     * Writes the parsed tree back in the shape it was read, reusing FIELDS so the response names
     * match the reader.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val `$fields`: Array<ResponseField> = DeleteMomentCommentMutation.Data.FIELDS
      writer.writeObject(`$fields`[0], deleteMomentComment.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's commentId argument to the operation variable of the same
       * name, and false marks the field as not optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "deleteMomentComment", "deleteMomentComment",
            mapOf("commentId" to mapOf("kind" to "Variable",
            "variableName" to "commentId")),
            false, null)
      )

      /**
       * Reads the single root object and delegates its contents to DeleteMomentComment.invoke; a
       * null result throws NullPointerException at the assertion.
       */
      operator fun invoke(reader: ResponseReader): DeleteMomentCommentMutation.Data {
        val deleteMomentComment: DeleteMomentCommentMutation.DeleteMomentComment =
            reader.readObject<DeleteMomentCommentMutation.DeleteMomentComment>(FIELDS[0]) { reader ->
          DeleteMomentCommentMutation.DeleteMomentComment.invoke(reader)
        }!!
        return DeleteMomentCommentMutation.Data(deleteMomentComment)
      }
    }
  }

  data class DeleteMomentComment(
    val __typename: String,
    val moment: Moment
  ) {
    /**
     * Writes __typename before moment, in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val `$fields`: Array<ResponseField> = DeleteMomentCommentMutation.DeleteMomentComment.FIELDS
      writer.writeString(`$fields`[0], __typename)
      writer.writeObject(`$fields`[1], moment.marshaller())
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("moment", "moment", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          DeleteMomentCommentMutation.DeleteMomentComment {
        // The __typename string is required here, so a response without it fails at this line.
        val __typename: String = reader.readString(FIELDS[0])!!
        val moment: DeleteMomentCommentMutation.Moment =
            reader.readObject<DeleteMomentCommentMutation.Moment>(FIELDS[1]) { reader ->
          DeleteMomentCommentMutation.Moment.invoke(reader)
        }!!
        return DeleteMomentCommentMutation.DeleteMomentComment(__typename, moment)
      }
    }
  }

  data class Moment(
    val __typename: String,
    val fragments: DeleteMomentCommentMutation.Moment.Fragments
  ) {
    /**
     * The fragment marshaller writes into this same writer rather than into a nested object,
     * because fragment fields sit at the same level as __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      val `$fields`: Array<ResponseField> = DeleteMomentCommentMutation.Moment.FIELDS
      writer.writeString(`$fields`[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only FIELDS[0] is read by invoke and the marshaller, so it alone decides how __typename is
       * fetched.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): DeleteMomentCommentMutation.Moment {
        val __typename: String = reader.readString(FIELDS[0])!!
        // Fragments reads from the same reader as Moment, so the dynamicItem fields come from this
        // moment object and not from a child field.
        val fragments = DeleteMomentCommentMutation.Moment.Fragments.invoke(reader)
        return DeleteMomentCommentMutation.Moment(__typename, fragments)
      }
    }

    data class Fragments(
      val dynamicItem: DynamicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(dynamicItem.marshaller())
          }

      companion object {
        /**
         * The fragment entry carries no type conditions, and readFragment uses it to hand the
         * current object to DynamicItem.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): DeleteMomentCommentMutation.Moment.Fragments {
          // DynamicItem.invoke does the parsing of the fragment's fields, and a null fragment
          // result throws here.
          val dynamicItem: DynamicItem = reader.readFragment<DynamicItem>(FIELDS[0]) { reader ->
            DynamicItem.invoke(reader)
          }!!
          return DeleteMomentCommentMutation.Moment.Fragments(dynamicItem)
        }
      }
    }
  }

  /**
   * Returned by responseFieldMapper; the runtime calls map with a reader placed on the response
   * data, and the call goes straight to Data.invoke.
   */
  class DataFieldMapper : ResponseFieldMapper<DeleteMomentCommentMutation.Data> {
    override fun map(responseReader: ResponseReader): DeleteMomentCommentMutation.Data =
        DeleteMomentCommentMutation.Data.invoke(responseReader)
  }

  companion object {
    /**
     * The returned name matches the name in the mutation header of QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "deleteMomentComment"
    }

    /**
     * The minifier shortens whitespace in the text before it is sent. The text also contains the
     * dynamicItem and userItem fragments that the moment selection depends on. Fields such as
     * publisher, storages and comments are selected in this text but are parsed by DynamicItem,
     * not by the classes in this file.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation deleteMomentComment(\$commentId: ID!) {\n  deleteMomentComment(commentId: \$commentId) {\n    __typename\n    moment {\n      __typename\n      ...dynamicItem\n    }\n  }\n}\nfragment dynamicItem on Moment {\n  __typename\n  contents\n  createdAt\n  id\n  hasPaidLike\n  hasStared\n  imgInfo\n  publisher {\n    __typename\n    ...userItem\n    ... on Viewer {\n      id\n      avatar {\n        __typename\n        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n      }\n      username\n      gender\n      birthday\n      address\n      addressCode\n      point {\n        __typename\n        latitude\n        longitude\n      }\n      serviceAuth {\n        __typename\n        status\n      }\n      serviceTataAuth {\n        __typename\n        status\n      }\n      vipExpiredAt\n    }\n  }\n  storages {\n    __typename\n    id\n    origin_url:url\n    watermark_url:url(process: \"image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n    image_url:url(process: \"image/quality,q_85/resize,p_75\")\n    mimeType\n    sort\n  }\n  stargazers(take: 100) {\n    __typename\n    ... on User {\n      id\n      username\n    }\n    ... on Viewer {\n      id\n      username\n    }\n  }\n  comments {\n    __typename\n    id\n    content\n    createdAt\n    replyForUserId\n    isReply\n    beReplyUser {\n      __typename\n      ... on User {\n        username\n      }\n      ... on Viewer {\n        username\n      }\n    }\n    user {\n      __typename\n      ... on User {\n        username\n      }\n      ... on Viewer {\n        username\n      }\n    }\n    userId\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}"
        )
  }
}
