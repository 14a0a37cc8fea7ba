/*
 * Sends a GraphQL mutation that creates a password-protected hongbao from one
 * CreateHongbaoInputWithPassword value, and parses the reply into typed objects. On the way out,
 * the variables map and marshaller put the input under the single variable "data".
 * composeRequestBody then hands the whole operation, with its fixed document and name, to Apollo's
 * composer. On the way back, Data.map reads the createPaswswordHongbao object,
 * CreatePasswordHongbao.map reads __typename from that same reader, and Fragments.map parses the
 * PwdRedBagItem fragment from it. Each level's marshaller writes the same fields back in the same
 * nesting, and every class here compares by its fields.
 */
package app.graphql

import app.graphql.fragments.PwdRedBagItem
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.CreateHongbaoInputWithPassword
import okio.ByteString

/**
 * Apollo's client reads operationId, queryDocument, name, variables and responseFieldMapper from
 * this object. Equality and hashing depend only on the input, so two mutations with equal data are
 * interchangeable as map keys.
 */
@Suppress("RemoveRedundantQualifierName", "FunctionName", "unused")
class CreatePwdRedBagMutation(val `data`: CreateHongbaoInputWithPassword) :
    GraphqlMutation<CreatePwdRedBagMutation.Data, CreatePwdRedBagMutation.Data, Operation.Variables> {
  /**
   * Fixed identifier that Apollo's composer can send instead of, or together with, the document
   * text.
   */
  override fun operationId(): String =
      "cdb61b4d852130c8aa37cd3e78706e8fd911b6bf48efd83a1bc9275494307b27"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Whether the body carries the identifier, the minified document or both is decided by the two
   * flags inside Apollo's composer; this method only forwards them with this operation.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Apollo calls this mapper with a reader on the reply's data object, and parsing is delegated
   * entirely to Data.map.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
  }

  /**
   * Data is both the raw and the wrapped result type, so nothing is converted and a null reply
   * stays null.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key "data" must match the $data variable in QUERY_DOCUMENT and the variableName in
      // Data.RESPONSE_FIELDS; renaming one without the others breaks the binding.
      result["data"] = data
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          // The input type's own marshaller writes its fields as a nested object under "data".
          writer.writeObject("data", data.marshaller())
        }
      }
    }
  }

  /**
   * Only the input is compared, matching hashCode, which also uses only data.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreatePwdRedBagMutation) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    return data.hashCode()
  }

  override fun toString(): String = "CreatePwdRedBagMutation(data=$data)"

  /**
   * Top-level reply holding one root field; it is not nullable, so a reply without that field
   * cannot produce a Data.
   */
  @Suppress("RemoveExplicitTypeArguments")
  class Data(
    val createPaswswordHongbao: CreatePasswordHongbao
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], createPaswswordHongbao.marshaller())
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (createPaswswordHongbao != other.createPaswswordHongbao) return false
      return true
    }

    override fun hashCode(): Int {
      return createPaswswordHongbao.hashCode()
    }

    override fun toString(): String = "Data(createPaswswordHongbao=$createPaswswordHongbao)"

    companion object {
      /**
       * The argument map binds the field's data argument to the $data variable by name rather than
       * by value, and false marks the field as not optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createPaswswordHongbao", "createPaswswordHongbao", mapOf<String,
            Any>(
          "data" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "data"
          )
        ), false, null)
      )

      fun map(reader: ResponseReader): Data {
        // The !! turns a missing or null createPaswswordHongbao into a NullPointerException
        // instead of a null field.
        val createPaswswordHongbao = reader.readObject<CreatePasswordHongbao>(RESPONSE_FIELDS[0]) {
          reader -> CreatePasswordHongbao.map(reader)
        }!!
        return Data(createPaswswordHongbao = createPaswswordHongbao)
      }
    }
  }

  /**
   * The reply object's type name plus its fragment data, both read from the same level of the
   * response.
   */
  @Suppress("RemoveExplicitTypeArguments")
  class CreatePasswordHongbao(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment's fields go into the same writer as __typename, so they land in this
          // object rather than in a child.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreatePasswordHongbao) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      // For example, with __typename hashing to 2 and fragments to 3, the result is 31 * 2 + 3 =
      // 65.
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "CreatePaswswordHongbao(__typename=$__typename, fragments=$fragments)"

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first and then passes the same reader to Fragments.map, because the
       * fragment's fields sit beside __typename rather than under a child key.
       */
      fun map(reader: ResponseReader): CreatePasswordHongbao {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return CreatePasswordHongbao(__typename = __typename, fragments = fragments)
      }
    }

    @Suppress("RemoveExplicitTypeArguments")
    class Fragments(
      val pwdRedBagItem: PwdRedBagItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // writeFragment merges the fragment's fields into the enclosing object instead of
            // nesting them.
            writer.writeFragment(pwdRedBagItem.marshaller())
          }
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (pwdRedBagItem != other.pwdRedBagItem) return false
        return true
      }

      override fun hashCode(): Int {
        return pwdRedBagItem.hashCode()
      }

      override fun toString(): String = "Fragments(pwdRedBagItem=$pwdRedBagItem)"

      companion object {
        /**
         * The entry has null conditions, so the fragment is read without a type check here.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // PwdRedBagItem.parse reads the fragment's fields from the current object, and !! throws
          // if the reader yields null.
          val pwdRedBagItem = reader.readFragment<PwdRedBagItem>(RESPONSE_FIELDS[0]) { reader ->
            PwdRedBagItem.parse(reader)
          }!!
          return Fragments(pwdRedBagItem = pwdRedBagItem)
        }
      }
    }
  }

  /**
   * The document must define both PwdRedBagItem and RedBagCollect, because the selection spreads
   * the first and the first spreads the second. Collections come newest first and capped at 100,
   * and publisher and user choose their fields per concrete type, User or Viewer.
   */
  companion object {
    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "createPwdRedBagMutation"
    }

    // The document is minified once when the class is loaded
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation createPwdRedBagMutation(\$data: CreateHongbaoInputWithPassword!) {\n"
        + "  createPaswswordHongbao(data: \$data) {\n"
        + "    __typename\n"
        + "    ...PwdRedBagItem\n"
        + "  }\n"
        + "}\n"
        + "fragment PwdRedBagItem on PasswordHongbBao {\n"
        + "  __typename\n"
        + "  coin\n"
        + "  collections(orderBy: [{createdAt: desc}], take: 100) {\n"
        + "    __typename\n"
        + "    ...RedBagCollect\n"
        + "  }\n"
        + "  completed\n"
        + "  createdAt\n"
        + "  id\n"
        + "  isRandom\n"
        + "  message\n"
        + "  password\n"
        + "  passwordTips\n"
        + "  publisher {\n"
        + "    __typename\n"
        + "    ... on User {\n"
        + "      id\n"
        + "      username\n"
        + "      avatar {\n"
        + "        __typename\n"
        + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
        + "      }\n"
        + "    }\n"
        + "    ... on Viewer {\n"
        + "      id\n"
        + "      username\n"
        + "      avatar {\n"
        + "        __typename\n"
        + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "  total\n"
        + "  hasCollected\n"
        + "}\n"
        + "fragment RedBagCollect on HongbaoCollection {\n"
        + "  __typename\n"
        + "  coin\n"
        + "  createdAt\n"
        + "  hongbaoId\n"
        + "  id\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ... on User {\n"
        + "      id\n"
        + "      username\n"
        + "      avatar {\n"
        + "        __typename\n"
        + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
        + "      }\n"
        + "    }\n"
        + "    ... on Viewer {\n"
        + "      id\n"
        + "      username\n"
        + "      avatar {\n"
        + "        __typename\n"
        + "        url(process: \"image/quality,q_70/resize,m_fill,h_200,w_200\")\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}")
  }
}
