/*
 * Sends a GraphQL mutation that calls Photo.create under Viewer with a required ID storageId and
 * an optional realPhotoStorageId, then turns the reply into a nested Data, Viewer, Photo, Create
 * tree that ends in the UserPhoto fragment. The variables are written two ways, through the
 * marshaller and through valueMap, and both leave realPhotoStorageId out when it is absent.
 * Parsing runs top-down: responseFieldMapper calls Data.map, and each level reads its children
 * with its own companion's RESPONSE_FIELDS and map. The createMarshaller methods write the same
 * tree back out in the same field order.
 */
package app.graphql

import app.graphql.fragments.UserPhoto
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import okio.ByteString

/**
 * Because this is a data class, two instances with the same storageId and realPhotoStorageId are
 * equal. The default Input.absent() means the optional variable is left out entirely, not written
 * as a value.
 */
data class UpAlbumMutation(
  val storageId: String,
  val realPhotoStorageId: Input<String> = Input.absent()
) : GraphqlMutation<UpAlbumMutation.Data, UpAlbumMutation.Data, Operation.Variables> {
  /**
   * The same fixed string is returned for every instance, whatever the variables are.
   */
  override fun operationId(): String = "81bbd16420cc742ebf6f201617388304c35b0ad5ac76eda40b531d59a9d58314"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("storageId", CustomScalarType.ID, this@UpAlbumMutation.storageId)
        // Only send the optional variable when it was explicitly set
        if (this@UpAlbumMutation.realPhotoStorageId.defined) {
          // Once the Input is defined, its value is passed through as is, even when that value is
          // null.
          writer.writeString("realPhotoStorageId", this@UpAlbumMutation.realPhotoStorageId.value)
        }
      }

    // This must agree with the marshaller above. Here the same optional rule is applied to a plain
    // map.
    override fun valueMap(): Map<String, Any?> {
      // A linked map keeps insertion order. For example, storageId "a" with realPhotoStorageId
      // absent gives {storageId=a}, and with "b" set it gives {storageId=a, realPhotoStorageId=b}.
      val valueMap = linkedMapOf<String, Any?>()
      valueMap["storageId"] = storageId
      if (realPhotoStorageId.defined) {
        valueMap["realPhotoStorageId"] = realPhotoStorageId.value
      }
      return valueMap
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.map(it) }

  /**
   * The data is returned unchanged, which is why the first two type parameters are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], viewer.createMarshaller())
      }

    companion object {
      /**
       * Index 0 is the non-optional Viewer object field. It takes no arguments and has the same
       * response name and field name.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("Viewer", "Viewer", null, false, null)
      )

      /**
       * The !! means a missing or null Viewer throws a NullPointerException rather than producing
       * a Data with no viewer.
       */
      fun map(reader: ResponseReader): Data {
        val viewer = reader.readObject<Viewer>(RESPONSE_FIELDS[0]) { reader1 ->
          Viewer.map(reader1)
        }!!
        return Data(viewer)
      }
    }
  }

  data class Viewer(
    val __typename: String,
    val photo: Photo
  ) {
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], photo.createMarshaller())
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject("Photo", "Photo", null, false, null)
      )

      /**
       * __typename is read before Photo, matching the order createMarshaller writes them. Both
       * reads are forced non-null.
       */
      fun map(reader: ResponseReader): Viewer {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val photo = reader.readObject<Photo>(RESPONSE_FIELDS[1]) { reader1 ->
          Photo.map(reader1)
        }!!
        return Viewer(typename, photo)
      }
    }
  }

  data class Photo(
    val __typename: String,
    val create: Create
  ) {
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], create.createMarshaller())
      }

    companion object {
      /**
       * The create field's arguments are references to variables by name, not literal values.
       * Renaming a key in the marshaller or valueMap without changing these names would break the
       * link between them.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forObject(
          "create",
          "create",
          mapOf<String, Any?>("storageId" to mapOf<String, Any?>("kind" to "Variable", "variableName"
              to "storageId"),
          "realPhotoStorageId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
              "realPhotoStorageId")),
          false,
          null
        )
      )

      /**
       * Reads __typename and then the create object. Either one being null throws at its !!.
       */
      fun map(reader: ResponseReader): Photo {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        val create = reader.readObject<Create>(RESPONSE_FIELDS[1]) { reader1 ->
          Create.map(reader1)
        }!!
        return Photo(typename, create)
      }
    }
  }

  data class Create(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written straight into this object's writer, not under a
        // separate key. Its fields therefore sit beside __typename in the output.
        fragments.createMarshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
      )

      /**
       * Only RESPONSE_FIELDS[0] is read here. The fragment reads its own fields from the same
       * reader.
       */
      fun map(reader: ResponseReader): Create {
        val typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragment data is read from the same object as the enclosing type
        val fragments = Fragments.map(reader)
        return Create(typename, fragments)
      }
    }

    data class Fragments(
      val userPhoto: UserPhoto
    ) {
      /**
       * The fragment marshals itself through its own marshaller property, so this wrapper adds
       * nothing of its own.
       */
      fun createMarshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(userPhoto.marshaller)
        }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // The fragment is read through a forFragment field keyed on __typename and built with
          // UserPhoto(reader1). The !! makes a null result throw.
          val userPhoto = reader.readFragment<UserPhoto>(RESPONSE_FIELDS[0]) { reader1 ->
            UserPhoto(reader1)
          }!!
          return Fragments(userPhoto)
        }
      }
    }
  }

  companion object {
    /**
     * The userPhoto fragment definition sits in the same string after the mutation, because
     * ...userPhoto refers to it. The aliases origin_url, watermark_url, image_url and
     * video_snapshot ask for the same url field, differing only in the process argument. The whole
     * text is minified before it is returned by queryDocument.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpAlbumMutation(\$storageId: ID!, \$realPhotoStorageId: String) {\n"
        +
        "  Viewer {\n"
        +
        "    __typename\n"
        +
        "    Photo {\n"
        +
        "      __typename\n"
        +
        "      create(storageId: \$storageId, realPhotoStorageId:\$realPhotoStorageId) {\n"
        +
        "        __typename\n"
        +
        "        ...userPhoto\n"
        +
        "      }\n"
        +
        "    }\n"
        +
        "  }\n"
        +
        "}\n"
        +
        "fragment userPhoto on UserPhoto {\n"
        +
        "  __typename\n"
        +
        "  id\n"
        +
        "  isPaidShow\n"
        +
        "  hasPaid\n"
        +
        "  source\n"
        +
        "  storage {\n"
        +
        "    __typename\n"
        +
        "    ... on UserPhotoNotPayStorage {\n"
        +
          "      mimeType\n"
          +
          "      preview\n"
          +
          "    }\n"
        +
          "    ... on Storage {\n"
          +
          "      origin_url:url\n"
          +
          "      watermark_url:url(process: \"image/quality,q_75/resize,p_75/watermark,image_NGEyODczOTAtYWE1Mi00MjZkLTk1MGMtOGU3YzQyODIwMGI3LnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzUw,g_east,x_0,y_0\")\n"
          +
          "      image_url:url(process: \"image/quality,q_60/resize,m_fill,h_150,w_150\")\n"
          +
          "      video_snapshot:url(process: \"video/snapshot,t_500,f_jpg,w_800,h_0,m_fast,ar_auto\")\n"
          +
          "      mimeType\n"
          +
          "    }\n"
        +
          "  }\n"
        +
          "}")

    /**
     * The name returned here matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpAlbumMutation"
    }
  }
}
