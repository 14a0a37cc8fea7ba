package com.valdelor.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType

/**
 * A moment on V2's user page (PostAdapter): its text, time and media; photoRatio is the first
 * picture's width/height, each photo's ratio its own; videoUrl is the file a video plays.
 */
data class PostItem(
  val __typename: String,
  val id: String,
  val content: String?,
  val createdAt: Any?,
  val photoRatio: String?,
  val photos: List<Photo>?
) {
  data class Photo(
    val __typename: String,
    val url: String,
    val videoUrl: String,
    val mimeType: String,
    val ratio: String
  ) {
    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forString("videoUrl", "url", null, false, null),
        ResponseField.forString("mimeType", "mimeType", null, false, null),
        ResponseField.forString("ratio", "ratio", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Photo = Photo(
        reader.readString(FIELDS[0])!!,
        reader.readString(FIELDS[1])!!,
        reader.readString(FIELDS[2])!!,
        reader.readString(FIELDS[3])!!,
        reader.readString(FIELDS[4])!!
      )
    }
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null),
      ResponseField.forString("content", "content", null, true, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomScalarType.DATETIME, null),
      ResponseField.forString("photoRatio", "photoRatio", null, true, null),
      ResponseField.forList("photos", "photos", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = "fragment PostItem on Post { __typename id content createdAt photoRatio " +
        "photos { __typename url videoUrl:url mimeType ratio } }"

    operator fun invoke(reader: ResponseReader): PostItem = PostItem(
      reader.readString(FIELDS[0])!!,
      reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(FIELDS[2]),
      reader.readCustomType<Any>(FIELDS[3] as ResponseField.CustomTypeField),
      reader.readString(FIELDS[4]),
      reader.readList(FIELDS[5]) { item -> item.readObject { Photo(it) } }?.map { it!! }
    )
  }
}
