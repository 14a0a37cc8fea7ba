/*
 * Declares a GraphQL query with no arguments that fetches the viewer's photos filtered on
 * isPaidShow, and turns the JSON response into nested immutable data classes. The query object
 * supplies the minified document, the operation name and id, and a mapper. The mapper enters
 * Data.map, which reads viewer through Viewer.map, each photo through Photo.map, and each photo's
 * fragment fields through Fragments.map into UserPhoto. Each class also has a marshaller that
 * writes the same fields back out. Both directions use a private RESPONSE_FIELDS array whose
 * entries are picked by position.
 */
package app.graphql

import app.graphql.fragments.UserPhoto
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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class MyPayAlbumQuery : GraphqlQuery<MyPayAlbumQuery.Data, MyPayAlbumQuery.Data, Operation.Variables> {
  override fun name(): OperationName {
    return MyPayAlbumQuery.OPERATION
  }

  override fun queryDocument(): String {
    return MyPayAlbumQuery.QUERY_DOCUMENT
  }

  /**
   * Fixed identifier string for this operation; composeRequestBody passes it to the composer
   * together with the flags, so keep it in step with QUERY_DOCUMENT when the query text changes.
   */
  override fun operationId(): String {
    return "bb3d6025adb3905158da3c553d35f0ef1f620681bc37a95e0c330e5d1a0e1d24"
  }

  /**
   * Parsed data needs no wrapping, so Data is returned as it is, null included.
   */
  override fun wrapData(data: MyPayAlbumQuery.Data?): MyPayAlbumQuery.Data? {
    return data
  }

  /**
   * Apollo's composer reads name(), queryDocument(), operationId() and variables() from this
   * object, and autoPersistQueries and withQueryDocument decide whether the id, the document text
   * or both go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<MyPayAlbumQuery.Data> {
    return MyPayAlbumDataMapper()
  }

  /**
   * The photos filter is written literally into the document, so the query sends empty variables.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * Root of the response; viewer is required, so a response without it fails in map instead of
   * producing a Data.
   */
  data class Data(
    val viewer: MyPayAlbumQuery.Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Index 0 is the viewer field, the same entry map reads, so the key written matches the
          // key read.
          writer.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      /**
       * readObject hands a reader positioned on the viewer object to Viewer.map; the !! throws
       * NullPointerException when viewer is null or absent.
       */
      fun map(reader: ResponseReader): MyPayAlbumQuery.Data {
        val viewer = reader.readObject<MyPayAlbumQuery.Viewer>(RESPONSE_FIELDS[0]) { reader ->
          MyPayAlbumQuery.Viewer.Companion.map(reader)
        }

        return MyPayAlbumQuery.Data(
          viewer = viewer!!
        )
      }
    }
  }

  /**
   * photos is nullable as a whole, so a null list stays null and an empty list stays empty.
   */
  data class Viewer(
    val __typename: String,
    val photos: List<MyPayAlbumQuery.Photo>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Nothing is written per item when photos is null; otherwise each Photo serializes its
          // own typename and fragment fields.
          writer.writeList(RESPONSE_FIELDS[1], photos) { list, listItemWriter ->
            list?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The arguments map mirrors the where filter in QUERY_DOCUMENT, and the true after it marks
       * photos as optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("photos", "photos", mapOf<String, Any?>(
          "where" to mapOf<String, Any?>(
          "isPaidShow" to mapOf<String, Any?>(
          "equals" to "true"
        )
        )
      ), true, null)
      )

      fun map(reader: ResponseReader): MyPayAlbumQuery.Viewer {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val photos = reader.readList<MyPayAlbumQuery.Photo>(
          RESPONSE_FIELDS[1]
        ) { listItemReader ->
          listItemReader.readObject<MyPayAlbumQuery.Photo> { reader -> MyPayAlbumQuery.Photo.Companion.map(reader) }
        }
        // Each element is forced non-null with it!!, so a null entry inside photos throws even
        // though the list itself may be null.
        return MyPayAlbumQuery.Viewer(
          __typename = __typename!!,
          photos = photos?.map { it!! }
        )
      }
    }
  }

  data class Photo(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Fragment fields are written at the same level as __typename, not under a nested key, because
     * the spread merges them into the photo object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same reader goes first to __typename and then to Fragments.map, so UserPhoto parses
       * its fields from the same JSON object as the photo.
       */
      fun map(reader: ResponseReader): MyPayAlbumQuery.Photo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments.map(reader)
        return MyPayAlbumQuery.Photo(
          __typename = __typename!!,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val userPhoto: UserPhoto
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(userPhoto.marshaller)
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * userPhoto is forced non-null with !!, so a photo for which readFragment yields null
         * throws instead of building a Fragments.
         */
        fun map(reader: ResponseReader): Fragments {
          val userPhoto = reader.readFragment<UserPhoto>(RESPONSE_FIELDS[0]) { reader ->
            UserPhoto(reader)
          }

          return Fragments(
            userPhoto = userPhoto!!
          )
        }
      }
    }
  }

  /**
   * Apollo reaches this through responseFieldMapper() to turn a response into Data; it only
   * delegates to Data.map.
   */
  class MyPayAlbumDataMapper : ResponseFieldMapper<MyPayAlbumQuery.Data> {
    override fun map(responseReader: ResponseReader): MyPayAlbumQuery.Data {
      return MyPayAlbumQuery.Data.Companion.map(responseReader)
    }
  }

  companion object {
    /**
     * Minified once, when the companion initialises. The userPhoto fragment definition travels in
     * the same string as the query, so ...userPhoto can resolve. Storage uses aliases to request
     * url four times with different process arguments.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query MyPayAlbumQuery {
      |  viewer {
      |    __typename
      |    photos(where: {isPaidShow: {equals: true}}) {
      |      __typename
      |      ...userPhoto
      |    }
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
     * Must match the operation name declared in QUERY_DOCUMENT, MyPayAlbumQuery.
     */
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "MyPayAlbumQuery"
    }
  }
}
