/*
 * Sends a GraphQL mutation with a single ID variable and parses the VIP_free_photo result into
 * typed data. Apollo's request composer reads the query document, operation id and variables from
 * this instance. On response, Data.invoke receives a ResponseReader and reads the VIP_free_photo
 * object, then its __typename, then the userPhoto fragment, in that order. Each marshaller walks
 * the same tree to write the data back out. Two instances compare equal exactly when their ids
 * match.
 */
package app.graphql

import app.graphql.fragments.UserPhoto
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
import com.valdelor.apollo.type.CustomType
import okio.ByteString

class VipBuyPhotoMutation(val id: String) : GraphqlMutation<VipBuyPhotoMutation.Data, VipBuyPhotoMutation.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Apollo's composer, which pulls this operation's document, operation id and
   * variables. The two flags decide whether the document text and the persisted-query id go into
   * the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Every response goes through Data.invoke, so a required field that is missing surfaces as an
   * exception from the `!!` checks below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the response type and the wrapped type, so it passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  /**
   * Only id is compared, matching hashCode, so two mutations built with the same id count as the
   * same key in maps and sets.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    return id == (other as VipBuyPhotoMutation).id
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "VipBuyPhotoMutation(id=$id)"

  /**
   * Built at construction and captures id. valueMap and marshaller expose the same single "id"
   * entry, and the marshaller writes it as the ID custom scalar.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap() = mutableMapOf<String, Any?>(
    "id" to id)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, id)
    }
  }

  data class Data(
    val vIP_free_photo: VIP_free_photo
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(FIELDS[0], vIP_free_photo.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Data {
        // FIELDS[0] passes the "id" argument as a reference to the operation variable of that
        // name, not as a literal value.
        val vIP_free_photo = reader.readObject<VIP_free_photo>(FIELDS[0]) {
            VIP_free_photo.invoke(it)
        }

        // The field is declared non-optional, so a null here means a malformed response, and `!!`
        // throws a NullPointerException.
        return Data(
          vIP_free_photo = vIP_free_photo!!
        )
      }

      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("VIP_free_photo",
        "VIP_free_photo", mapOf<String, Any>(
          "id" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "id"
          )
        ), false, null)
      )
    }

    data class VIP_free_photo(
      val __typename: String,
      val fragments: Fragments
    ) {
      /**
       * Writes __typename first and then lets the fragment write its own fields into the same
       * writer, mirroring the read order in invoke.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
      }

      companion object {
        operator fun invoke(reader: ResponseReader): VIP_free_photo {
          val __typename = reader.readString(FIELDS[0])!!

          // The fragment is read from the same reader, not a nested one, because its fields sit
          // beside __typename in the same response object.
          val fragments = Fragments.invoke(reader)

          return VIP_free_photo(
            __typename = __typename,
            fragments = fragments
          )
        }

        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )
      }

      data class Fragments(
        val userPhoto: UserPhoto
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(userPhoto.marshaller)
        }

        companion object {
          operator fun invoke(reader: ResponseReader): Fragments {
            // The fragment read is keyed by the __typename field in FIELDS. A null result throws
            // via `!!` rather than yielding a partial object.
            val userPhoto = reader.readFragment<UserPhoto>(FIELDS[0]) {
                UserPhoto.invoke(it)
            }!!

            return Fragments(
              userPhoto = userPhoto
            )
          }

          val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "f6fe1b1ce2d6f15900b6d61606c4473006bb993732cba014b42845015a721c1b"

    /**
     * Minified once when the companion object initializes; the result is what queryDocument
     * returns. Edits to the selection set must be matched in the FIELDS arrays and the fragment
     * parser, or reading will fail.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation VipBuyPhotoMutation(${'$'}id: ID!) {
        |  VIP_free_photo(id: ${'$'}id) {
        |    __typename
        |    ...userPhoto
        |  }
        |}
        |fragment userPhoto on UserPhoto {
        |  __typename
        |  id
        |  isPaidShow
        |  hasPaid
        |  source
        |  storage {
        |    __typename
        |    ... on UserPhotoNotPayStorage {
        |      mimeType
        |      preview
        |    }
        |    ... on Storage {
        |      origin_url:url
        |      watermark_url:url(process: "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0")
        |      image_url:url(process: "image/quality,q_60/resize,m_fill,h_150,w_150")
        |      video_snapshot:url(process: "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto")
        |      mimeType
        |    }
        |  }
        |}
      """.trimMargin()
    )

    /**
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VipBuyPhotoMutation"
    }
  }
}
