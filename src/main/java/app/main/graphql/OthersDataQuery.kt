/*
 * Describes one GraphQL query that fetches a user's page by uid and turns the reply into a tree of
 * immutable Kotlin objects. name, operationId, queryDocument and variables describe the request,
 * and responseFieldMapper reads the reply starting at Data, then down through Data1 and User into
 * Detail, Tags and Extra. Each nested type reads its own FIELDS table with a ResponseReader.
 * Profile reads the thirteen columns that UserDetail and Tags share, and those two subclasses add
 * their own fields after them. The field tables and the query text live in companions, so they are
 * built once per class and shared by every instance.
 */
package app.main.graphql

import app.graphql.GraphqlQuery
import app.graphql.OthersUserInfoQuery
import app.graphql.fragments.UserPhoto
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.fragment.PostItem
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomScalarType
import com.valdelor.apollo.type.Gender

/**
 * A user's page as V2's OthersCenterActivity reads it: for another user `detail.userDetail` and
 * `extra` (counts, moments, album, the authentication video), for the signed-in user `tags` (the
 * same in one object). This is the other API revision's `othersData` field, which the backend
 * stand-in does not serve; V1's UserCenterFragment reads the same page through OthersUserInfoQuery.
 */
class OthersDataQuery(val uid: String) : GraphqlQuery<OthersDataQuery.Data, OthersDataQuery.Data, Operation.Variables> {

  /**
   * Returns the shared OPERATION object, whose name OthersData matches the operation declared in
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION

  /**
   * A fixed string, the same for every uid; only the variables differ between instances.
   */
  override fun operationId(): String = "a3c51e0f0ff6f2b6a7ac2bb1c38d1d6f4c3b6a44e1d5e8e0c7a2b1f9d3e4c5a6"

