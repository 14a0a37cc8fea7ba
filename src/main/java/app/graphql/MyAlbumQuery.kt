/*
 * Defines a GraphQL query that fetches the viewer's two service-authorization records and one page
 * of album photos, then turns the response into nested immutable data classes. The optional cursor
 * and skip inputs become the query variables. At request time composeRequestBody sends the
 * minified document and those variables. On response, responseFieldMapper starts at
 * Data.Mapper.map, and each nested Mapper reads its fields in RESPONSE_FIELDS order. Each class's
 * marshaller writes the same fields back through the same RESPONSE_FIELDS entries, so a field's
 * index, its reader call and its writer call must be changed together.
 */
package app.graphql

import app.graphql.fragments.UserPhoto
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.UserPhotoWhereUniqueInput
import okio.ByteString

/**
 * Both inputs default to Input.absent(), so MyAlbumQuery() sends no variables and the server
 * applies its own defaults for photos. Input.fromNullable(null) and similar calls send an explicit
 * null. Being a data class, two queries with equal cursor and skip are equal.
 */
data class MyAlbumQuery(val cursor: Input<UserPhotoWhereUniqueInput> = Input.absent(), val skip: Input<Int> = Input.absent()) : GraphqlQuery<MyAlbumQuery.Data, MyAlbumQuery.Data, Operation.Variables> {
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates the whole body, including whether the document text or only the operation id is
   * included, to the library composer, which reads name, document, id and variables back from this
   * instance.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Each parsed response enters here; Data.Mapper.map then walks the reader down through Viewer
   * and the classes below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.Mapper.map(it) }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Fixed identifier the library can send in place of the document text when persisted queries are
   * enabled; it must be regenerated if QUERY_DOCUMENT changes.
   */
  override fun operationId(): String = "9a8a32a0864fe38ba94fe04196ee5d1e0a03bd4cfe3ddc008f5705828a9cd110"

  /**
   * Data is already the caller-facing type, so it is passed through as is, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A key is added only when its defined flag is set, so an unset variable is absent from the map. A
    // set variable whose value is null is stored as null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (cursor.defined) {
        put("cursor", cursor.value)
      }
      if (skip.defined) {
        put("skip", skip.value)
      }
    }

    // For a defined cursor the nested input's own marshaller writes its fields; a defined but null
    // cursor makes the safe call yield null, so a null object is written under "cursor". A defined
    // null skip is likewise written as a null int.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        if (cursor.defined) {
          it.writeObject("cursor", cursor.value?.marshaller())
        }
        if (skip.defined) {
          it.writeInt("skip", skip.value)
        }
    }
  }

  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    /**
     * Only one field exists, so index 0 is the viewer entry declared in RESPONSE_FIELDS below.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], viewer.marshaller())
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      fun map(responseReader: ResponseReader): Data {
        // viewer is declared non-optional (the false argument), so a missing or null viewer ends
        // in a NullPointerException from the !! below rather than a Data with no viewer.
        val viewer = responseReader.readObject<Viewer>(Data.RESPONSE_FIELDS[0]) { reader ->
          Viewer.Mapper.map(reader) }
        return Data(
          viewer = viewer!!
        )
      }
    }
  }

  /**
   * __typename is required, while both auth records and the photo list may be null when the server
   * omits them.
   */
  data class Viewer(
    val __typename: String,
    val serviceTataAuth: ServiceTataAuth?,
    val serviceAuth: ServiceAuth?,
    val photos: List<Photo>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], serviceTataAuth?.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], serviceAuth?.marshaller())
      // A null photos list reaches the lambda as null, so the forEach is skipped; each photo
      // writes itself through its own marshaller.
      it.writeList(RESPONSE_FIELDS[3], photos) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object Mapper {
      /**
       * The photos arguments mirror the document text: cursor and skip are bound by variable name,
       * take is fixed at 40, and the order is index ascending, then createdAt descending. If they
       * differ from QUERY_DOCUMENT, the arguments the library records for the field no longer
       * match what was requested.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("serviceTataAuth", "serviceTataAuth", null, true, null),
        ResponseField.forObject("serviceAuth", "serviceAuth", null, true, null),
        ResponseField.forList("photos", "photos", mapOf<String, Any>(
          "cursor" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "cursor"
          ),
          "skip" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "skip"
          ),
          "take" to "40",
          "orderBy" to listOf<Map<String, Any>>(
            mapOf(
              "index" to "asc"
            ),
            mapOf(
              "createdAt" to "desc"
            )
          )
        ), true, null)
      )

      fun map(responseReader: ResponseReader): Viewer {
        // __typename is declared non-null, so its absence throws here.
        val __typename = responseReader.readString(Viewer.RESPONSE_FIELDS[0])!!
        val serviceTataAuth = responseReader.readObject<ServiceTataAuth>(Viewer.RESPONSE_FIELDS[1]) {
            reader ->
          ServiceTataAuth.Mapper.map(reader) }
        val serviceAuth = responseReader.readObject<ServiceAuth>(Viewer.RESPONSE_FIELDS[2]) { reader
            ->
          ServiceAuth.Mapper.map(reader) }
        // The list itself may be null and stays null, but any null element in it hits the it!!
        // below and throws. A list of three photos maps to a List<Photo> of three in the same
        // order.
        val photos = responseReader.readList<Photo>(Viewer.RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Photo> { reader ->
            return@readObject Photo.Mapper.map(reader)
          }
        }?.map { it!! }
        return Viewer(
          __typename = __typename,
          serviceTataAuth = serviceTataAuth,
          serviceAuth = serviceAuth,
          photos = photos
        )
      }
    }
  }

  /**
   * Every field here is non-null; a response missing any of them makes map throw.
   */
  data class ServiceTataAuth(
    val __typename: String,
    val isShow: Boolean,
    val status: ApprovalStatus,
    val image: Image
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], isShow)
      // The enum goes back to the wire as its raw string, the inverse of the fromRawValue
      // conversion used in map.
      it.writeString(RESPONSE_FIELDS[2], status.rawValue)
      it.writeObject(RESPONSE_FIELDS[3], image.marshaller())
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isShow", "isShow", null, false, null),
        ResponseField.forEnum("status", "status", null, false, null),
        ResponseField.forObject("image", "image", null, false, null)
      )

      fun map(responseReader: ResponseReader): ServiceTataAuth {
        val __typename = responseReader.readString(ServiceTataAuth.RESPONSE_FIELDS[0])!!
        val isShow = responseReader.readBoolean(ServiceTataAuth.RESPONSE_FIELDS[1])!!
        // status is read as a raw string and converted through ApprovalStatus.fromRawValue in the
        // constructor call.
        val status = responseReader.readString(ServiceTataAuth.RESPONSE_FIELDS[2])!!
        // The image object is required, so a null image throws once Image.Mapper has been skipped.
        val image = responseReader.readObject<Image>(ServiceTataAuth.RESPONSE_FIELDS[3]) { reader ->
          Image.Mapper.map(reader) }!!
        return ServiceTataAuth(
          __typename = __typename,
          isShow = isShow,
          status = ApprovalStatus.fromRawValue(status),
          image = image
        )
      }
    }
  }

  /**
   * All four URL properties come from the same server field url. Each one is requested under its
   * own alias with a different process argument, for example image_url asks for a 150 by 150 fill
   * at quality 60, while origin_url passes no argument.
   */
  data class Image(
    val __typename: String,
    val origin_url: String,
    val watermark_url: String,
    val image_url: String,
    val video_snapshot: String,
    val mimeType: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], origin_url)
      it.writeString(RESPONSE_FIELDS[2], watermark_url)
      it.writeString(RESPONSE_FIELDS[3], image_url)
      it.writeString(RESPONSE_FIELDS[4], video_snapshot)
      it.writeString(RESPONSE_FIELDS[5], mimeType)
    }

    companion object Mapper {
      /**
       * In each entry the first string is the response key, meaning the alias, and the second is
       * the schema field. The reader looks values up by the alias, so "url" alone never appears as
       * a key.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("origin_url", "url", null, false, null),
        ResponseField.forString("watermark_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"
        ), false, null),
        ResponseField.forString("image_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_60/resize,m_fill,h_150,w_150"
        ), false, null),
        ResponseField.forString("video_snapshot", "url", mapOf<String, Any>(
          "process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
        ), false, null),
        ResponseField.forString("mimeType", "mimeType", null, false, null)
      )

      /**
       * Every value is read with !!, so a null in any of the six fields throws rather than
       * producing an Image.
       */
      fun map(responseReader: ResponseReader): Image {
        val __typename = responseReader.readString(Image.RESPONSE_FIELDS[0])!!
        val origin_url = responseReader.readString(Image.RESPONSE_FIELDS[1])!!
        val watermark_url = responseReader.readString(Image.RESPONSE_FIELDS[2])!!
        val image_url = responseReader.readString(Image.RESPONSE_FIELDS[3])!!
        val video_snapshot = responseReader.readString(Image.RESPONSE_FIELDS[4])!!
        val mimeType = responseReader.readString(Image.RESPONSE_FIELDS[5])!!
        return Image(
          __typename = __typename,
          origin_url = origin_url,
          watermark_url = watermark_url,
          image_url = image_url,
          video_snapshot = video_snapshot,
          mimeType = mimeType
        )
      }
    }
  }

  /**
   * Unlike ServiceTataAuth, only __typename is required here; status and storage may be null.
   */
  data class ServiceAuth(
    val __typename: String,
    val status: ApprovalStatus?,
    val storage: Storage?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null status writes a null string, matching its nullable field declaration.
      it.writeString(RESPONSE_FIELDS[1], status?.rawValue)
      it.writeObject(RESPONSE_FIELDS[2], storage?.marshaller())
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("status", "status", null, true, null),
        ResponseField.forObject("storage", "storage", null, true, null)
      )

      fun map(responseReader: ResponseReader): ServiceAuth {
        val __typename = responseReader.readString(ServiceAuth.RESPONSE_FIELDS[0])!!
        // No !! here: a null status string passes through the let below as a null ApprovalStatus
        // instead of throwing.
        val status = responseReader.readString(ServiceAuth.RESPONSE_FIELDS[1])
        val storage = responseReader.readObject<Storage>(ServiceAuth.RESPONSE_FIELDS[2]) { reader ->
          Storage.Mapper.map(reader) }
        return ServiceAuth(
          __typename = __typename,
          status = status?.let { ApprovalStatus.fromRawValue(it) },
          storage = storage
        )
      }
    }
  }

  /**
   * Same aliases, process arguments and required fields as Image, read for the storage object of
   * ServiceAuth.
   */
  data class Storage(
    val __typename: String,
    val origin_url: String,
    val watermark_url: String,
    val image_url: String,
    val video_snapshot: String,
    val mimeType: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], origin_url)
      it.writeString(RESPONSE_FIELDS[2], watermark_url)
      it.writeString(RESPONSE_FIELDS[3], image_url)
      it.writeString(RESPONSE_FIELDS[4], video_snapshot)
      it.writeString(RESPONSE_FIELDS[5], mimeType)
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("origin_url", "url", null, false, null),
        ResponseField.forString("watermark_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"
        ), false, null),
        ResponseField.forString("image_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_60/resize,m_fill,h_150,w_150"
        ), false, null),
        ResponseField.forString("video_snapshot", "url", mapOf<String, Any>(
          "process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
        ), false, null),
        ResponseField.forString("mimeType", "mimeType", null, false, null)
      )

      fun map(responseReader: ResponseReader): Storage {
        val __typename = responseReader.readString(Storage.RESPONSE_FIELDS[0])!!
        val origin_url = responseReader.readString(Storage.RESPONSE_FIELDS[1])!!
        val watermark_url = responseReader.readString(Storage.RESPONSE_FIELDS[2])!!
        val image_url = responseReader.readString(Storage.RESPONSE_FIELDS[3])!!
        val video_snapshot = responseReader.readString(Storage.RESPONSE_FIELDS[4])!!
        val mimeType = responseReader.readString(Storage.RESPONSE_FIELDS[5])!!
        return Storage(
          __typename = __typename,
          origin_url = origin_url,
          watermark_url = watermark_url,
          image_url = image_url,
          video_snapshot = video_snapshot,
          mimeType = mimeType
        )
      }
    }
  }

  /**
   * A photo has only its own __typename; its remaining data lives in the userPhoto fragment held
   * by fragments.
   */
  data class Photo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer as __typename, so its fields land at the same
      // object level as the photo rather than under a nested key.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val userPhoto: UserPhoto
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(userPhoto.marshaller)
      }

      companion object {
        /**
         * The null type-condition list means the userPhoto fragment is read for every photo,
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun invoke(responseReader: ResponseReader): Photo.Fragments {
          // The fragment result is required, so a photo whose fragment cannot be read makes the !!
          // below throw.
          val userPhoto = responseReader.readFragment<UserPhoto>(Photo.Fragments.Companion.RESPONSE_FIELDS[0])
              { reader ->
            UserPhoto.invoke(reader) }
          return Photo.Fragments(
            userPhoto = userPhoto!!
          )
        }
      }
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same responseReader is handed to Fragments.invoke, because the fragment's fields sit
       * in the photo object itself.
       */
      fun map(responseReader: ResponseReader): Photo {
        val __typename = responseReader.readString(Photo.RESPONSE_FIELDS[0])!!
        val fragments = Photo.Fragments.invoke(responseReader)
        return Photo(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Minified once, when the companion is initialized. The text also carries the userPhoto
     * fragment definition that the photos selection spreads, and every alias and argument here
     * must match the RESPONSE_FIELDS tables above.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query MyAlbumQuery(\$cursor: UserPhotoWhereUniqueInput, \$skip: Int) {\n  viewer {\n    __typename\n    serviceTataAuth {\n      __typename\n      isShow\n      status\n      image {\n        __typename\n        origin_url:url\n        watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n        image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n        video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n        mimeType\n      }\n    }\n    serviceAuth {\n      __typename\n      status\n      storage {\n        __typename\n        origin_url:url\n        watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n        image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n        video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n        mimeType\n      }\n    }\n    photos(cursor: \$cursor, skip: \$skip, take: 40, orderBy: [{index: asc}, {createdAt: desc}]) {\n      __typename\n      ...userPhoto\n    }\n  }\n}\nfragment userPhoto on UserPhoto {\n  __typename\n  id\n  isPaidShow\n  hasPaid\n  source\n  storage {\n    __typename\n    ... on UserPhotoNotPayStorage {\n      mimeType\n      preview\n    }\n    ... on Storage {\n      origin_url:url\n      watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n      image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n      video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n      mimeType\n    }\n  }\n}"
    )

    /**
     * Returned by name(); the string must equal the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyAlbumQuery"
    }
  }
}
