/*
 * Sends the userBindingTags GraphQL mutation with a list of tag inputs and parses the reply into a
 * viewer snapshot. The constructor's tags feed the variables object, which exposes them both as a
 * plain map and through an input marshaller. composeRequestBody hands the operation, with its
 * query text and id from the companion, to Apollo's request body composer. On the way back,
 * responseFieldMapper builds Data, which reads the userBindingTags object, which reads its
 * __typename and then the viewerItem fragment from the same reader. Each nested type has a
 * marshaller that writes the same shape back out, plus value-based equals and hashCode.
 */
package app.graphql

import app.graphql.fragments.ViewerItem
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
import com.valdelor.apollo.type.UserTagWhereUniqueInput
import okio.ByteString

class UserBindingTagsMutation(
  val tags: List<UserTagWhereUniqueInput>
) : GraphqlMutation<UserBindingTagsMutation.Data, UserBindingTagsMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "tags" must match the $tags variable declared in QUERY_DOCUMENT, or the server sees
    // an unbound variable.
    override fun valueMap(): kotlin.collections.Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["tags"] = tags
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // Elements are written in list order, each through its own marshaller; an empty list is
      // written as an empty list, which the query's [UserTagWhereUniqueInput!]! type permits.
      return InputFieldMarshaller.invoke { writer ->
        writer.writeList("tags") { listItemWriter ->
          tags.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data(it) resolves to Data.Companion.invoke, so parsing starts from the root reader of the
   * response data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(
      it
    )
  }

  /**
   * Data serves as both the raw and the wrapped data type, so the value, null included, is
   * returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Both flags are passed straight through, so whether the query text or persisted-query fields go
   * into the body is decided by the composer, not here.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  /**
   * Identity rests on tags alone, so two instances built from equal lists are equal and hash
   * alike, matching hashCode below.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is UserBindingTagsMutation) return false

    if (this.tags != other.tags) return false

    return true
  }

  override fun hashCode(): kotlin.Int {
    return tags.hashCode()
  }

  override fun toString(): kotlin.String {
    return "UserBindingTagsMutation(tags=$tags)"
  }

  companion object {
    /**
     * Returned by operationId(); it is a fixed string and is not computed from QUERY_DOCUMENT at
     * runtime.
     */
    const val OPERATION_ID: String =
        "e76593d848fa39e16cdd83e26408476ab40ebfa605ad619c77237c0fee97837d"

    /**
     * Minified once when the companion initializes; the wealth and userIdentity fragments must
     * stay in this text because viewerItem spreads them, and the avatar url argument is sent as a
     * literal.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation userBindingTags(${'$'}tags: [UserTagWhereUniqueInput!]!) {
          |  userBindingTags(tags:${'$'}tags) {
          |    __typename
          |    ...viewerItem
          |  }
          |}
          |fragment viewerItem on Viewer {
          |  __typename
          |  id
          |  avatar {
          |    __typename
          |    url(process: "image/quality,q_95/resize,p_70")
          |  }
          |  address
          |  addressCode
          |  point {
          |    __typename
          |    latitude
          |    longitude
          |  }
          |  username
          |  bio
          |  height
          |  width
          |  birthday
          |  gender
          |  nanoId
          |  job
          |  vipExpiredAt
          |  serviceAuth {
          |    __typename
          |    status
          |    reason
          |  }
          |  serviceTataAuth {
          |    __typename
          |    status
          |  }
          |  servicePrice {
          |    __typename
          |    offlinePrice
          |    videoChatPrice
          |  }
          |  wealth {
          |    __typename
          |    ...wealth
          |  }
          |  identity {
          |    __typename
          |    ...userIdentity
          |  }
          |  show
          |  showLocation
          |  allowVideoChat
          |  positiveRating
          |  raes {
          |    __typename
          |    expenditure
          |    income
          |  }
          |  notDisturb
          |  recruiter {
          |    __typename
          |    ... on User {
          |      id
          |      username
          |    }
          |  }
          |  urgentContacts
          |  tags {
          |    __typename
          |    name
          |  }
          |  registedAt
          |  noReadVisitorRecord
          |}
          |fragment wealth on UserWealth {
          |  __typename
          |  coin
          |  fixed
          |}
          |fragment userIdentity on UserIdentity {
          |  __typename
          |  alipayAccount
          |  alipayStatus
          |  name
          |  number
          |  status
          |  createdAt
          |  verifiedAt
          |}
          """.trimMargin()
        )

    /**
     * The name must agree with the operation name after the mutation keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "userBindingTags"
    }
  }

  /**
   * Wraps the root response; userBindingTags is non-null, and invoke enforces this when parsing.
   */
  class Data(
    val userBindingTags: UserBindingTags
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], userBindingTags.marshaller())
      }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.userBindingTags != other.userBindingTags) return false

      return true
    }

    override fun hashCode(): kotlin.Int {
      return userBindingTags.hashCode()
    }

    override fun toString(): kotlin.String {
      return "Data(userBindingTags=$userBindingTags)"
    }

    companion object {
      /**
       * The argument map binds the field's tags argument to the operation variable named "tags";
       * the false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userBindingTags", "userBindingTags", mapOf<String, Any>(
          "tags" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "tags")), false, null)
      )

      /**
       * The !! turns a null userBindingTags in the response into a NullPointerException instead of
       * a Data holding null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          userBindingTags = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            UserBindingTags(reader)
          }!!
        )
      }
    }
  }

  class UserBindingTags(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields go into the same writer right after __typename, so they sit flat at
     * this object's level, mirroring how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is UserBindingTags) return false

      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): kotlin.Int {
      // Standard 31-multiplier combination: with typename hash 7 and fragments hash 3, the result
      // is 31 * 7 + 3 = 220.
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
    
      return result
    }

    override fun toString(): kotlin.String {
      return "UserBindingTags(__typename=$__typename, fragments=$fragments)"
    }

    companion object {
      /**
       * invoke and marshaller only ever use index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * __typename is read first and must be non-null; Fragments then reads from the same reader,
       * so fragment fields come from this same response object.
       */
      operator fun invoke(reader: ResponseReader): UserBindingTags {
        return UserBindingTags(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  class Fragments(
    val viewerItem: ViewerItem
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(viewerItem.marshaller())
      }
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Fragments) return false

      if (this.viewerItem != other.viewerItem) return false

      return true
    }

    override fun hashCode(): kotlin.Int {
      return viewerItem.hashCode()
    }

    override fun toString(): kotlin.String {
      return "Fragments(viewerItem=$viewerItem)"
    }

    companion object {
      /**
       * The fragment entry is keyed on __typename, which the reader uses when deciding whether to
       * read the fragment.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * If readFragment yields null, the !! throws, so a userBindingTags object without viewerItem
       * data fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Fragments {
        return Fragments(
          viewerItem = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ViewerItem(reader)
          }!!
        )
      }
    }
  }
}
