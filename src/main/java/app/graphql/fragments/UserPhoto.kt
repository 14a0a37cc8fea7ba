package app.graphql.fragments

import com.valdelor.apollo.type.AuthMode
import com.valdelor.apollo.type.CustomScalarType
import d.c.a.i.r
import d.c.a.i.w.n
import d.c.a.i.w.o

data class UserPhoto(
  val __typename: String,
  val id: String,
  val isPaidShow: Boolean,
  val hasPaid: Boolean,
  val source: AuthMode?,
  val storage: Storage
) {
  /**
   * The custom getter has no backing field, so each access builds a new instance.
   */
  val marshaller: n
    get() = n { writer ->
      writer.f(FIELDS[0], this@UserPhoto.__typename)
      // This is the same cast as in invoke, so it depends on index 1 keeping the
      // CustomScalarType.ID entry.
      writer.b(FIELDS[1] as r.d_2, this@UserPhoto.id)
      writer.e(FIELDS[2], this@UserPhoto.isPaidShow)
      writer.e(FIELDS[3], this@UserPhoto.hasPaid)
      // This writes the enum's raw value, and invoke maps it back through AuthMode.fromValue.
      writer.f(FIELDS[4], this@UserPhoto.source?.value)
      writer.c(FIELDS[5], this@UserPhoto.storage.marshaller)
    }

  data class AsUserPhotoNotPayStorage(
    val __typename: String,
    val mimeType: String,
    val preview: String
  ) {
    val marshaller: n
      get() = n { writer ->
        writer.f(FIELDS[0], this@AsUserPhotoNotPayStorage.__typename)
        writer.f(FIELDS[1], this@AsUserPhotoNotPayStorage.mimeType)
        writer.f(FIELDS[2], this@AsUserPhotoNotPayStorage.preview)
      }

    companion object {
      private val FIELDS: Array<r> = arrayOf(
        r.a.i("__typename", "__typename", null, false, null),
        r.a.i("mimeType", "mimeType", null, false, null),
        r.a.i("preview", "preview", null, false, null)
      )

      operator fun invoke(reader: o): AsUserPhotoNotPayStorage {
        val __typename = reader.j(FIELDS[0])!!
        val mimeType = reader.j(FIELDS[1])!!
        val preview = reader.j(FIELDS[2])!!
        return AsUserPhotoNotPayStorage(
          __typename,
          mimeType,
          preview
        )
      }
    }
  }

  data class AsStorage(
    val __typename: String,
    val origin_url: String,
    val watermark_url: String,
    val image_url: String,
    val video_snapshot: String,
    val mimeType: String
  ) {
    val marshaller: n
      get() = n { writer ->
        writer.f(FIELDS[0], this@AsStorage.__typename)
        writer.f(FIELDS[1], this@AsStorage.origin_url)
        writer.f(FIELDS[2], this@AsStorage.watermark_url)
        writer.f(FIELDS[3], this@AsStorage.image_url)
        writer.f(FIELDS[4], this@AsStorage.video_snapshot)
        writer.f(FIELDS[5], this@AsStorage.mimeType)
      }

    companion object {
      /**
       * These entries all alias the same `url` field, each with its own `process` argument. Each
       * responseName must equal the alias in QUERY_DOCUMENT, or the reader finds no value under
       * that key.
       */
      private val FIELDS: Array<r> = arrayOf(
        r.a.i("__typename", "__typename", null, false, null),
        r.a.i(
          responseName = "origin_url",
          fieldName = "url",
          arguments = null,
          optional = false,
          conditions = null
        ),
        r.a.i(
          responseName = "watermark_url",
          fieldName = "url",
          arguments = mapOf<String, Any>(
            "process" to
                "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"
          ),
          optional = false, conditions =
          null
        ),
        r.a.i(
          responseName = "image_url",
          fieldName = "url",
          arguments = mapOf<String, Any>("process" to "image/quality,q_60/resize,m_fill,h_150,w_150"),
          optional = false,
          conditions = null
        ),
        r.a.i(
          responseName = "video_snapshot",
          fieldName = "url",
          arguments = mapOf<String, Any>(
            "process" to
                "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
          ),
          optional = false, conditions =
          null
        ),
        r.a.i("mimeType", "mimeType", null, false, null)
      )

      operator fun invoke(reader: o): AsStorage {
        val __typename = reader.j(FIELDS[0])!!
        val originUrl = reader.j(FIELDS[1])!!
        val watermarkUrl = reader.j(FIELDS[2])!!
        val imageUrl = reader.j(FIELDS[3])!!
        val videoSnapshot = reader.j(FIELDS[4])!!
        val mimeType = reader.j(FIELDS[5])!!
        return AsStorage(
          __typename, originUrl, watermarkUrl, imageUrl, videoSnapshot,
          mimeType
        )
      }
    }
  }

  data class Storage(
    val __typename: String,
    val asUserPhotoNotPayStorage: AsUserPhotoNotPayStorage?,
    val asStorage: AsStorage?
  ) {
    val marshaller: n
      get() = n { writer ->
        writer.f(FIELDS[0], this@Storage.__typename)
        // The two fragment conditions name different typenames, so at most one of these properties
        // is non-null.
        writer.g(this@Storage.asUserPhotoNotPayStorage?.marshaller)
        writer.g(this@Storage.asStorage?.marshaller)
      }

    companion object {
      // Fragment fields are only read when the concrete __typename matches the condition
      private val FIELDS: Array<r> = arrayOf(
        r.a.i("__typename", "__typename", null, false, null),
        r.a.e(
          "__typename", "__typename",
          listOf(
            r.c_2.a.b("UserPhotoNotPayStorage")
          )
        ),
        r.a.e(
          "__typename", "__typename",
          listOf(
            r.c_2.a.b("Storage")
          )
        )
      )

      operator fun invoke(reader: o): Storage {
        val __typename = reader.j(FIELDS[0])!!
        // This stays null unless the concrete __typename is UserPhotoNotPayStorage.
        val asUserPhotoNotPayStorage =
          reader.b(FIELDS[1]) { readers -> AsUserPhotoNotPayStorage(readers) }
        val asStorage = reader.b(FIELDS[2]) { reader -> AsStorage(reader) }
        return Storage(__typename, asUserPhotoNotPayStorage, asStorage)
      }
    }
  }

  companion object {
    /**
     * The marshaller and invoke both use this index order. Inserting or reordering an entry shifts
     * every FIELDS[n] lookup, both here and in the nested FIELDS arrays.
     */
    private val FIELDS: Array<r> = arrayOf(
      r.a.i("__typename", "__typename", null, false, null),
      r.a.b("id", "id", null, false, CustomScalarType.ID, null),
      r.a.a("isPaidShow", "isPaidShow", null, false, null),
      r.a.a("hasPaid", "hasPaid", null, false, null),
      r.a.d("source", "source", null, true, null),
      r.a.h("storage", "storage", null, false, null)
    )

    /**
     * The aliases and process strings here must stay identical, character for character, to the
     * FIELDS arguments in AsStorage.
     */
    private val QUERY_DOCUMENT: String = """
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

    operator fun invoke(reader: o): UserPhoto {
      // Each non-optional field is unwrapped with !!. A response missing any of them fails with
      // NullPointerException instead of producing a partial object.
      val __typename = reader.j(FIELDS[0])!!
      // This cast holds only while index 1 is the entry built with CustomScalarType.ID. If that
      // entry changes, the cast throws ClassCastException.
      val id = reader.c<String>(FIELDS[1] as r.d_2)!!
      val isPaidShow = reader.h(FIELDS[2])!!
      val hasPaid = reader.h(FIELDS[3])!!
      // source is the only entry marked optional, so a missing value stays null instead of
      // throwing.
      val source = reader.j(FIELDS[4])?.let { AuthMode.fromValue(it) }
      val storage = reader.d(FIELDS[5]) { reader -> Storage(reader) }!!
      return UserPhoto(
        __typename,
        id, isPaidShow, hasPaid, source, storage
      )
    }
  }
}