  /**
   * The text is built and minified once in the companion, so each call returns the same string
   * without rebuilding it.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Marked transient so that, if the query is serialized, this anonymous object is left out of the
   * serialized form.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes uid as the ID custom scalar under the name uid, the name the query declares as $uid:
    // ID! and the one the Data field's argument map refers to.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("uid", CustomScalarType.ID, this@OthersDataQuery.uid)
    }

    // The same single entry as the marshaller, as a plain map: a uid of "42" gives {uid=42}.
    override fun valueMap(): Map<String, Any> = mapOf("uid" to uid)
  }

  /**
   * Returns the one object created with this instance, so repeated calls share it.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Builds the result by handing the reader for the root of the reply to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data(reader)
  }

  /**
   * Data is both the raw and the wrapped type here, so the result passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Avatar(val typename: String, val url: String) {
    companion object {
      /**
       * Both fields are declared non-null and invoke applies !! to each, so a reply without url
       * throws a NullPointerException.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null))

      operator fun invoke(reader: ResponseReader): Avatar =
          Avatar(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)
    }
  }

  data class Photos(val typename: String, val total: Int) {
    companion object {
      /**
       * total is required inside photos, but photos itself is nullable in Profile, so a user with
       * no photos object gets a null Photos rather than a total of zero.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("total", "total", null, false, null))

      operator fun invoke(reader: ResponseReader): Photos =
          Photos(reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1])!!)
    }
  }

  data class Stats(val typename: String, val followCount: Int, val fansCount: Int) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("followCount", "followCount", null, false, null),
          ResponseField.forInt("fansCount", "fansCount", null, false, null))

      /**
       * The counts are read by index 1 and 2 in FIELDS order; reordering FIELDS without changing
       * this call would swap followCount and fansCount.
       */
      operator fun invoke(reader: ResponseReader): Stats =
          Stats(reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1])!!, reader.readInt(FIELDS[2])!!)
    }
  }

  /** Authentication of another user: its status, and its video (shown with the photo loader). */
  data class Accredit(val typename: String, val status: ApprovalStatus?, val video: OthersUserInfoQuery.Storage?) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("status", "status", null, true, null),
          ResponseField.forObject("video", "video", null, true, null))

      /**
       * status is read as a raw string and converted with ApprovalStatus.fromRawValue only when
       * present, so a missing status stays null; video is read with OthersUserInfoQuery.Storage.
       */
      operator fun invoke(reader: ResponseReader): Accredit = Accredit(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1])?.let { ApprovalStatus.fromRawValue(it) },
          reader.readObject(FIELDS[2]) { OthersUserInfoQuery.Storage(it) })
    }
  }

  /** The signed-in user's authentication: its status and its video (shown with the video cover loader). */
  data class Accredit1(val typename: String, val status: ApprovalStatus?, val video: OthersUserInfoQuery.Storage1?) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("status", "status", null, true, null),
          ResponseField.forObject("video", "video", null, true, null))

      /**
       * Same shape and reading as Accredit. Only the video type differs (Storage1), which is why
       * the two stay separate classes.
       */
      operator fun invoke(reader: ResponseReader): Accredit1 = Accredit1(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1])?.let { ApprovalStatus.fromRawValue(it) },
          reader.readObject(FIELDS[2]) { OthersUserInfoQuery.Storage1(it) })
    }
  }

  data class Post(val typename: String, val fragments: Fragments) {
    data class Fragments(val postItem: PostItem)

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))

      /**
       * The second entry is a fragment keyed on __typename; readFragment passes the same object to
       * PostItem, and its result is forced with !!, so a null there throws.
       */
      operator fun invoke(reader: ResponseReader): Post = Post(
          reader.readString(FIELDS[0])!!,
          Fragments(reader.readFragment(FIELDS[1]) { PostItem(it) }!!))
    }
  }

  data class Album(val typename: String, val fragments: Fragments) {
    data class Fragments(val buyPhoto: UserPhoto)

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))

      /**
       * Same pattern as Post: the query's buyPhoto fragment is read into UserPhoto, and a null
       * result throws at !!.
       */
      operator fun invoke(reader: ResponseReader): Album = Album(
          reader.readString(FIELDS[0])!!,
          Fragments(reader.readFragment(FIELDS[1]) { UserPhoto(it) }!!))
    }
  }

  /** The profile fields that another user's page and the signed-in user's page both show. */
  abstract class Profile(reader: ResponseReader, fields: Array<ResponseField>) {
    /**
     * These initializers run in declaration order inside the superclass constructor, reading
     * fields[0] to fields[12] before any subclass property. That is why UserDetail and Tags put
     * their own entries at index 13 and above.
     */
    val typename: String = reader.readString(fields[0])!!
    /**
     * The cast holds only while fields[1] comes from fields(), which declares id as the ID custom
     * scalar; any other kind of entry at that index throws ClassCastException.
     */
    val id: String = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
    val name: String? = reader.readString(fields[2])
    val avatar: Avatar? = reader.readObject(fields[3]) { Avatar(it) }
    val job: String? = reader.readString(fields[4])
    val intro: String? = reader.readString(fields[5])
    /**
     * Gender.fromValue runs only when a string is present, so a missing gender stays null here,
     * unlike UserInfo.gender(), which returns Gender.UNKNOWN.
     */
    val gender: Gender? = reader.readString(fields[6])?.let { Gender.fromValue(it) }
    val age: Int? = reader.readInt(fields[7])
    /**
     * Declared in the field table as a DATETIME custom scalar but typed Any?, so callers get
     * whatever the reader's custom type handling produces.
     */
    val vip: Any? = reader.readCustomType<Any>(fields[8] as ResponseField.CustomTypeField)
    val photos: Photos? = reader.readObject(fields[9]) { Photos(it) }
    val height: Int? = reader.readInt(fields[10])
    val weight: Int? = reader.readInt(fields[11])
    val city: String? = reader.readString(fields[12])

    companion object {
      // Returns the thirteen shared entries followed by more. For UserDetail, more holds two
      // entries, which gives fifteen, with isFollowed at 13 and accredit at 14.
      fun fields(vararg more: ResponseField): Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forObject("avatar", "avatar", null, true, null),
          ResponseField.forString("job", "job", null, true, null),
          ResponseField.forString("intro", "intro", null, true, null),
          ResponseField.forEnum("gender", "gender", null, true, null),
          ResponseField.forInt("age", "age", null, true, null),
          ResponseField.forCustomType("vip", "vip", null, true, CustomScalarType.DATETIME, null),
          ResponseField.forObject("photos", "photos", null, true, null),
          ResponseField.forInt("height", "height", null, true, null),
          ResponseField.forInt("weight", "weight", null, true, null),
          ResponseField.forString("city", "city", null, true, null),
          *more)
    }
  }

  /**
   * The companion's FIELDS is ready before the constructor runs and is passed to Profile, so the
   * shared part and this subclass read from one table.
   */
  class UserDetail(reader: ResponseReader) : Profile(reader, FIELDS) {
    /**
     * Required: a reply without isFollowed throws at !!.
     */
    val isFollowed: Boolean = reader.readBoolean(FIELDS[13])!!
    val accredit: Accredit? = reader.readObject(FIELDS[14]) { Accredit(it) }

    companion object {
      private val FIELDS: Array<ResponseField> = fields(
          ResponseField.forBoolean("isFollowed", "isFollowed", null, false, null),
          ResponseField.forObject("accredit", "accredit", null, true, null))
    }
  }

  /**
   * Adds to the profile columns accredit at 13, stats at 14, posts at 15 and albums at 16, for
   * seventeen entries in all.
   */
  class Tags(reader: ResponseReader) : Profile(reader, FIELDS) {
    val accredit: Accredit1? = reader.readObject(FIELDS[13]) { Accredit1(it) }
    val stats: Stats? = reader.readObject(FIELDS[14]) { Stats(it) }
    /**
     * A null list stays null through ?.map, but a null element inside a list throws at it!!; each
     * element is read as an object into Post or Album.
     */
    val posts: List<Post>? = reader.readList(FIELDS[15]) { item -> item.readObject { Post(it) } }?.map { it!! }
    val albums: List<Album>? = reader.readList(FIELDS[16]) { item -> item.readObject { Album(it) } }?.map { it!! }

    companion object {
      private val FIELDS: Array<ResponseField> = fields(
          ResponseField.forObject("accredit", "accredit", null, true, null),
          ResponseField.forObject("stats", "stats", null, true, null),
          ResponseField.forList("posts", "posts", null, true, null),
          ResponseField.forList("albums", "albums", null, true, null))
    }
  }

  data class Extra(
    val typename: String,
    val accredit: Accredit?,
    val stats: Stats?,
    val posts: List<Post>?,
    val albums: List<Album>?
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("accredit", "accredit", null, true, null),
          ResponseField.forObject("stats", "stats", null, true, null),
          ResponseField.forList("posts", "posts", null, true, null),
          ResponseField.forList("albums", "albums", null, true, null))

      /**
       * Mirrors the list fields of Tags without the profile columns, so here the indexes run from
       * one to four, with the same rule for null lists and null elements.
       */
      operator fun invoke(reader: ResponseReader): Extra = Extra(
          reader.readString(FIELDS[0])!!,
          reader.readObject(FIELDS[1]) { Accredit(it) },
          reader.readObject(FIELDS[2]) { Stats(it) },
          reader.readList(FIELDS[3]) { item -> item.readObject { Post(it) } }?.map { it!! },
          reader.readList(FIELDS[4]) { item -> item.readObject { Album(it) } }?.map { it!! })
    }
  }

  data class Detail(val typename: String, val userDetail: UserDetail?) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("userDetail", "userDetail", null, true, null))

      /**
       * userDetail may be absent and stays null; Detail itself is required one level up in User.
       */
      operator fun invoke(reader: ResponseReader): Detail =
          Detail(reader.readString(FIELDS[0])!!, reader.readObject(FIELDS[1]) { UserDetail(it) })
    }
  }

  /** detail is the other user's profile; tags is filled instead when the page is the signed-in user's. */
  data class User(val typename: String, val detail: Detail, val tags: Tags?, val extra: Extra?) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("detail", "detail", null, false, null),
          ResponseField.forObject("tags", "tags", null, true, null),
          ResponseField.forObject("extra", "extra", null, true, null))

      /**
       * detail is declared non-null and forced with !!, so every reply must carry it; tags and
       * extra are read into Tags and Extra only when present.
       */
      operator fun invoke(reader: ResponseReader): User = User(
          reader.readString(FIELDS[0])!!,
          reader.readObject(FIELDS[1]) { Detail(it) }!!,
          reader.readObject(FIELDS[2]) { Tags(it) },
          reader.readObject(FIELDS[3]) { Extra(it) })
    }
  }

  data class Data1(val typename: String, val user: User) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("user", "user", null, false, null))

      /**
       * The object under the data alias; its user is required and forced with !!.
       */
      operator fun invoke(reader: ResponseReader): Data1 =
          Data1(reader.readString(FIELDS[0])!!, reader.readObject(FIELDS[1]) { User(it) }!!)
    }
  }

  /**
   * The root of the result: one required field whose response name is data and whose schema name
   * is othersData, matching the alias data: othersData in the query.
   */
  data class Data(val data: Data1) : Operation.Data {
    /** Nothing here keeps a normalized cache, so the page is never written back. */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { }

    companion object {
      /**
       * The argument map ties the field's uid argument to the variable uid, written as a map of
       * kind Variable and variableName uid rather than as a literal value.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("data", "othersData",
          mapOf<String, Any>("uid" to mapOf<String, Any>("kind" to "Variable", "variableName" to "uid")), false, null))

      /**
       * A null data object throws at !!.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(FIELDS[0]) { Data1(it) }!!)
    }
  }

  companion object {
    /**
     * Shared by every instance and returned by name().
     */
    private val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "OthersData"
    }

    /**
     * The profile selection, put into both userDetail and tags; keep its fields the same as those
     * Profile.fields() lists, because that table is what reads them.
     */
    private val PROFILE: String = "__typename id name avatar { __typename url } job intro gender age vip " +
        "photos { __typename total } height weight city"

    /**
     * Selections shared by tags and extra, read by the stats, posts and albums entries of Tags and
     * Extra; posts and albums pull in the PostItem and buyPhoto fragments.
     */
    private val LISTS: String = "stats { __typename followCount fansCount } " +
        "posts { __typename ...PostItem } albums { __typename ...buyPhoto }"

    /**
     * Kotlin fills in PROFILE and LISTS when the companion loads. The dollar sign before uid is
     * escaped so it stays a GraphQL variable. The PostItem and buyPhoto fragment definitions are
     * appended so the spreads resolve, and minify then compacts the whitespace.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query OthersData(\$uid: ID!) { data: othersData(uid: \$uid) { __typename user { __typename " +
            "detail { __typename userDetail { $PROFILE isFollowed accredit { __typename status video { __typename url mimeType } } } } " +
            "tags { $PROFILE accredit { __typename status video { __typename url mimeType } } $LISTS } " +
            "extra { __typename accredit { __typename video { __typename url mimeType } } $LISTS } } } }\n" +
            PostItem.FRAGMENT_DEFINITION + "\n" +
            "fragment buyPhoto on UserPhoto { __typename id isPaidShow hasPaid source storage { __typename " +
            "... on UserPhotoNotPayStorage { mimeType preview } ... on Storage { origin_url:url watermark_url:url " +
            "image_url:url video_snapshot:url mimeType } } }")
  }
}
