package app.graphql

import app.graphql.fragments.UserPhoto
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.UserPhotoWhereUniqueInput

/**
 * Fetches the viewer's serviceTataAuth and serviceAuth records plus at most 40 photos per request,
 * because take is fixed at 40 in the document. Only cursor and skip vary between calls.
 */
data class MyAlbumQuery(val cursor: d.c.a.i.k_2<UserPhotoWhereUniqueInput> = d.c.a.i.k_2.a(), val skip: d.c.a.i.k_2<Int> = d.c.a.i.k_2.a()) : d.c.a.i.p<MyAlbumQuery.Data, MyAlbumQuery.Data, d.c.a.i.n.c_2> {
  override fun a(): d.c.a.i.o = OPERATION_NAME

  override fun b(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: d.c.a.i.t
  ): j.i_2 = d.c.a.i.w.h_2.a(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun d(): d.c.a.i.w.m_2<Data> = d.c.a.i.w.m_2 { Data.Mapper.map(it) }

  override fun e(): String = QUERY_DOCUMENT

  override fun g(): d.c.a.i.n.c_2 = variables

  /**
   * Fixed constant. Nothing here derives it from QUERY_DOCUMENT, so editing the document leaves
   * this value unchanged.
   */
  override fun c(): String = "9a8a32a0864fe38ba94fe04196ee5d1e0a03bd4cfe3ddc008f5705828a9cd110"

  /**
   * Returns data unchanged; the mapped Data is also the result type.
   */
  override fun f(data: Data?): Data? = data

  /**
   * Marked transient so JVM serialization of this object skips the variables holder.
   */
  @Transient
  private val variables: d.c.a.i.n.c_2 = object : d.c.a.i.n.c_2() {
    // A key is added only when its c flag is set, so an unset variable is absent from the map. A
    // set variable whose b is null is stored as null.
    override fun c(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (cursor.c) {
        put("cursor", cursor.b)
      }
      if (skip.c) {
        put("skip", skip.b)
      }
    }

    // Uses the same c gating as the map above. Change both together so the written variables and
    // the map never disagree.
    override fun b(): d.c.a.i.w.f_2 = d.c.a.i.w.f_2 {
        if (cursor.c) {
          it.d("cursor", cursor.b?.marshaller())
        }
        if (skip.c) {
          it.a("skip", skip.b)
        }
    }
  }

  data class Data(
    val viewer: Viewer
  ) : d.c.a.i.n.b_2 {
    override fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.c(RESPONSE_FIELDS[0], viewer.marshaller())
    }

    companion object Mapper {
      /**
       * The marshaller and map both address fields by array index, so reordering entries breaks
       * both. In every array here, the fourth argument is false exactly for the fields that map
       * reads with !!.
       */
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.h("viewer", "viewer", null, false, null)
      )

      fun map(responseReader: d.c.a.i.w.o): Data {
        // viewer is non-nullable, so a response without it throws a NullPointerException here.
        val viewer = responseReader.d<Viewer>(Data.RESPONSE_FIELDS[0]) { reader ->
          Viewer.Mapper.map(reader) }
        return Data(
          viewer = viewer!!
        )
      }
    }
  }

  data class Viewer(
    val __typename: String,
    val serviceTataAuth: ServiceTataAuth?,
    val serviceAuth: ServiceAuth?,
    val photos: List<Photo>?
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.f(RESPONSE_FIELDS[0], __typename)
      it.c(RESPONSE_FIELDS[1], serviceTataAuth?.marshaller())
      it.c(RESPONSE_FIELDS[2], serviceAuth?.marshaller())
      it.d(RESPONSE_FIELDS[3], photos) { value, listItemWriter ->
        value?.forEach { listItemWriter.b(it.marshaller()) }
      }
    }

    companion object Mapper {
      /**
       * The photos arguments must match the photos(...) call in QUERY_DOCUMENT. cursor and skip
       * name the query variables, while take 40 and the order (index asc, then createdAt desc) are
       * literals.
       */
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.h("serviceTataAuth", "serviceTataAuth", null, true, null),
        d.c.a.i.r.h("serviceAuth", "serviceAuth", null, true, null),
        d.c.a.i.r.g("photos", "photos", mapOf<String, Any>(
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

      fun map(responseReader: d.c.a.i.w.o): Viewer {
        val __typename = responseReader.j(Viewer.RESPONSE_FIELDS[0])!!
        val serviceTataAuth = responseReader.d<ServiceTataAuth>(Viewer.RESPONSE_FIELDS[1]) {
            reader ->
          ServiceTataAuth.Mapper.map(reader) }
        val serviceAuth = responseReader.d<ServiceAuth>(Viewer.RESPONSE_FIELDS[2]) { reader
            ->
          ServiceAuth.Mapper.map(reader) }
        // The list itself may be null, but any null element inside it throws through it!!.
        val photos = responseReader.k<Photo>(Viewer.RESPONSE_FIELDS[3]) { reader ->
          reader.b<Photo> { reader ->
            return@b Photo.Mapper.map(reader)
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

  data class ServiceTataAuth(
    val __typename: String,
    val isShow: Boolean,
    val status: ApprovalStatus,
    val image: Image
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.f(RESPONSE_FIELDS[0], __typename)
      it.e(RESPONSE_FIELDS[1], isShow)
      it.f(RESPONSE_FIELDS[2], status.rawValue)
      it.c(RESPONSE_FIELDS[3], image.marshaller())
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.a("isShow", "isShow", null, false, null),
        d.c.a.i.r.d("status", "status", null, false, null),
        d.c.a.i.r.h("image", "image", null, false, null)
      )

      fun map(responseReader: d.c.a.i.w.o): ServiceTataAuth {
        val __typename = responseReader.j(ServiceTataAuth.RESPONSE_FIELDS[0])!!
        val isShow = responseReader.h(ServiceTataAuth.RESPONSE_FIELDS[1])!!
        // status is read as a raw string and converted through ApprovalStatus.safeValueOf in the
        // constructor call.
        val status = responseReader.j(ServiceTataAuth.RESPONSE_FIELDS[2])!!
        val image = responseReader.d<Image>(ServiceTataAuth.RESPONSE_FIELDS[3]) { reader ->
          Image.Mapper.map(reader) }!!
        return ServiceTataAuth(
          __typename = __typename,
          isShow = isShow,
          status = ApprovalStatus.safeValueOf(status),
          image = image
        )
      }
    }
  }

  data class Image(
    val __typename: String,
    val origin_url: String,
    val watermark_url: String,
    val image_url: String,
    val video_snapshot: String,
    val mimeType: String
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.f(RESPONSE_FIELDS[0], __typename)
      it.f(RESPONSE_FIELDS[1], origin_url)
      it.f(RESPONSE_FIELDS[2], watermark_url)
      it.f(RESPONSE_FIELDS[3], image_url)
      it.f(RESPONSE_FIELDS[4], video_snapshot)
      it.f(RESPONSE_FIELDS[5], mimeType)
    }

    companion object Mapper {
      /**
       * Four entries read the same server field url. The first argument is the alias used in
       * QUERY_DOCUMENT (for example watermark_url:url), and each alias differs only by its process
       * argument.
       */
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.i("origin_url", "url", null, false, null),
        d.c.a.i.r.i("watermark_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"
        ), false, null),
        d.c.a.i.r.i("image_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_60/resize,m_fill,h_150,w_150"
        ), false, null),
        d.c.a.i.r.i("video_snapshot", "url", mapOf<String, Any>(
          "process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
        ), false, null),
        d.c.a.i.r.i("mimeType", "mimeType", null, false, null)
      )

      fun map(responseReader: d.c.a.i.w.o): Image {
        val __typename = responseReader.j(Image.RESPONSE_FIELDS[0])!!
        val origin_url = responseReader.j(Image.RESPONSE_FIELDS[1])!!
        val watermark_url = responseReader.j(Image.RESPONSE_FIELDS[2])!!
        val image_url = responseReader.j(Image.RESPONSE_FIELDS[3])!!
        val video_snapshot = responseReader.j(Image.RESPONSE_FIELDS[4])!!
        val mimeType = responseReader.j(Image.RESPONSE_FIELDS[5])!!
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

  data class ServiceAuth(
    val __typename: String,
    val status: ApprovalStatus?,
    val storage: Storage?
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.f(RESPONSE_FIELDS[0], __typename)
      it.f(RESPONSE_FIELDS[1], status?.rawValue)
      it.c(RESPONSE_FIELDS[2], storage?.marshaller())
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.d("status", "status", null, true, null),
        d.c.a.i.r.h("storage", "storage", null, true, null)
      )

      fun map(responseReader: d.c.a.i.w.o): ServiceAuth {
        val __typename = responseReader.j(ServiceAuth.RESPONSE_FIELDS[0])!!
        // Unlike ServiceTataAuth, status is nullable here. safeValueOf is therefore applied only
        // when a value is present.
        val status = responseReader.j(ServiceAuth.RESPONSE_FIELDS[1])
        val storage = responseReader.d<Storage>(ServiceAuth.RESPONSE_FIELDS[2]) { reader ->
          Storage.Mapper.map(reader) }
        return ServiceAuth(
          __typename = __typename,
          status = status?.let { ApprovalStatus.safeValueOf(it) },
          storage = storage
        )
      }
    }
  }

  data class Storage(
    val __typename: String,
    val origin_url: String,
    val watermark_url: String,
    val image_url: String,
    val video_snapshot: String,
    val mimeType: String
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.f(RESPONSE_FIELDS[0], __typename)
      it.f(RESPONSE_FIELDS[1], origin_url)
      it.f(RESPONSE_FIELDS[2], watermark_url)
      it.f(RESPONSE_FIELDS[3], image_url)
      it.f(RESPONSE_FIELDS[4], video_snapshot)
      it.f(RESPONSE_FIELDS[5], mimeType)
    }

    companion object Mapper {
      /**
       * Same aliases and process strings as Image, and they must match the serviceAuth.storage
       * selection in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.i("origin_url", "url", null, false, null),
        d.c.a.i.r.i("watermark_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"
        ), false, null),
        d.c.a.i.r.i("image_url", "url", mapOf<String, Any>(
          "process" to "image/quality,q_60/resize,m_fill,h_150,w_150"
        ), false, null),
        d.c.a.i.r.i("video_snapshot", "url", mapOf<String, Any>(
          "process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
        ), false, null),
        d.c.a.i.r.i("mimeType", "mimeType", null, false, null)
      )

      fun map(responseReader: d.c.a.i.w.o): Storage {
        val __typename = responseReader.j(Storage.RESPONSE_FIELDS[0])!!
        val origin_url = responseReader.j(Storage.RESPONSE_FIELDS[1])!!
        val watermark_url = responseReader.j(Storage.RESPONSE_FIELDS[2])!!
        val image_url = responseReader.j(Storage.RESPONSE_FIELDS[3])!!
        val video_snapshot = responseReader.j(Storage.RESPONSE_FIELDS[4])!!
        val mimeType = responseReader.j(Storage.RESPONSE_FIELDS[5])!!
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

  data class Photo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
      it.f(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, not under a nested key.
      // This mirrors ...userPhoto being spread into the photos selection.
      fragments.marshaller().a(it)
    }

    data class Fragments(
      val userPhoto: UserPhoto
    ) {
      fun marshaller(): d.c.a.i.w.n = d.c.a.i.w.n {
        it.g(userPhoto.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
          d.c.a.i.r.e("__typename", "__typename", null)
        )

        /**
         * userPhoto is required, so a null result from the reader throws here.
         */
        fun invoke(responseReader: d.c.a.i.w.o): Photo.Fragments {
          val userPhoto = responseReader.b<UserPhoto>(Photo.Fragments.Companion.RESPONSE_FIELDS[0])
              { reader ->
            UserPhoto.invoke(reader) }
          return Photo.Fragments(
            userPhoto = userPhoto!!
          )
        }
      }
    }

    companion object Mapper {
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.i("__typename", "__typename", null, false, null)
      )

      fun map(responseReader: d.c.a.i.w.o): Photo {
        val __typename = responseReader.j(Photo.RESPONSE_FIELDS[0])!!
        // Fragments is read from the same reader as Photo because the fragment's fields sit at the
        // photo's own level.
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
     * The dollar signs are escaped so Kotlin keeps $cursor and $skip as literal GraphQL variables
     * instead of interpolating them. Every alias, argument and nullability in this text must agree
     * with the RESPONSE_FIELDS arrays above.
     */
    private val QUERY_DOCUMENT: String = d.c.a.i.w.k_2.a(
        "query MyAlbumQuery(\$cursor: UserPhotoWhereUniqueInput, \$skip: Int) {\n  viewer {\n    __typename\n    serviceTataAuth {\n      __typename\n      isShow\n      status\n      image {\n        __typename\n        origin_url:url\n        watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n        image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n        video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n        mimeType\n      }\n    }\n    serviceAuth {\n      __typename\n      status\n      storage {\n        __typename\n        origin_url:url\n        watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n        image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n        video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n        mimeType\n      }\n    }\n    photos(cursor: \$cursor, skip: \$skip, take: 40, orderBy: [{index: asc}, {createdAt: desc}]) {\n      __typename\n      ...userPhoto\n    }\n  }\n}\nfragment userPhoto on UserPhoto {\n  __typename\n  id\n  isPaidShow\n  hasPaid\n  source\n  storage {\n    __typename\n    ... on UserPhotoNotPayStorage {\n      mimeType\n      preview\n    }\n    ... on Storage {\n      origin_url:url\n      watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n      image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n      video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n      mimeType\n    }\n  }\n}"
    )

    private val OPERATION_NAME: d.c.a.i.o = object : d.c.a.i.o {
      // The operation name must match the name after query in QUERY_DOCUMENT.
      override fun a(): String = "MyAlbumQuery"
    }
  }
}
