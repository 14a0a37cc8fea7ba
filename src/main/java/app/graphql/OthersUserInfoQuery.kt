/*
 * Describes one GraphQL query for the Apollo Android runtime that loads a single account by userID
 * and parses the reply into immutable Kotlin objects. The query class gives Apollo its name,
 * operation id, minified document and two string variables. Apollo then calls responseFieldMapper,
 * and Data, User, FindUnique and the nested types each build themselves through a companion invoke
 * that reads their FIELDS array in index order. Every type also has a marshaller that writes the
 * same fields back in that same order. FindUnique branches on the returned __typename into either
 * the AsUser or the AsViewer shape, and viewerID is used only inside the AsUser moments filter.
 */
package app.graphql

import app.graphql.fragments.NewestDynamicItem
import app.graphql.fragments.UserItem
import app.graphql.fragments.UserPhoto
import app.graphql.fragments.ViewerItem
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * The two constructor strings are copied into userId and viewerId, which are the query's only
 * state: they feed the request variables, equals, hashCode and toString. Data is given as both the
 * raw and the wrapped result type, so wrapData needs no conversion.
 */
class OthersUserInfoQuery(userID: String, viewerID: String) : GraphqlQuery<OthersUserInfoQuery.Data, OthersUserInfoQuery.Data, Operation.Variables> {
  val userId: String = userID
  val viewerId: String = viewerID

  /**
   * Returns the shared OPERATION object, whose name OthersUserInfo matches the operation name in
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION

  /**
   * A fixed 64-hex-digit literal that Apollo can send in place of, or beside, the document when
   * persisted queries are on. It is not derived from QUERY_DOCUMENT, so editing the document text
   * does not change it.
   */
  override fun operationId(): String = "501c130a35a9834dd25fda72a6f0856a45169c556f2d296b5b1c771c6e82df9e"

