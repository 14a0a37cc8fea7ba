package app.graphql

import app.graphql.fragments.UserPhoto

/**
 * f hands back the mapped Data unchanged, so Data fills both result type arguments.
 */
class MyPayAlbumQuery : d.c.a.i.p<MyPayAlbumQuery.Data, MyPayAlbumQuery.Data, d.c.a.i.n.c_2> {
  override fun a(): d.c.a.i.o {
    return MyPayAlbumQuery.OPERATION
  }

  override fun e(): String {
    return MyPayAlbumQuery.QUERY_DOCUMENT
  }

  override fun c(): String {
    return "bb3d6025adb3905158da3c553d35f0ef1f620681bc37a95e0c330e5d1a0e1d24"
  }

  override fun f(data: MyPayAlbumQuery.Data): MyPayAlbumQuery.Data {
    return data
  }

  override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: d.c.a.i.t): j.i_2 {
    return d.c.a.i.w.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun d(): d.c.a.i.w.m_2<MyPayAlbumQuery.Data> {
    return MyPayAlbumDataMapper()
  }

  override fun g(): d.c.a.i.n.c_2 {
    return d.c.a.i.n.b_4
  }

  data class Data(
    val viewer: MyPayAlbumQuery.Viewer
  ) : d.c.a.i.n.b_2 {
    override fun marshaller(): d.c.a.i.w.n {
      return object : d.c.a.i.w.n {
        override fun a(writer: d.c.a.i.w.p) {
          writer.c(RESPONSE_FIELDS[0], viewer.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.a.h("viewer", "viewer", null, false, null)
      )

      fun map(reader: d.c.a.i.w.o): MyPayAlbumQuery.Data {
        val viewer = reader.d<MyPayAlbumQuery.Viewer>(RESPONSE_FIELDS[0]) { reader ->
          MyPayAlbumQuery.Viewer.Companion.map(reader)
        }

        // The !! throws if the reader yields no viewer, so mapping fails instead of building a
        // Data without one.
        return MyPayAlbumQuery.Data(
          viewer = viewer!!
        )
      }
    }
  }

  data class Viewer(
    val __typename: String,
    val photos: List<MyPayAlbumQuery.Photo>?
  ) {
    fun marshaller(): d.c.a.i.w.n {
      return object : d.c.a.i.w.n {
        override fun a(writer: d.c.a.i.w.p) {
          writer.f(RESPONSE_FIELDS[0], __typename)
          // A null photos list writes no items. Otherwise each photo goes through its own
          // marshaller, in list order.
          writer.d(RESPONSE_FIELDS[1], photos) { list, listItemWriter ->
            list?.forEach { value ->
              listItemWriter.b(value.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The photos arguments nest where, isPaidShow and equals, the same path as the filter in the
       * query document. Only paid-show photos are requested.
       */
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.a.g("photos", "photos", mapOf<String, Any?>(
          "where" to mapOf<String, Any?>(
          "isPaidShow" to mapOf<String, Any?>(
          "equals" to "true"
        )
        )
      ), true, null)
      )

      fun map(reader: d.c.a.i.w.o): MyPayAlbumQuery.Viewer {
        val __typename = reader.j(RESPONSE_FIELDS[0])
        val photos = reader.k<MyPayAlbumQuery.Photo>(
          RESPONSE_FIELDS[1]
        ) { listItemReader ->
          listItemReader.b<MyPayAlbumQuery.Photo> { reader -> MyPayAlbumQuery.Photo.Companion.map(reader) }
        }
        // photos itself may be null and stays null, but a null item inside the list throws at
        // it!!.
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
    fun marshaller(): d.c.a.i.w.n {
      return object : d.c.a.i.w.n {
        override fun a(writer: d.c.a.i.w.p) {
          writer.f(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written into the same object as __typename, not under a field of
          // their own.
          fragments.marshaller().a(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
        d.c.a.i.r.a.i("__typename", "__typename", null, false, null),
        d.c.a.i.r.a.i("__typename", "__typename", null, false, null)
      )

      fun map(reader: d.c.a.i.w.o): MyPayAlbumQuery.Photo {
        val __typename = reader.j(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader as __typename because the userPhoto spread's fields
        // sit directly on each photo object.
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
      fun marshaller(): d.c.a.i.w.n {
        return object : d.c.a.i.w.n {
          override fun a(writer: d.c.a.i.w.p) {
            writer.g(userPhoto.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<d.c.a.i.r> = arrayOf(
          d.c.a.i.r.a.e("__typename", "__typename", null)
        )

        fun map(reader: d.c.a.i.w.o): Fragments {
          val userPhoto = reader.b<UserPhoto>(RESPONSE_FIELDS[0]) { reader ->
            UserPhoto.Companion.map(reader)
          }

          // If the reader returns no UserPhoto, !! throws rather than yielding a Photo without its
          // fragment.
          return Fragments(
            userPhoto = userPhoto!!
          )
        }
      }
    }
  }

  class MyPayAlbumDataMapper : d.c.a.i.w.m_2<MyPayAlbumQuery.Data> {
    override fun a(responseReader: d.c.a.i.w.o): MyPayAlbumQuery.Data {
      return MyPayAlbumQuery.Data.Companion.map(responseReader)
    }
  }

  companion object {
    /**
     * trimMargin drops everything up to and including each "|". The url selections need distinct
     * aliases because GraphQL forbids one response key with differing arguments. origin_url,
     * watermark_url, image_url and video_snapshot are therefore four processings of the single url
     * field.
     */
    private val QUERY_DOCUMENT: String = d.c.a.i.w.k_2.a(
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
     * This name must equal the operation name declared in QUERY_DOCUMENT.
     */
    private val OPERATION: d.c.a.i.o = object : d.c.a.i.o {
      override fun a(): String = "MyPayAlbumQuery"
    }
  }
}
