package app.graphql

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
import com.valdelor.apollo.type.MimeType
import okio.ByteString

class MakeStorageUploadAuthMutation(
  val mimeType: MimeType
) : GraphqlMutation<MakeStorageUploadAuthMutation.Data, MakeStorageUploadAuthMutation.Data,
    Operation.Variables> {
  /**
   * Not serialized with the operation; the variables derive from mimeType alone, so they carry no
   * state of their own.
   */
  @Transient
  private val variables: Operation.Variables = object :
      Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The map holds the enum itself, while the marshaller below sends its rawValue string. The
      // key has to stay "mimeType", because the create field's argument refers to this variable by
      // that name.
      result["mimeType"] = mimeType
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("mimeType", mimeType.rawValue)
      }
    }
  }

  /**
   * When persisted queries are on, this id can be sent instead of OPERATION_DOCUMENT. It therefore
   * has to change whenever the document text changes.
   */
  override fun operationId(): String =
      "0627fbca3862d5da7fb79216cb2ccaab9fa55cdefb7ee02770fb41c1d24e91e1"

  override fun queryDocument(): String = OPERATION_DOCUMENT

  override fun composeRequestBody(
     autoPersistQueries: Boolean,
     withQueryDocument: Boolean,
     scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
        autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.map(it)
  }

  /**
   * Equality depends only on mimeType. Two mutations built for the same type compare equal and
   * hash alike.
   */
  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MakeStorageUploadAuthMutation) {
      return false
    }
    return mimeType == other.mimeType
  }

  override fun hashCode(): Int {
    return mimeType.hashCode()
  }

  override fun toString(): String {
   return "MakeStorageUploadAuthMutation(mimeType=$mimeType)"
  }

  override fun name(): OperationName = OPERATION_NAME

  class Data(
    val storage: StorageSelection
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(
            fields()[0],
            storage.marshaller()
        )
    }

    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) {
        return false
      }
      return storage == other.storage
    }

    override fun hashCode(): Int {
      return storage.hashCode()
    }

    override fun toString(): String {
      return "Data(storage=$storage)"
    }

    companion object {
      /**
       * The response key "Storage" keeps the capital letter of the root field in
       * OPERATION_DOCUMENT. Renaming either one alone breaks reading.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Storage", "Storage", null, false, null))

      fun fields(): Array<ResponseField> = FIELDS

      fun map(reader: ResponseReader): Data {
        var storage: StorageSelection? = null

        // The field is declared non-optional. A missing or null Storage throws here instead of
        // yielding a Data with no storage.
        storage = reader.readObject(fields()[0]) { StorageSelection.map(it) }!!

        return Data(storage)
      }
    }
  }

  class StorageSelection(
    val __typename: String,
    val create: CreateStorage
  ) {
    /**
     * Writers and readers address FIELDS by position. Reordering the array without updating every
     * index swaps values.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(
            fields()[0],
            __typename
        )
        writer.writeObject(
            fields()[1],
            create.marshaller()
        )
    }

    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StorageSelection) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (create != other.create) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + create.hashCode()
      return result
    }

    override fun toString(): String {
      return "Storage(__typename=$__typename, create=$create)"
    }

    companion object {
      /**
       * The create argument is a variable reference, resolved from variables() under "mimeType"
       * when the request is built.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("create", "create", mapOf(
              "mimeType" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "mimeType"
              )
          ), false, null))

      fun fields(): Array<ResponseField> = FIELDS

      fun map(reader: ResponseReader): StorageSelection {
        var __typename: String? = null
        var create: CreateStorage? = null

        __typename = reader.readString(fields()[0])!!
        // The nested object is mapped by CreateStorage.map. A null create fails the whole response
        // through the !!.
        create = reader.readObject(fields()[1]) { CreateStorage.map(it) }!!

        return StorageSelection(__typename, create)
      }
    }
  }

  class CreateStorage(
    val __typename: String,
    val storage: StorageRef,
    val upload: UploadRef
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(
            fields()[0],
            __typename
        )
        writer.writeObject(
            fields()[1],
            storage.marshaller()
        )
        writer.writeObject(
            fields()[2],
            upload.marshaller()
        )
    }

    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateStorage) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (storage != other.storage) {
        return false
      }
      if (upload != other.upload) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + storage.hashCode()
      result = 31 * result + upload.hashCode()
      return result
    }

    override fun toString(): String {
      return "Create(__typename=$__typename, storage=$storage, upload=$upload)"
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("storage", "storage", null, false, null),
          ResponseField.forObject("upload", "upload", null, false, null))

      fun fields(): Array<ResponseField> = FIELDS

      /**
       * All three fields are required, so a null in any of them throws. A response missing upload
       * cannot produce a storage id.
       */
      fun map(reader: ResponseReader): CreateStorage {
        var __typename: String? = null
        var storage: StorageRef? = null
        var upload: UploadRef? = null

        __typename = reader.readString(fields()[0])!!
        storage = reader.readObject(fields()[1]) { StorageRef.map(it) }!!
        upload = reader.readObject(fields()[2]) { UploadRef.map(it) }!!

        return CreateStorage(__typename, storage, upload)
      }
    }
  }

  class StorageRef(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(
            fields()[0],
            __typename
        )
        // The cast is required because fields()[1] is built with forCustomType. Changing it to
        // forString would make this cast throw.
        writer.writeCustom(
            fields()[1] as ResponseField.CustomTypeField,
            id
        )
    }

    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is StorageRef) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (id != other.id) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String {
      return "Storage1(__typename=$__typename, id=$id)"
    }

    companion object {
      /**
       * The id field uses the ID custom scalar. Reading it as String relies on that scalar mapping
       * to String in the configured adapters.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null))

      fun fields(): Array<ResponseField> = FIELDS

      fun map(reader: ResponseReader): StorageRef {
        var __typename: String? = null
        var id: String? = null

        __typename = reader.readString(fields()[0])!!
        // Same cast and scalar rule as in marshaller; the two must stay in step.
        id = reader.readCustomType<String>(fields()[1] as ResponseField.CustomTypeField)!!

        return StorageRef(__typename, id)
      }
    }
  }

  class UploadRef(
    val __typename: String,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(
            fields()[0],
            __typename
        )
        writer.writeString(
            fields()[1],
            url
        )
    }

    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UploadRef) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (url != other.url) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + url.hashCode()
      return result
    }

    override fun toString(): String {
      return "Upload(__typename=$__typename, url=$url)"
    }

    companion object {
      /**
       * url is a plain String, not a custom scalar, so no adapter is involved.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null))

      fun fields(): Array<ResponseField> = FIELDS

      fun map(reader: ResponseReader): UploadRef {
        var __typename: String? = null
        var url: String? = null

        __typename = reader.readString(fields()[0])!!
        url = reader.readString(fields()[1])!!

        return UploadRef(__typename, url)
      }
    }
  }

  companion object {
    /**
     * Minified once, when the companion is first loaded. Each request reuses the same string.
     */
    private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation MakeStorageUploadAuthMutation(\$mimeType: FileMimeTypes!) {\n" +
        "  Storage {\n" +
        "    __typename\n" +
        "    create(mimeType:\$mimeType) {\n" +
        "      __typename\n" +
        "      storage {\n" +
        "        __typename\n" +
        "        id\n" +
        "      }\n" +
        "      upload {\n" +
        "        __typename\n" +
        "        url\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}")

    /**
     * Must match the operation name in OPERATION_DOCUMENT. For example,
     * "MakeStorageUploadAuthMutation" appears in both.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MakeStorageUploadAuthMutation"
    }
  }
}