  /**
   * Returns the document that was minified once when the companion was initialised, so repeated
   * calls do no extra work.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes both IDs as JSON strings into the request's variables object, userID first and then
    // viewerID; both are non-null, matching the String! declarations in the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userID", this@OthersUserInfoQuery.userId)
      writer.writeString("viewerID", this@OthersUserInfoQuery.viewerId)
    }

    // Holds the same two values as a map. Apollo looks up Variable-kind arguments, such as the
    // findUnique where id or the moments beId filter, in this map when it resolves field
    // arguments.
    override fun valueMap(): Map<String, Any> = mapOf(
        "userID" to userId,
        "viewerID" to viewerId
      )
  }

  /**
   * Returns the single variables instance created with the query, not a new one per call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Delegates to Apollo's composer, which builds the JSON body from the operation name and
   * variables. The two flags decide whether the document text and the persisted-query extension
   * carrying operationId are included. scalarTypeAdapters covers custom scalars in variables,
   * though both variables here are plain strings.
   */
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Apollo calls the returned mapper with a reader positioned on the response's data object.
   * Data(reader) then recurses through User, FindUnique and the branch types, so any required
   * field that comes back null surfaces as a NullPointerException from one of their !! reads.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * Returns its argument unchanged: the raw Data is already the type callers receive, and a null
   * result stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Two queries are equal when both IDs match. The variables object is left out because it is
   * derived from those IDs, so equal queries also build identical request variables.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OthersUserInfoQuery) {
      return false
    }
    if (userId != other.userId) {
      return false
    }
    if (viewerId != other.viewerId) {
      return false
    }
    return true
  }

  /**
   * Standard 31-multiplier combination that agrees with equals; for example, ID hashes of 5 and 7
   * give 31 * 5 + 7 = 162.
   */
  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + viewerId.hashCode()
    return result
  }

  /**
   * Uses the GraphQL variable spellings userID and viewerID rather than the property names.
   */
  override fun toString(): String = "OthersUserInfoQuery(userID=$userId, viewerID=$viewerId)"

  /**
   * One entry of the User branch's moments list. Its only own field is __typename; the rest of the
   * moment's data sits in the NewestDynamicItem fragment, parsed from the same JSON object rather
   * than from a nested one.
   */
  data class Moment(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = "Moment(__typename=$typename, fragments=$fragments)"

    /**
     * Writes __typename first and then hands the same writer to the fragment, so the fragment's
     * fields land beside __typename in one object, mirroring how invoke reads them.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          fragments.createMarshaller().marshal(writer)
        }
      }
    }

    companion object {
      /**
       * Only index 0 is read or written, as the __typename of the moment object.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * The !! turns a missing __typename into a NullPointerException. The same reader is then
       * passed to Fragments, so both read from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): Moment {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        return Moment(typename, fragments)
      }
    }

    /**
     * Wraps the NewestDynamicItem fragment, which is required, so a moment cannot be built without
     * the fragment's data.
     */
    data class Fragments(
      val newestDynamicItem: NewestDynamicItem
    ) {
      override fun toString(): String = "Fragments(newestDynamicItem=$newestDynamicItem)"

      /**
       * Writes the fragment's own marshaller output straight into the current object, not under a
       * new key.
       */
      fun createMarshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(newestDynamicItem.marshaller())
          }
        }
      }

      companion object {
        /**
         * A fragment field with no type conditions, so the spread is read for every moment
         * whatever its __typename.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Builds NewestDynamicItem from the current reader; the !! makes parsing throw if the
         * reader yields null for the fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val newestDynamicItem = reader.readFragment<NewestDynamicItem>(FIELDS[0]) { reader ->
            NewestDynamicItem(reader)
          }!!
          return Fragments(newestDynamicItem)
        }
      }
    }
  }

  /**
   * One entry of the User branch's photos list, of which the take argument allows at most four.
   * Like Moment, it keeps only __typename and leaves the rest to the userPhoto fragment, read from
   * the same object.
   */
  data class Photo(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = "Photo(__typename=$typename, fragments=$fragments)"

    /**
     * Uses the same two-step write as Moment: __typename first, then the fragment's fields in
     * place.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          fragments.createMarshaller().marshal(writer)
        }
      }
    }

    companion object {
      /**
       * Only index 0, the __typename, is used.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads the required __typename, then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Photo {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        return Photo(typename, fragments)
      }
    }

    /**
     * Holds the UserPhoto fragment, which is required.
     */
    data class Fragments(
      val userPhoto: UserPhoto
    ) {
      override fun toString(): String = "Fragments(userPhoto=$userPhoto)"

      fun createMarshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // UserPhoto exposes its marshaller as a property, so it is read without call
            // parentheses, unlike newestDynamicItem.marshaller().
            writer.writeFragment(userPhoto.marshaller)
          }
        }
      }

      companion object {
        /**
         * An unconditional fragment spread, read for every photo.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * Throws through !! if the fragment cannot be read.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val userPhoto = reader.readFragment<UserPhoto>(FIELDS[0]) { reader ->
            UserPhoto(reader)
          }!!
          return Fragments(userPhoto)
        }
      }
    }
  }

  /**
   * The User branch's serviceTataAuth image. Four of its six strings come from one schema field,
   * url. origin_url passes no argument, while watermark_url, image_url and video_snapshot each
   * pass a different process string, and each alias comes back under its own key in the response.
   */
  data class Image(
    val typename: String,
    val originUrl: String,
    val watermarkUrl: String,
    val imageUrl: String,
    val videoSnapshot: String,
    val mimeType: String
  ) {
    /**
     * Prints the aliased response names, such as origin_url, rather than the Kotlin property
     * names.
     */
    override fun toString(): String = "Image(__typename=$typename, origin_url=$originUrl, watermark_url=$watermarkUrl, image_url=$imageUrl, video_snapshot=$videoSnapshot, mimeType=$mimeType)"

    /**
     * Writes the six values in FIELDS order under their alias keys, so a written object reads back
     * through invoke unchanged.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeString(FIELDS[1], originUrl)
          writer.writeString(FIELDS[2], watermarkUrl)
          writer.writeString(FIELDS[3], imageUrl)
          writer.writeString(FIELDS[4], videoSnapshot)
          writer.writeString(FIELDS[5], mimeType)
        }
      }
    }

    companion object {
      /**
       * Each entry is (response name, schema field name, arguments, optional, conditions). The
       * response name is the alias the reader looks up in the JSON. Apollo's normalized cache keys
       * a field by its schema name plus these arguments, which keeps the three url aliases apart,
       * so the process strings must match the document text exactly. All six fields are
       * non-optional.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("origin_url", "url", null, false, null), ResponseField.forString("watermark_url",
          "url", mapOf<String, String>("process" to "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"), false, null),
          ResponseField.forString("image_url", "url", mapOf<String, String>("process" to "image/quality,q_60/resize,m_fill,h_150,w_150"), false, null),
          ResponseField.forString("video_snapshot", "url", mapOf<String, String>("process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"), false, null),
          ResponseField.forString("mimeType", "mimeType", null, false, null))

      /**
       * Reads the six strings in FIELDS order; each !! makes a null from the server throw rather
       * than produce a partly empty Image.
       */
      operator fun invoke(reader: ResponseReader): Image {
        val typename = reader.readString(FIELDS[0])!!
        val originUrl = reader.readString(FIELDS[1])!!
        val watermarkUrl = reader.readString(FIELDS[2])!!
        val imageUrl = reader.readString(FIELDS[3])!!
        val videoSnapshot = reader.readString(FIELDS[4])!!
        val mimeType = reader.readString(FIELDS[5])!!
        return Image(typename, originUrl, watermarkUrl, imageUrl, videoSnapshot,
            mimeType)
      }
    }
  }

  /**
   * The User branch's serviceTataAuth object: a show flag and a required image. The whole object
   * is optional on AsUser, but once it is present both isShow and image must be non-null.
   */
  data class ServiceTataAuth(
    val typename: String,
    val isShow: Boolean,
    val image: Image
  ) {
    override fun toString(): String = "ServiceTataAuth(__typename=$typename, isShow=$isShow, image=$image)"

    /**
     * Compares the three fields one by one, the same comparison a data class generates.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServiceTataAuth) return false
      if (typename != other.typename) return false
      if (isShow != other.isShow) return false
      if (image != other.image) return false

      return true
    }

    /**
     * A boolean contributes 1 or 0. With typename hash h and image hash i, isShow = true gives (31
     * * h + 1) * 31 + i.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (if (isShow) 1 else 0)
      result = 31 * result + image.hashCode()
      return result
    }

    /**
     * image is non-null, so its marshaller is always written as a nested object under the image
     * key.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeBoolean(FIELDS[1], isShow)
          writer.writeObject(FIELDS[2], image.createMarshaller())
        }
      }
    }

    companion object {
      /**
       * isShow and image are non-optional, shown by false in the fourth argument.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forBoolean("isShow", "isShow", null, false, null),
          ResponseField.forObject("image", "image", null, false, null))

      /**
       * Reads the flag, then the nested image object through Image's own invoke; the !! after
       * readObject rejects a null image.
       */
      operator fun invoke(reader: ResponseReader): ServiceTataAuth {
        val typename = reader.readString(FIELDS[0])!!
        val isShow = reader.readBoolean(FIELDS[1])!!
        val image = reader.readObject(FIELDS[2]) { reader ->
          Image(reader)
        }!!
        return ServiceTataAuth(typename, isShow, image)
      }
    }
  }

  /**
   * The User branch's serviceAuth storage: a plain url with no process argument and its mimeType.
   * All three fields are required once the storage object exists.
   */
  data class Storage(
    val typename: String,
    val url: String,
    val mimeType: String
  ) {
    override fun toString(): String = "Storage(__typename=$typename, url=$url, mimeType=$mimeType)"

    /**
     * Writes the three strings in FIELDS order.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeString(FIELDS[1], url)
          writer.writeString(FIELDS[2], mimeType)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("url", "url", null, false, null), ResponseField.forString("mimeType",
          "mimeType", null, false, null))

      /**
       * Each !! throws if the server sends null for that key.
       */
      operator fun invoke(reader: ResponseReader): Storage {
        val typename = reader.readString(FIELDS[0])!!
        val url = reader.readString(FIELDS[1])!!
        val mimeType = reader.readString(FIELDS[2])!!
        return Storage(typename, url, mimeType)
      }
    }
  }

  /**
   * The User branch's serviceAuth object. storage may be null, and the marshaller then passes null
   * to writeObject instead of a nested marshaller.
   */
  data class ServiceAuth(
    val typename: String,
    val storage: Storage?
  ) {
    override fun toString(): String = "ServiceAuth(__typename=$typename, storage=$storage)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeObject(FIELDS[1], storage?.createMarshaller())
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forObject("storage", "storage", null, true, null))

      /**
       * Unlike the required objects elsewhere, no !! follows readObject here, so a null storage in
       * the response stays null.
       */
      operator fun invoke(reader: ResponseReader): ServiceAuth {
        val typename = reader.readString(FIELDS[0])!!
        val storage = reader.readObject(FIELDS[1]) { reader ->
          Storage(reader)
        }
        return ServiceAuth(typename, storage)
      }
    }
  }

  /**
   * One of the User branch's tags; the tags list itself is required.
   */
  data class Tag(
    val typename: String,
    val name: String
  ) {
    override fun toString(): String = "Tag(__typename=$typename, name=$name)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeString(FIELDS[1], name)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("name", "name", null, false, null))

      /**
       * Both __typename and name must be present.
       */
      operator fun invoke(reader: ResponseReader): Tag {
        val typename = reader.readString(FIELDS[0])!!
        val name = reader.readString(FIELDS[1])!!
        return Tag(typename, name)
      }
    }
  }

  /**
   * The fields fetched only when findUnique returns a User, from the ... on User block of the
   * document. moments holds at most one newest moment and photos at most four. Both lists and the
   * two service objects may be null, but tags may not. disabledAt is the DATETIME custom scalar
   * kept as Any?, so its runtime type depends on the adapter registered for that scalar.
   */
  data class AsUser(
    val typename: String,
    val followersNum: Int,
    val followingNum: Int,
    val moments: List<Moment>?,
    val photos: List<Photo>?,
    val serviceTataAuth: ServiceTataAuth?,
    val serviceAuth: ServiceAuth?,
    val disabledAt: Any?,
    val tags: List<Tag>
  ) {
    override fun toString(): String = "AsUser(__typename=$typename, followersNum=$followersNum, followingNum=$followingNum, moments=$moments, photos=$photos, serviceTataAuth=$serviceTataAuth, serviceAuth=$serviceAuth, disabledAt=$disabledAt, tags=$tags)"

    /**
     * Writes all nine fields in FIELDS order. For each list field the lambda receives the list,
     * which may be null, and writes each element as a nested object through the element's own
     * marshaller.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeInt(FIELDS[1], followersNum)
          writer.writeInt(FIELDS[2], followingNum)
          writer.writeList(FIELDS[3], moments) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.createMarshaller())
            }
          }
          writer.writeList(FIELDS[4], photos) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.createMarshaller())
            }
          }
          writer.writeObject(FIELDS[5], serviceTataAuth?.createMarshaller())
          writer.writeObject(FIELDS[6], serviceAuth?.createMarshaller())
          // The cast is needed because writeCustom takes a CustomTypeField while FIELDS is typed
          // as plain ResponseField; index 7 is created with forCustomType.
          writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, disabledAt)
          writer.writeList(FIELDS[8], tags) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.createMarshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The argument maps copy the document. The take values are kept as the strings 1 and 4, and
       * a value of the form kind Variable with a variableName is resolved against the query's
       * variables. For moments that reference sits deep inside where, at
       * publisher.is.blacklistBy.none.beId.equals, and is bound to viewerID. photos are ordered by
       * index ascending, then by createdAt descending.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forInt("followersNum", "followersNum", null, false, null),
          ResponseField.forInt("followingNum", "followingNum", null, false, null),
          ResponseField.forList("moments", "moments", mapOf<String, Any>("orderBy"
                  to listOf(mapOf<String, Any>("createdAt" to "desc")), "take" to "1", "where" to mapOf<String, Any>("publisher" to mapOf<String, Any>("is" to mapOf<String, Any>("blacklistBy" to mapOf<String, Any>("none" to mapOf<String, Any>("beId" to mapOf<String, Any>("equals" to mapOf<String, String>("kind" to "Variable", "variableName" to "viewerID")))))))), true, null),
          ResponseField.forList("photos",
              "photos", mapOf<String, Any>("take" to "4", "orderBy" to listOf(
                  mapOf<String, String>("index" to "asc"),
                  mapOf<String, String>("createdAt" to "desc"))),
              true, null),
          ResponseField.forObject("serviceTataAuth", "serviceTataAuth", null, true, null),
          ResponseField.forObject("serviceAuth", "serviceAuth", null, true, null),
          ResponseField.forCustomType("disabledAt", "disabledAt", null, true, CustomScalarType.DATETIME, null),
          ResponseField.forList("tags", "tags", null, false, null))

      /**
       * Reads the nine fields in order. Each readList lambda turns one list item into an object
       * through the element type's invoke, then map { it!! } rejects null elements. The ?. keeps a
       * null moments or photos list as null.
       */
      operator fun invoke(reader: ResponseReader): AsUser {
        val typename = reader.readString(FIELDS[0])!!
        val followersNum = reader.readInt(FIELDS[1])!!
        val followingNum = reader.readInt(FIELDS[2])!!
        val moments = reader.readList(FIELDS[3]) { reader ->
          reader.readObject { reader ->
            Moment(reader)
          }
        }?.map { it!! }
        val photos = reader.readList(FIELDS[4]) { reader ->
          reader.readObject { reader ->
            Photo(reader)
          }
        }?.map { it!! }
        val serviceTataAuth = reader.readObject(FIELDS[5]) { reader ->
          ServiceTataAuth(reader)
        }
        val serviceAuth = reader.readObject(FIELDS[6]) { reader ->
          ServiceAuth(reader)
        }
        // The custom scalar is read as Any?, and null stays null because the field is optional.
        val disabledAt = reader.readCustomType<Any>(FIELDS[7] as ResponseField.CustomTypeField)
        // tags is required: the !! on the list throws for a null list, and map { it!! } throws for
        // a null element. An empty list passes both checks and gives an empty tags.
        val tags = reader.readList(FIELDS[8]) { reader ->
          reader.readObject { reader ->
            Tag(reader)
          }
        }!!.map { it!! }
        return AsUser(typename, followersNum, followingNum, moments, photos, serviceTataAuth,
            serviceAuth, disabledAt, tags)
      }
    }
  }

  /**
   * Same shape as Storage, but a separate type used by the Viewer branch's serviceAuth.
   */
  data class Storage1(
    val typename: String,
    val url: String,
    val mimeType: String
  ) {
    override fun toString(): String = "Storage1(__typename=$typename, url=$url, mimeType=$mimeType)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeString(FIELDS[1], url)
          writer.writeString(FIELDS[2], mimeType)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("url", "url", null, false, null), ResponseField.forString("mimeType",
          "mimeType", null, false, null))

      /**
       * Reads three required strings in FIELDS order.
       */
      operator fun invoke(reader: ResponseReader): Storage1 {
        val typename = reader.readString(FIELDS[0])!!
        val url = reader.readString(FIELDS[1])!!
        val mimeType = reader.readString(FIELDS[2])!!
        return Storage1(typename, url, mimeType)
      }
    }
  }

  /**
   * The Viewer branch's serviceAuth object, which, unlike ServiceAuth, also carries an optional
   * approval status.
   */
  data class ServiceAuth1(
    val typename: String,
    val status: ApprovalStatus?,
    val storage: Storage1?
  ) {
    override fun toString(): String = "ServiceAuth1(__typename=$typename, status=$status, storage=$storage)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          // The enum goes back out as its rawValue string; a null status writes null.
          writer.writeString(FIELDS[1], status?.rawValue)
          writer.writeObject(FIELDS[2], storage?.createMarshaller())
        }
      }
    }

    companion object {
      /**
       * status is declared with forEnum and is optional; it is read and written as a string.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forEnum("status", "status", null, true, null), ResponseField.forObject("storage",
          "storage", null, true, null))

      operator fun invoke(reader: ResponseReader): ServiceAuth1 {
        val typename = reader.readString(FIELDS[0])!!
        // A null status string stays null. Otherwise the raw string goes through
        // ApprovalStatus.fromRawValue, so that enum decides how unexpected values are mapped.
        val status = reader.readString(FIELDS[1])?.let { ApprovalStatus.fromRawValue(it) }
        val storage = reader.readObject(FIELDS[2]) { reader ->
          Storage1(reader)
        }
        return ServiceAuth1(typename, status, storage)
      }
    }
  }

  /**
   * Same six fields and aliases as Image, as a separate type for the Viewer branch's
   * serviceTataAuth. Its hand-written equals and hashCode cover all six strings in declaration
   * order.
   */
  data class Image1(
    val typename: String,
    val originUrl: String,
    val watermarkUrl: String,
    val imageUrl: String,
    val videoSnapshot: String,
    val mimeType: String
  ) {
    override fun toString(): String = "Image1(__typename=$typename, origin_url=$originUrl, watermark_url=$watermarkUrl, image_url=$imageUrl, video_snapshot=$videoSnapshot, mimeType=$mimeType)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Image1) return false
      if (typename != other.typename) return false
      if (originUrl != other.originUrl) return false
      if (watermarkUrl != other.watermarkUrl) return false
      if (imageUrl != other.imageUrl) return false
      if (videoSnapshot != other.videoSnapshot) return false
      if (mimeType != other.mimeType) return false

      return true
    }

    /**
     * Applies the same 31-multiplier chain over the six strings, consistent with equals.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + originUrl.hashCode()
      result = 31 * result + watermarkUrl.hashCode()
      result = 31 * result + imageUrl.hashCode()
      result = 31 * result + videoSnapshot.hashCode()
      result = 31 * result + mimeType.hashCode()
      return result
    }

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeString(FIELDS[1], originUrl)
          writer.writeString(FIELDS[2], watermarkUrl)
          writer.writeString(FIELDS[3], imageUrl)
          writer.writeString(FIELDS[4], videoSnapshot)
          writer.writeString(FIELDS[5], mimeType)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("origin_url", "url", null, false, null), ResponseField.forString("watermark_url",
          "url", mapOf<String, String>("process" to "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"), false, null),
          ResponseField.forString("image_url", "url", mapOf<String, String>("process" to "image/quality,q_60/resize,m_fill,h_150,w_150"), false, null),
          ResponseField.forString("video_snapshot", "url", mapOf<String, String>("process" to "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"), false, null),
          ResponseField.forString("mimeType", "mimeType", null, false, null))

      operator fun invoke(reader: ResponseReader): Image1 {
        val typename = reader.readString(FIELDS[0])!!
        val originUrl = reader.readString(FIELDS[1])!!
        val watermarkUrl = reader.readString(FIELDS[2])!!
        val imageUrl = reader.readString(FIELDS[3])!!
        val videoSnapshot = reader.readString(FIELDS[4])!!
        val mimeType = reader.readString(FIELDS[5])!!
        return Image1(typename, originUrl, watermarkUrl, imageUrl, videoSnapshot,
            mimeType)
      }
    }
  }

  /**
   * The Viewer branch's serviceTataAuth, like ServiceTataAuth plus a status that, unlike
   * ServiceAuth1's, is required.
   */
  data class ServiceTataAuth1(
    val typename: String,
    val status: ApprovalStatus,
    val isShow: Boolean,
    val image: Image1
  ) {
    override fun toString(): String = "ServiceTataAuth1(__typename=$typename, status=$status, isShow=$isShow, image=$image)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServiceTataAuth1) return false
      if (typename != other.typename) return false
      if (status != other.status) return false
      if (isShow != other.isShow) return false
      if (image != other.image) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // status is non-null, so its hash is taken directly, between typename and isShow.
      result = 31 * result + status.hashCode()
      result = 31 * result + (if (isShow) 1 else 0)
      result = 31 * result + image.hashCode()
      return result
    }

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          // Writes the enum as its raw string, the same form invoke reads.
          writer.writeString(FIELDS[1], status.rawValue)
          writer.writeBoolean(FIELDS[2], isShow)
          writer.writeObject(FIELDS[3], image.createMarshaller())
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forEnum("status", "status", null, false, null), ResponseField.forBoolean("isShow", "isShow", null,
          false, null), ResponseField.forObject("image", "image", null, false, null))

      operator fun invoke(reader: ResponseReader): ServiceTataAuth1 {
        val typename = reader.readString(FIELDS[0])!!
        // The !! runs before fromRawValue, so a missing status throws a NullPointerException
        // before the enum lookup is reached.
        val status = ApprovalStatus.fromRawValue(reader.readString(FIELDS[1])!!)
        val isShow = reader.readBoolean(FIELDS[2])!!
        val image = reader.readObject(FIELDS[3]) { reader ->
          Image1(reader)
        }!!
        return ServiceTataAuth1(typename, status, isShow, image)
      }
    }
  }

  /**
   * The Viewer branch's moment entry, parsed exactly like Moment. Its moments request has no where
   * filter, so viewerID plays no part here.
   */
  data class Moment1(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = "Moment1(__typename=$typename, fragments=$fragments)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          fragments.createMarshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Moment1 {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        return Moment1(typename, fragments)
      }
    }

    data class Fragments(
      val newestDynamicItem: NewestDynamicItem
    ) {
      override fun toString(): String = "Fragments(newestDynamicItem=$newestDynamicItem)"

      fun createMarshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(newestDynamicItem.marshaller())
          }
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          val newestDynamicItem = reader.readFragment<NewestDynamicItem>(FIELDS[0]) { reader ->
            NewestDynamicItem(reader)
          }!!
          return Fragments(newestDynamicItem)
        }
      }
    }
  }

  /**
   * The Viewer branch's photo entry, parsed exactly like Photo.
   */
  data class Photo1(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = "Photo1(__typename=$typename, fragments=$fragments)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          fragments.createMarshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null))

      operator fun invoke(reader: ResponseReader): Photo1 {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        return Photo1(typename, fragments)
      }
    }

    data class Fragments(
      val userPhoto: UserPhoto
    ) {
      override fun toString(): String = "Fragments(userPhoto=$userPhoto)"

      fun createMarshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(userPhoto.marshaller)
          }
        }
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          val userPhoto = reader.readFragment<UserPhoto>(FIELDS[0]) { reader ->
            UserPhoto(reader)
          }!!
          return Fragments(userPhoto)
        }
      }
    }
  }

  /**
   * The fields fetched only when findUnique returns a Viewer. It is a plain class with
   * hand-written equals, hashCode and toString, so it has no copy or componentN functions.
   */
  class AsViewer(
    val typename: String,
    val followersNum: Int,
    val followingNum: Int,
    val serviceAuth: ServiceAuth1?,
    val serviceTataAuth: ServiceTataAuth1?,
    val moments: List<Moment1>?,
    val photos: List<Photo1>?
  ) {
    override fun toString(): String = "AsViewer(__typename=$typename, followersNum=$followersNum, followingNum=$followingNum, serviceAuth=$serviceAuth, serviceTataAuth=$serviceTataAuth, moments=$moments, photos=$photos)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsViewer) return false
      if (typename != other.typename) return false
      if (followersNum != other.followersNum) return false
      if (followingNum != other.followingNum) return false
      if (serviceAuth != other.serviceAuth) return false
      if (serviceTataAuth != other.serviceTataAuth) return false
      if (moments != other.moments) return false
      if (photos != other.photos) return false

      return true
    }

    /**
     * Ints are added directly, and a null service object or list contributes 0. The order
     * typename, counts, serviceAuth, serviceTataAuth, moments, photos matches equals.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + followersNum
      result = 31 * result + followingNum
      result = 31 * result + (serviceAuth?.hashCode() ?: 0)
      result = 31 * result + (serviceTataAuth?.hashCode() ?: 0)
      result = 31 * result + (moments?.hashCode() ?: 0)
      result = 31 * result + (photos?.hashCode() ?: 0)
      return result
    }

    /**
     * Writes in FIELDS order, where serviceAuth comes before serviceTataAuth, the reverse of
     * AsUser, following this branch's order in the document.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeInt(FIELDS[1], followersNum)
          writer.writeInt(FIELDS[2], followingNum)
          writer.writeObject(FIELDS[3], serviceAuth?.createMarshaller())
          writer.writeObject(FIELDS[4], serviceTataAuth?.createMarshaller())
          writer.writeList(FIELDS[5], moments) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.createMarshaller())
            }
          }
          writer.writeList(FIELDS[6], photos) { value, listItemWriter ->
            value?.forEach { value ->
              listItemWriter.writeObject(value.createMarshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * The moments arguments here lack AsUser's where filter and keep only newest-first ordering
       * and take 1. photos has the same take 4 and two-key ordering as AsUser.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forInt("followersNum", "followersNum", null, false, null),
          ResponseField.forInt("followingNum", "followingNum", null, false, null),
          ResponseField.forObject("serviceAuth", "serviceAuth", null, true,
          null), ResponseField.forObject("serviceTataAuth", "serviceTataAuth", null, true, null),
          ResponseField.forList("moments", "moments", mapOf<String, Any>("orderBy"
                  to listOf(mapOf<String, Any>("createdAt" to "desc")), "take" to "1"), true, null),
          ResponseField.forList("photos",
              "photos", mapOf<String, Any>("take" to "4", "orderBy" to listOf(
                  mapOf<String, String>("index" to "asc"),
                  mapOf<String, String>("createdAt" to "desc"))),
              true, null))

      /**
       * Reads in FIELDS order. The service objects and both lists may come back null, while list
       * elements are forced non-null by map { it!! }.
       */
      operator fun invoke(reader: ResponseReader): AsViewer {
        val typename = reader.readString(FIELDS[0])!!
        val followersNum = reader.readInt(FIELDS[1])!!
        val followingNum = reader.readInt(FIELDS[2])!!
        val serviceAuth = reader.readObject(FIELDS[3]) { reader ->
          ServiceAuth1(reader)
        }
        val serviceTataAuth = reader.readObject(FIELDS[4]) { reader ->
          ServiceTataAuth1(reader)
        }
        val moments = reader.readList(FIELDS[5]) { reader ->
          reader.readObject { reader ->
            Moment1(reader)
          }
        }?.map { it!! }
        val photos = reader.readList(FIELDS[6]) { reader ->
          reader.readObject { reader ->
            Photo1(reader)
          }
        }?.map { it!! }
        return AsViewer(typename, followersNum, followingNum, serviceAuth, serviceTataAuth, moments,
            photos)
      }
    }
  }

  /**
   * The object findUnique returns for userID, where __typename decides which typed parts are
   * filled. For User, fragments.userItem and asUser are read and the Viewer parts are null; for
   * Viewer it is the reverse. For any other type name all four stay null, leaving typename and a
   * Fragments with two nulls.
   */
  data class FindUnique(
    val typename: String,
    val fragments: Fragments,
    val asUser: AsUser?,
    val asViewer: AsViewer?
  ) {
    override fun toString(): String = "FindUnique(__typename=$typename, fragments=$fragments, asUser=$asUser, asViewer=$asViewer)"

    /**
     * Writes __typename, then the shared fragments, then each branch; the ?. passes null for the
     * absent branch.
     */
    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          fragments.createMarshaller().marshal(writer)
          writer.writeFragment(asUser?.createMarshaller())
          writer.writeFragment(asViewer?.createMarshaller())
        }
      }
    }

    /**
     * Compares all four parts. A single __typename cannot match both User and Viewer, so at most
     * one of asUser and asViewer is set.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FindUnique) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      if (asUser != other.asUser) return false
      if (asViewer != other.asViewer) return false

      return true
    }

    /**
     * The nullable branches contribute 0 when absent, in the same order as equals compares them.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      result = 31 * result + (asUser?.hashCode() ?: 0)
      result = 31 * result + (asViewer?.hashCode() ?: 0)
      return result
    }

    companion object {
      /**
       * Indices 2 and 3 are inline-fragment fields with type conditions on User and Viewer. These
       * conditions make readFragment return null for the branch that does not match __typename.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forFragment("__typename",
          "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer")))))

      /**
       * Reads __typename, then the named fragments, then the two inline branches; each branch goes
       * through its own type's invoke only when its condition matches.
       */
      operator fun invoke(reader: ResponseReader): FindUnique {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments(reader)
        val asUser = reader.readFragment<AsUser>(FIELDS[2]) { reader ->
          AsUser(reader)
        }
        val asViewer = reader.readFragment<AsViewer>(FIELDS[3]) { reader ->
          AsViewer(reader)
        }
        return FindUnique(typename, fragments, asUser, asViewer)
      }
    }

    /**
     * Holds the named userItem and viewerItem fragments, each nullable because each applies to one
     * concrete type only.
     */
    data class Fragments(
      val userItem: UserItem?,
      val viewerItem: ViewerItem?
    ) {
      override fun toString(): String = "Fragments(userItem=$userItem, viewerItem=$viewerItem)"

      /**
       * Lets each present fragment write its own fields into the current object; an absent one is
       * passed as null.
       */
      fun createMarshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(userItem?.marshaller())
            writer.writeFragment(viewerItem?.marshaller())
          }
        }
      }

      companion object {
        /**
         * Uses the same User and Viewer conditions as FindUnique's inline branches, so userItem is
         * filled together with asUser and viewerItem together with asViewer.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("User")))),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Viewer")))))

        operator fun invoke(reader: ResponseReader): Fragments {
          val userItem = reader.readFragment<UserItem>(FIELDS[0]) { reader ->
            UserItem(reader)
          }
          val viewerItem = reader.readFragment<ViewerItem>(FIELDS[1]) { reader ->
            ViewerItem(reader)
          }
          return Fragments(userItem, viewerItem)
        }
      }
    }
  }

  /**
   * The object of the top-level User field, whose findUnique argument where.id is bound to the
   * userID variable.
   */
  data class User(
    val typename: String,
    val findUnique: FindUnique
  ) {
    override fun toString(): String = "User(__typename=$typename, findUnique=$findUnique)"

    fun createMarshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(FIELDS[0], typename)
          writer.writeObject(FIELDS[1], findUnique.createMarshaller())
        }
      }
    }

    companion object {
      /**
       * findUnique is non-optional, and its argument map names userID as a Variable, so Apollo
       * resolves the value from valueMap.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forObject("findUnique",
          "findUnique", mapOf<String, Map<String, Any>>("where" to mapOf<String, Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userID"))), false, null))

      /**
       * The !! after readObject makes a null findUnique in the response throw a
       * NullPointerException during parsing instead of yielding a User.
       */
      operator fun invoke(reader: ResponseReader): User {
        val typename = reader.readString(FIELDS[0])!!
        val findUnique = reader.readObject(FIELDS[1]) { reader ->
          FindUnique(reader)
        }!!
        return User(typename, findUnique)
      }
    }
  }

  /**
   * Root of the parsed result, holding the single top-level User field. The suppression covers
   * lambda parameters named reader that shadow the enclosing reader.
   */
  @Suppress("NAME_SHADOWING")
  data class Data(
    val user: User
  ) : Operation.Data {
    /**
     * Writes the User object under the capitalised response key User used in the document.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(FIELDS[0], user.createMarshaller())
        }
      }
    }

    companion object {
      /**
       * The root field's response and schema names are both User, capitalised as in the document.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("User", "User",
          null, false, null))

      /**
       * Entry point called from responseFieldMapper; the User field is required, so a null one
       * fails here.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val user = reader.readObject(FIELDS[0]) { reader ->
          User(reader)
        }!!
        return Data(user)
      }
    }
  }

  /**
   * Shared by every instance: the operation name and the document are built once, when the
   * companion is initialised.
   */
  companion object {
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "OthersUserInfo"
    }

    /**
     * Holds the full operation plus every fragment it spreads (userItem, viewerItem, wealth,
     * userIdentity, NewestDynamicItem, userPhoto), minified once here. The escaped dollar signs
     * keep Kotlin from treating $userID and $viewerID as string templates. Field names, aliases
     * and argument text must stay in step with the FIELDS arrays of the nested types, since
     * parsing looks keys up by those names. operationId is a separate literal and does not follow
     * edits to this string.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query OthersUserInfo(\$userID: String!, \$viewerID:String!) {\n  User {\n    __typename\n    findUnique(where: {id: \$userID}) {\n      __typename\n      ... userItem\n      ... on User {\n        followersNum\n        followingNum\n        moments(orderBy: [{createdAt: desc}], take: 1, where: {publisher: {is: {blacklistBy: {none: {beId: {equals: \$viewerID}}}}}}) {\n          __typename\n          ...NewestDynamicItem\n        }\n        photos(take: 4, orderBy: [{index: asc}, {createdAt: desc}]) {\n          __typename\n          ...userPhoto\n        }\n        serviceTataAuth {\n          __typename\n          isShow\n          image {\n            __typename\n            origin_url:url\n            watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n            image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n            video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n            mimeType\n          }\n        }\n        serviceAuth {\n          __typename\n          storage {\n            __typename\n            url\n            mimeType\n          }\n        }\n        disabledAt\n        tags {\n          __typename\n          name\n        }\n      }\n      ... viewerItem\n      ... on Viewer {\n        followersNum\n        followingNum\n        serviceAuth {\n          __typename\n          status\n          storage {\n            __typename\n            url\n            mimeType\n          }\n        }\n        serviceTataAuth {\n          __typename\n          status\n          isShow\n          image {\n            __typename\n            origin_url:url\n            watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n            image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n            video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n            mimeType\n          }\n        }\n        moments(orderBy: [{createdAt: desc}], take: 1) {\n          __typename\n          ...NewestDynamicItem\n        }\n        photos(take: 4, orderBy: [{index: asc}, {createdAt: desc}]) {\n          __typename\n          ...userPhoto\n        }\n      }\n    }\n  }\n}\nfragment userItem on User {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  username\n  gender\n  birthday\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  height\n  width\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  job\n  hasFollow\n  bio\n  allowVideoChat\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  positiveRating\n  disabledAt\n  notDisturb\n}\nfragment viewerItem on Viewer {\n  __typename\n  id\n  avatar {\n    __typename\n    url(process: \"image/quality,q_95/resize,p_70\")\n  }\n  address\n  addressCode\n  point {\n    __typename\n    latitude\n    longitude\n  }\n  username\n  bio\n  height\n  width\n  birthday\n  gender\n  nanoId\n  job\n  vipExpiredAt\n  serviceAuth {\n    __typename\n    status\n    reason\n  }\n  serviceTataAuth {\n    __typename\n    status\n  }\n  servicePrice {\n    __typename\n    offlinePrice\n    videoChatPrice\n  }\n  wealth {\n    __typename\n    ...wealth\n  }\n  identity {\n    __typename\n    ...userIdentity\n  }\n  show\n  showLocation\n  allowVideoChat\n  positiveRating\n  raes {\n    __typename\n    expenditure\n    income\n  }\n  notDisturb\n  recruiter {\n    __typename\n    ... on User {\n      id\n      username\n    }\n  }\n  urgentContacts\n  tags {\n    __typename\n    name\n  }\n  registedAt\n  noReadVisitorRecord\n}\nfragment wealth on UserWealth {\n  __typename\n  coin\n  fixed\n}\nfragment userIdentity on UserIdentity {\n  __typename\n  alipayAccount\n  alipayStatus\n  name\n  number\n  status\n  createdAt\n  verifiedAt\n}\nfragment NewestDynamicItem on Moment {\n  __typename\n  contents\n  createdAt\n  id\n  imgInfo\n  storages {\n    __typename\n    id\n    origin_url:url\n    watermark_url:url(process: \"image/quality,q_95/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n    image_url:url(process: \"image/quality,q_85/resize,p_75\")\n    video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n    mimeType\n    sort\n  }\n}\nfragment userPhoto on UserPhoto {\n  __typename\n  id\n  isPaidShow\n  hasPaid\n  source\n  storage {\n    __typename\n    ... on UserPhotoNotPayStorage {\n      mimeType\n      preview\n    }\n    ... on Storage {\n      origin_url:url\n      watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n      image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n      video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n      mimeType\n    }\n  }\n}")
  }
}
