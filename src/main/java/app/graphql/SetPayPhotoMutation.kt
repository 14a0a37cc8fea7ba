/*
 * Builds a GraphQL mutation that passes an optional storage id to Viewer.Photo.togglePaidShow,
 * then parses the reply into nested data classes. The companion holds the fixed operation id, the
 * minified document and the name, and variables() returns one Variables object whose map and
 * marshaller both include storageId only when its Input is defined. composeRequestBody hands the
 * whole operation to OperationRequestBodyComposer. On reply, DataMapper calls Data.map, which
 * reads Viewer, then Photo, then TogglePaidShow through each class's FIELDS array, and each
 * marshaller writes those fields back in the same order.
 */
package app.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException
import okio.ByteString

/**
 * storageId defaults to Input.absent(), so a bare SetPayPhotoMutation() sends no storageId
 * variable at all, while an Input that is defined with a null value is still written, as null.
 */
data class SetPayPhotoMutation(val storageId: Input<String> = Input.absent()) : GraphqlMutation<SetPayPhotoMutation.Data, SetPayPhotoMutation.Data, Operation.Variables> {
    companion object {
        const val OPERATION_ID: String = "6f2543b60f955ef8281e756a383b46775345f93e334e04f8b9e3f83c95c4e2ba"
        /**
         * The escaped \$ keeps $storageId literal in the document, and the
         * togglePaidShow(id:$storageId) argument here must agree with the arguments map in
         * Photo.FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation setPayPhotoMutation(\$storageId: ID) {\n" + "  Viewer {\n" + "    __typename\n" + "    Photo {\n" + "      __typename\n" + "      togglePaidShow(id:\$storageId) {\n" + "        __typename\n" + "        id\n" + "      }\n" + "    }\n" + "  }\n" + "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "setPayPhotoMutation"
            }
        }
    }

    @Transient
    private val variablesInstance = object : Operation.Variables() {
        override fun valueMap(): MutableMap<String, Any?> {
            val map = mutableMapOf<String, Any?>()
            // Uses the same defined check as StorageIdVariablesWriter, so the value map and the
            // marshalled request list the same variables.
            if (storageId.defined) map["storageId"] = storageId.value
            return map
        }

        override fun marshaller(): InputFieldMarshaller {
            // A new writer is made on each call, and it reads storageId from the enclosing
            // mutation when it marshals.
            return StorageIdVariablesWriter(this@SetPayPhotoMutation)
        }
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variablesInstance
    override fun name(): OperationName = OPERATION_NAME

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data.map(responseReader)
        }
    }

    /**
     * The response data and the wrapped data are the same type, so wrapping returns its input
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    // Writes the storageId variable only when it was explicitly set.
    private class StorageIdVariablesWriter(private val p: SetPayPhotoMutation) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // Writing through CustomScalarType.ID lets the ID scalar adapter from the
            // ScalarTypeAdapters passed to composeRequestBody serialize the value.
            if (p.storageId.defined) writer.writeCustom("storageId", CustomScalarType.ID, p.storageId.value)
        }
    }

    data class Data(val viewer: Viewer) : Operation.Data {
        companion object {
            /**
             * map and marshaller both reach the field by index, so the order of this array must
             * stay in step with both of them.
             */
            val FIELDS = arrayOf(ResponseField.forObject("Viewer", "Viewer", null, false, null))

            fun map(reader: ResponseReader): Data {
                // Viewer is declared non-optional, and the !! makes a null Viewer from the reader
                // throw a NullPointerException instead of building Data.
                val viewer = reader.readObject(FIELDS[0], ViewerFromReader)!!
                return Data(viewer)
            }

            /**
             * Wraps Viewer.map as the function type that readObject expects for a nested object.
             */
            private object ViewerFromReader : ((ResponseReader) -> Viewer) {
                override fun invoke(reader: ResponseReader): Viewer {
                    return Viewer.map(reader)
                }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], viewer.createMarshaller())
            }
        }
    }

    data class Viewer(val __typename: String, val photo: Photo) {
        companion object {
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("Photo", "Photo", null, false, null))

            fun map(reader: ResponseReader): Viewer {
                // Reads follow FIELDS order: index 0 is __typename and index 1 is Photo, and both
                // are required.
                val __typename = reader.readString(FIELDS[0])!!
                val photo = reader.readObject(FIELDS[1], PhotoFromReader)!!
                return Viewer(__typename, photo)
            }

            private object PhotoFromReader : ((ResponseReader) -> Photo) {
                override fun invoke(reader: ResponseReader): Photo {
                    return Photo.map(reader)
                }
            }
        }

        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeObject(FIELDS[1], photo.createMarshaller())
            }
        }
    }

    data class Photo(val __typename: String, val togglePaidShow: TogglePaidShow?) {
        companion object {
            /**
             * togglePaidShow is marked optional, and its id argument is bound by name to the
             * storageId variable rather than to a literal value.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("togglePaidShow", "togglePaidShow", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "storageId")), true, null))

            fun map(reader: ResponseReader): Photo {
                val __typename = reader.readString(FIELDS[0])!!
                // There is no !! here, so a null togglePaidShow from the server gives a Photo
                // whose togglePaidShow is null.
                val togglePaidShow = reader.readObject(FIELDS[1], TogglePaidShowFromReader)
                return Photo(__typename, togglePaidShow)
            }

            private object TogglePaidShowFromReader : ((ResponseReader) -> TogglePaidShow) {
                override fun invoke(reader: ResponseReader): TogglePaidShow {
                    return TogglePaidShow.map(reader)
                }
            }
        }

        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // When togglePaidShow is null, a null marshaller is passed for that field.
                writer.writeObject(FIELDS[1], togglePaidShow?.createMarshaller())
            }
        }
    }

    data class TogglePaidShow(val __typename: String, val id: String) {
        companion object {
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomScalarType.ID, null))

            fun map(reader: ResponseReader): TogglePaidShow {
                val __typename = reader.readString(FIELDS[0])!!
                // The cast is needed because FIELDS is typed as an array of ResponseField, while
                // readCustomType takes a CustomTypeField.
                val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                return TogglePaidShow(__typename, id)
            }
        }

        fun createMarshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // Uses the same cast as map, so the id is written back through the ID custom
                // scalar.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            }
        }
    }
}
