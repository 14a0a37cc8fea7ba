/*
 * Converts the userPhoto GraphQL fragment between an Apollo response and Kotlin data objects, and
 * back again. Each class has a companion invoke(reader) that reads its fields in FIELDS order and
 * builds an instance. It also has a marshaller that writes those same fields back out in that same
 * order. UserPhoto reads its scalar fields first and then its storage object. Storage reads
 * __typename and then tries both inline fragments, leaving null any variant whose type condition
 * does not match.
 */
package app.graphql.fragments

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.AuthMode
import com.valdelor.apollo.type.CustomScalarType

data class UserPhoto(
  val __typename: String,
  val id: String,
  val isPaidShow: Boolean,
  val hasPaid: Boolean,
  val source: AuthMode?,
  val storage: Storage
) {
  /**
   * Each write uses the same FIELDS index as the matching read in invoke, so reordering FIELDS
   * means changing both places together.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this@UserPhoto.__typename)
      // FIELDS[1] is built with forCustomType and the ID scalar, so the cast is needed for
      // writeCustom to accept it.
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@UserPhoto.id)
      writer.writeBoolean(FIELDS[2], this@UserPhoto.isPaidShow)
      writer.writeBoolean(FIELDS[3], this@UserPhoto.hasPaid)
      // A null source writes null, which is permitted because FIELDS[4] is declared optional.
      writer.writeString(FIELDS[4], this@UserPhoto.source?.rawValue)
      writer.writeObject(FIELDS[5], this@UserPhoto.storage.marshaller)
    }

  /**
   * This is the storage variant read when __typename is UserPhotoNotPayStorage; it carries a
   * preview string instead of the URL set.
   */
  data class AsUserPhotoNotPayStorage(
    val __typename: String,
    val mimeType: String,
    val preview: String
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@AsUserPhotoNotPayStorage.__typename)
        writer.writeString(FIELDS[1], this@AsUserPhotoNotPayStorage.mimeType)
        writer.writeString(FIELDS[2], this@AsUserPhotoNotPayStorage.preview)
      }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("mimeType", "mimeType", null, false, null),
        ResponseField.forString("preview", "preview", null, false, null)
      )

      /**
       * All three fields are declared non-optional, so a missing value makes the !! throw a
       * NullPointerException instead of building a partial object.
       */
      operator fun invoke(reader: ResponseReader): AsUserPhotoNotPayStorage {
        val __typename = reader.readString(FIELDS[0])!!
        val mimeType = reader.readString(FIELDS[1])!!
        val preview = reader.readString(FIELDS[2])!!
        return AsUserPhotoNotPayStorage(
          __typename,
          mimeType,
          preview
        )
      }
    }
  }

  /**
   * This is the storage variant read when __typename is Storage. Four of its properties come from
   * the same url field, each requested under a different alias.
   */
  data class AsStorage(
    val __typename: String,
    val origin_url: String,
    val watermark_url: String,
    val image_url: String,
    val video_snapshot: String,
    val mimeType: String
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@AsStorage.__typename)
        writer.writeString(FIELDS[1], this@AsStorage.origin_url)
        writer.writeString(FIELDS[2], this@AsStorage.watermark_url)
        writer.writeString(FIELDS[3], this@AsStorage.image_url)
        writer.writeString(FIELDS[4], this@AsStorage.video_snapshot)
        writer.writeString(FIELDS[5], this@AsStorage.mimeType)
      }

    companion object {
      /**
       * The response is keyed by responseName, so the aliases keep the four url reads apart even
       * though each one's fieldName is url. Each process argument must stay identical to the
       * matching string in QUERY_DOCUMENT.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString(
          responseName = "origin_url",
          fieldName = "url",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "watermark_url",
          fieldName = "url",
          arguments = mapOf<String, Any>(
            "process" to
                "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"
          ),
          optional = false, conditions =
          null
        ),
        ResponseField.forString(
          responseName = "image_url",
          fieldName = "url",
          arguments = mapOf<String, Any>("process" to "image/quality,q_60/resize,m_fill,h_150,w_150"),
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "video_snapshot",
          fieldName = "url",
          arguments = mapOf<String, Any>(
            "process" to
                "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"
          ),
          optional = false, conditions =
          null
        ),
        ResponseField.forString("mimeType", "mimeType", null, false, null)
      )

      /**
       * The reads follow FIELDS order, for example originUrl comes from FIELDS[1], which has the
       * alias origin_url.
       */
      operator fun invoke(reader: ResponseReader): AsStorage {
        val __typename = reader.readString(FIELDS[0])!!
        val originUrl = reader.readString(FIELDS[1])!!
        val watermarkUrl = reader.readString(FIELDS[2])!!
        val imageUrl = reader.readString(FIELDS[3])!!
        val videoSnapshot = reader.readString(FIELDS[4])!!
        val mimeType = reader.readString(FIELDS[5])!!
        return AsStorage(
          __typename, originUrl, watermarkUrl, imageUrl, videoSnapshot,
          mimeType
        )
      }
    }
  }

  /**
   * Both variant properties are nullable. The one whose fragment condition does not match the
   * response's __typename stays null.
   */
  data class Storage(
    val __typename: String,
    val asUserPhotoNotPayStorage: AsUserPhotoNotPayStorage?,
    val asStorage: AsStorage?
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], this@Storage.__typename)
        // Both variants are written through writeFragment; a null variant passes a null
        // marshaller.
        writer.writeFragment(this@Storage.asUserPhotoNotPayStorage?.marshaller)
        writer.writeFragment(this@Storage.asStorage?.marshaller)
      }

    companion object {
      // Fragment fields are only read when the concrete __typename matches the condition
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(
            ResponseField.Condition.typeCondition(arrayOf("UserPhotoNotPayStorage"))
          )
        ),
        ResponseField.forFragment(
          "__typename", "__typename",
          listOf(
            ResponseField.Condition.typeCondition(arrayOf("Storage"))
          )
        )
      )

      /**
       * __typename must be read before the fragments, because their type conditions are checked
       * against it.
       */
      operator fun invoke(reader: ResponseReader): Storage {
        val __typename = reader.readString(FIELDS[0])!!
        val asUserPhotoNotPayStorage =
          reader.readFragment(FIELDS[1]) { readers -> AsUserPhotoNotPayStorage(readers) }
        // The lambda parameter shadows the outer reader and is the fragment-scoped reader passed
        // in by readFragment.
        val asStorage = reader.readFragment(FIELDS[2]) { reader -> AsStorage(reader) }
        return Storage(__typename, asUserPhotoNotPayStorage, asStorage)
      }
    }
  }

  companion object {
    /**
     * Only source is optional here. Every other entry is required, and its read in invoke ends
     * with !!.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
      ResponseField.forBoolean("isPaidShow", "isPaidShow", null, false, null),
      ResponseField.forBoolean("hasPaid", "hasPaid", null, false, null),
      ResponseField.forEnum("source", "source", null, true, null),
      ResponseField.forObject("storage", "storage", null, false, null)
    )

    /**
     * The fragment text whose selections FIELDS mirror. Aliases such as origin_url:url match the
     * responseName and fieldName pairs in AsStorage.FIELDS.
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

    /**
     * Builds a UserPhoto from one fragment's response, reading in FIELDS order. Any missing
     * required field throws at its !!.
     */
    operator fun invoke(reader: ResponseReader): UserPhoto {
      val __typename = reader.readString(FIELDS[0])!!
      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val isPaidShow = reader.readBoolean(FIELDS[2])!!
      val hasPaid = reader.readBoolean(FIELDS[3])!!
      // The enum comes back as a raw string and is mapped through AuthMode.fromValue. If the field
      // is absent, the result is null without ever calling fromValue.
      val source = reader.readString(FIELDS[4])?.let { AuthMode.fromValue(it) }
      // storage is a nested object read by Storage's invoke. It is required, so a null object
      // fails here.
      val storage = reader.readObject(FIELDS[5]) { reader -> Storage(reader) }!!
      return UserPhoto(
        __typename,
        id, isPaidShow, hasPaid, source, storage
      )
    }
  }
}
