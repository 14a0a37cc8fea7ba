package app.graphql

import app.graphql.fragments.UserPhoto
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField.Companion.forBoolean
import com.apollographql.apollo.api.ResponseField.Companion.forEnum
import com.apollographql.apollo.api.ResponseField.Companion.forFragment
import com.apollographql.apollo.api.ResponseField.Companion.forList
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ResponseField.Condition.Companion.typeCondition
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

class UserPhotoQuery(val id: String, val cursor: Input<UserPhotoWhereUniqueInput>, val skip: Input<Int>) : GraphqlQuery<UserPhotoQuery.Data, UserPhotoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["id"] = id
      if(cursor.defined) result["cursor"] = cursor.value
      if(skip.defined) result["skip"] = skip.value
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      val that = this@UserPhotoQuery;
      return InputFieldMarshaller {
        writer ->
        writer.writeString("id", that.id)
        if(that.cursor.defined) {
          writer.writeObject("cursor", that.cursor.value?.marshaller())
        }
        if(that.skip.defined) {
          writer.writeInt("skip", that.skip.value)
        }
      }
    }
  }

  override fun name(): OperationName {
    return UserPhotoQuery.OPERATION_NAME
  }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                  scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<UserPhotoQuery.Data>{
    return ResponseFieldMapper { responseReader -> UserPhotoQuery.Data.parse(responseReader) };
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override operator fun equals(other: Any?): Boolean {
      if (this === other) {
        return true;
      }
      if (other !is UserPhotoQuery) {
        return false;
      }
      val that = other;
      if (this.id != that.id) {
        return false;
      }
      if (this.cursor != that.cursor) {
        return false;
      }
      if (this.skip != that.skip) {
        return false;
      }
      return true;
  }

  override fun hashCode(): Int {
    var h_ = id.hashCode()
    h_ = h_ * 31 + cursor.hashCode()
    h_ = h_ * 31 + skip.hashCode()
    return h_
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun operationId(): String {
    return ""
  }

  override fun toString(): String {
    return "UserPhotoQuery(id=${id}, cursor=${cursor}, skip=${skip})"
  }

  class Data(val user: UserPhotoQuery.User) : Operation.Data {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
          return true;
        }
        if (other !is UserPhotoQuery.Data) {
          return false;
        }
        val that = other;
        if (this.user != that.user) {
          return false;
        }
        return true;
    }

    override fun hashCode(): Int {
      return user.hashCode()
    }

    override fun toString(): String {
      return "Data(user=${user})"
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeObject(UserPhotoQuery.Data.FIELDS[0], this@Data.user.toMarshaller())
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forObject("User", "User", null, false, null)
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.Data {
        val user: UserPhotoQuery.User = reader.readObject(UserPhotoQuery.Data.FIELDS[0]) {
          r -> UserPhotoQuery.User.parse(r)
        }!!
        return Data(user);
      }
    }
  }
  
  class User(val __typename: String, val findUnique: UserPhotoQuery.FindUnique) {
    override operator fun equals(other: Any?): Boolean {
      if (this === other) {
        return true;
      }
      if (other !is UserPhotoQuery.User) {
        return false;
      }
      val that = other;
      if (this.__typename != that.__typename) {
        return false;
      }
      if (this.findUnique != that.findUnique) {
        return false;
      }
      return true;
    }
  
    override fun hashCode(): Int {
      var h_ = __typename.hashCode()
      h_ = h_ * 31 + findUnique.hashCode()
      return h_
    }
  
    override fun toString(): String {
      return "User(__typename=${__typename}, findUnique=${findUnique})"
    }
  
    fun toMarshaller() : ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(UserPhotoQuery.User.FIELDS[0], this@User.__typename)
        writer.writeObject(UserPhotoQuery.User.FIELDS[1], this@User.findUnique.toMarshaller())
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forObject("findUnique", "findUnique", mapOf(Pair("where", mapOf(Pair("id", mapOf(Pair("kind", "Variable"), Pair("variableName", "id"))))))!!, false, null)
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.User {
        val __typename: String = reader.readString(UserPhotoQuery.User.FIELDS[0])!!
        val findUnique: UserPhotoQuery.FindUnique = reader.readObject(UserPhotoQuery.User.FIELDS[1]) {
          r -> UserPhotoQuery.FindUnique.parse(r)
        }!!
        return User(__typename, findUnique);
      }
    }
  }
  
  class FindUnique(val `__typename`: String, val asUser: UserPhotoQuery.AsUser?) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
          return true;
        }
        if (other !is UserPhotoQuery.FindUnique) {
          return false;
        }
        val that = other;
        if (this.`__typename` != that.`__typename`) {
          return false;
        }
        if (this.asUser != that.asUser) {
          return false;
        }
        return true;
    }
  
    override fun hashCode(): Int {
      var h_ = `__typename`.hashCode()
      h_ = h_ * 31 + (asUser?.hashCode() ?: 0)
      return h_
    }
  
    override fun toString(): String {
      return "FindUnique(__typename=${`__typename`}, asUser=${asUser})"
    }
  
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(UserPhotoQuery.FindUnique.FIELDS[0], this@FindUnique.__typename)
        writer.writeFragment(this@FindUnique.asUser?.toMarshaller())
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forFragment("__typename", "__typename", listOf(typeCondition(arrayOf("User"))))
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.FindUnique {
        val __typename: String = reader.readString(UserPhotoQuery.FindUnique.FIELDS[0])!!
        val asUser: UserPhotoQuery.AsUser? = reader.readFragment(UserPhotoQuery.FindUnique.FIELDS[1]) {
          r -> UserPhotoQuery.AsUser.parse(r)
        }
        return FindUnique(__typename, asUser);
      }
    }
  }
  
  class AsUser(val `__typename`: String, val photos: kotlin.collections.List<UserPhotoQuery.Photo>?, val serviceTataAuth: UserPhotoQuery.ServiceTataAuth?) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
          return true;
        }
        if (other !is UserPhotoQuery.AsUser) {
          return false;
        }
        val that = other;
        if (this.`__typename` != that.`__typename`) {
          return false;
        }
        if (this.photos != that.photos) {
          return false;
        }
        if (this.serviceTataAuth != that.serviceTataAuth) {
          return false;
        }
        return true;
    }
  
    override fun hashCode(): Int {
      var h_ = `__typename`.hashCode()
      h_ = h_ * 31 + (photos?.hashCode() ?: 0)
      h_ = h_ * 31 + (serviceTataAuth?.hashCode() ?: 0)
      return h_
    }
  
    override fun toString(): String {
      return "AsUser(__typename=${`__typename`}, photos=${photos}, serviceTataAuth=${serviceTataAuth})"
    }
  
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(UserPhotoQuery.AsUser.FIELDS[0], this@AsUser.__typename)
        writer.writeList(UserPhotoQuery.AsUser.FIELDS[1], this@AsUser.photos) {
          value, listItemWriter ->
          if (value != null) {
            for ( item in value) {
              listItemWriter.writeObject(item.toMarshaller())
            }
          }
        }
        writer.writeObject(UserPhotoQuery.AsUser.FIELDS[2], this@AsUser.serviceTataAuth?.toMarshaller())
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forList("photos", "photos", mapOf(Pair("cursor", mapOf(Pair("kind", "Variable"), Pair("variableName", "cursor"))), Pair("skip", mapOf(Pair("kind", "Variable"), Pair("variableName", "skip"))), Pair("take", "40"), Pair("orderBy", listOf(mapOf(Pair("index", "asc"))!!, mapOf(Pair("createdAt", "desc"))!!)))!!, true, null),
        forObject("serviceTataAuth", "serviceTataAuth", null, true, null)
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.AsUser {
        val `__typename`: String = reader.readString(UserPhotoQuery.AsUser.FIELDS[0])!!
        // every list item must be present
        val photos: kotlin.collections.List<UserPhotoQuery.Photo>? = reader.readList(UserPhotoQuery.AsUser.FIELDS[1]) {
          listItemReader -> listItemReader.readObject { r -> Photo.parse(r) }
        }?.map { it!! }
        val serviceTataAuth: UserPhotoQuery.ServiceTataAuth? = reader.readObject(UserPhotoQuery.AsUser.FIELDS[2]) {
          r -> UserPhotoQuery.ServiceTataAuth.parse(r)
        }
        return AsUser(`__typename`, photos, serviceTataAuth);
      }
    }
  }
  
  class Photo(val __typename: String, val fragments: UserPhotoQuery.Photo.Fragments) {
    override operator fun equals(other: Any?): Boolean {
      if (this === other) {
        return true;
      }
      if (other !is UserPhotoQuery.Photo) {
        return false;
      }
      val that = other;
      if (this.__typename != that.__typename) {
        return false;
      }
      if (this.fragments != that.fragments) {
        return false;
      }
      return true;
    }
  
    override fun hashCode(): Int {
      var h_ = __typename.hashCode()
      h_ = h_ * 31 + fragments.hashCode()
      return h_
    }
  
    override fun toString(): String {
      return "Photo(__typename=${__typename}, fragments=${fragments})"
    }
  
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(UserPhotoQuery.Photo.FIELDS[0], this@Photo.__typename)
        this@Photo.fragments.toMarshaller().marshal(writer)
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forString("__typename", "__typename", null, false, null)
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.Photo {
        val __typename: String = reader.readString(UserPhotoQuery.Photo.FIELDS[0])!!
        val fragments: UserPhotoQuery.Photo.Fragments = UserPhotoQuery.Photo.Fragments.parse(reader)
        return Photo(__typename, fragments);
      }
    }
  
    class Fragments(val userPhoto: UserPhoto) {
      override operator fun equals(other: Any?): Boolean {
        if (this === other) {
          return true;
        }
        if (other !is UserPhotoQuery.Photo.Fragments) {
          return false;
        }
        val that = other;
        if (this.userPhoto != that.userPhoto) {
          return false;
        }
        return true;
      }
  
      override fun hashCode(): Int {
        return userPhoto.hashCode()
      }
  
      override fun toString(): String {
        return "Fragments(userPhoto=${userPhoto})"
      }
  
      fun toMarshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer ->
          writer.writeFragment(this@Fragments.userPhoto.marshaller)
        }
      }
  
      companion object {
        val FIELDS = arrayOf(
          forFragment("__typename", "__typename", null)
        )
        fun parse(reader: ResponseReader) : UserPhotoQuery.Photo.Fragments {
          val userPhoto: UserPhoto =
              reader.readFragment(UserPhotoQuery.Photo.Fragments.FIELDS[0]) {
            r -> UserPhoto(r)
          }!!
          return Fragments(userPhoto);
        }
      }
    }
  }
  
  class ServiceTataAuth(val __typename: String, val status: ApprovalStatus, val isShow: Boolean, val image: Image) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
          return true;
        }
        if (other !is UserPhotoQuery.ServiceTataAuth) {
          return false;
        }
        val that = other;
        if (this.__typename != that.__typename) {
          return false;
        }
        if (this.status != that.status) {
          return false;
        }
        if (this.isShow != that.isShow) {
          return false;
        }
        if (this.image != that.image) {
          return false;
        }
        return true;
    }
  
    override fun hashCode(): Int {
      var h_ = __typename.hashCode()
      h_ = h_ * 31 + status.hashCode()
      h_ = h_ * 31 + (if (isShow) 1 else 0)
      h_ = h_ * 31 + image.hashCode()
      return h_
    }
  
    override fun toString(): String {
      return "ServiceTataAuth(__typename=${__typename}, status=${status}, isShow=${isShow}, image=${image})"
    }
  
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(UserPhotoQuery.ServiceTataAuth.FIELDS[0], this@ServiceTataAuth.__typename)
        writer.writeString(UserPhotoQuery.ServiceTataAuth.FIELDS[1], this@ServiceTataAuth.status.rawValue)
        writer.writeBoolean(UserPhotoQuery.ServiceTataAuth.FIELDS[2], this@ServiceTataAuth.isShow)
        writer.writeObject(UserPhotoQuery.ServiceTataAuth.FIELDS[3], this@ServiceTataAuth.image.toMarshaller())
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forEnum("status", "status", null, false, null),
        forBoolean("isShow", "isShow", null, false, null),
        forObject("image", "image", null, false, null)
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.ServiceTataAuth {
        val __typename: String = reader.readString(UserPhotoQuery.ServiceTataAuth.FIELDS[0])!!
        val status: ApprovalStatus = ApprovalStatus.fromRawValue(reader.readString(UserPhotoQuery.ServiceTataAuth.FIELDS[1])!!)
        val isShow: Boolean = reader.readBoolean(UserPhotoQuery.ServiceTataAuth.FIELDS[2])!!
        val image: UserPhotoQuery.Image = reader.readObject(UserPhotoQuery.ServiceTataAuth.FIELDS[3]) {
          r -> UserPhotoQuery.Image.parse(r)
        }!!
        return ServiceTataAuth(__typename, status, isShow, image);
      }
    }
  }
  
  class Image(val __typename: String,
  val origin_url: String,
  val watermark_url: String,
  val image_url: String,
  val video_snapshot: String, 
  val mimeType: String) {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
          return true;
        }
        if (other !is UserPhotoQuery.Image) {
          return false;
        }
        val that = other;
        if (this.__typename != that.__typename) {
          return false;
        }
        if (this.origin_url != that.origin_url) {
          return false;
        }
        if (this.watermark_url != that.watermark_url) {
          return false;
        }
        if (this.image_url != that.image_url) {
          return false;
        }
        if (this.video_snapshot != that.video_snapshot) {
          return false;
        }
        if (this.mimeType != that.mimeType) {
          return false;
        }
        return true;
    }
  
    override fun hashCode(): Int {
      var h_ = __typename.hashCode()
      h_ = h_ * 31 + origin_url.hashCode()
      h_ = h_ * 31 + watermark_url.hashCode()
      h_ = h_ * 31 + image_url.hashCode()
      h_ = h_ * 31 + video_snapshot.hashCode()
      h_ = h_ * 31 + mimeType.hashCode()
      return h_
    }
  
    override fun toString(): String {
      return "Image(__typename=${__typename}, origin_url=${origin_url}, watermark_url=${watermark_url}, image_url=${image_url}, video_snapshot=${video_snapshot}, mimeType=${mimeType})"
    }
  
    fun toMarshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(UserPhotoQuery.Image.FIELDS[0], this@Image.__typename)
        writer.writeString(UserPhotoQuery.Image.FIELDS[1], this@Image.origin_url)
        writer.writeString(UserPhotoQuery.Image.FIELDS[2], this@Image.watermark_url)
        writer.writeString(UserPhotoQuery.Image.FIELDS[3], this@Image.image_url)
        writer.writeString(UserPhotoQuery.Image.FIELDS[4], this@Image.video_snapshot)
        writer.writeString(UserPhotoQuery.Image.FIELDS[5], this@Image.mimeType)
      }
    }
  
    companion object {
      val FIELDS = arrayOf(
        forString("__typename", "__typename", null, false, null),
        forString("origin_url", "url", null, false, null),
        forString("watermark_url", "url", mapOf(Pair("process", "image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0"))!!, false, null),
        forString("image_url", "url", mapOf(Pair("process", "image/quality,q_60/resize,m_fill,h_150,w_150"))!!, false, null),
        forString("video_snapshot", "url", mapOf(Pair("process", "video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto"))!!, false, null),
        forString("mimeType", "mimeType", null, false, null)
      )
      fun parse(reader: ResponseReader) : UserPhotoQuery.Image {
        val __typename: String = reader.readString(UserPhotoQuery.Image.FIELDS[0])!!
        val origin_url: String = reader.readString(UserPhotoQuery.Image.FIELDS[1])!!
        val watermark_url: String = reader.readString(UserPhotoQuery.Image.FIELDS[2])!!
        val image_url: String = reader.readString(UserPhotoQuery.Image.FIELDS[3])!!
        val video_snapshot: String = reader.readString(UserPhotoQuery.Image.FIELDS[4])!!
        val mimeType: String = reader.readString(UserPhotoQuery.Image.FIELDS[5])!!
        return Image(__typename, origin_url, watermark_url, image_url, video_snapshot, mimeType);
      }
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query UserPhoto(\$id: String!, \$cursor:UserPhotoWhereUniqueInput, \$skip: Int) {\n  User {\n    __typename\n    findUnique(where: {id: \$id}) {\n      __typename\n      ... on User {\n        photos(cursor: \$cursor, skip: \$skip, take: 40, orderBy: [{index: asc}, {createdAt: desc}]) {\n          __typename\n          ...userPhoto\n        }\n        serviceTataAuth {\n          __typename\n          status\n          isShow\n          image {\n            __typename\n            origin_url:url\n            watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n            image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n            video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n            mimeType\n          }\n        }\n      }\n    }\n  }\n}\nfragment userPhoto on UserPhoto {\n  __typename\n  id\n  isPaidShow\n  hasPaid\n  source\n  storage {\n    __typename\n    ... on UserPhotoNotPayStorage {\n      mimeType\n      preview\n    }\n    ... on Storage {\n      origin_url:url\n      watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n      image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n      video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n      mimeType\n    }\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "UserPhoto"
      }
    }
  }
}
