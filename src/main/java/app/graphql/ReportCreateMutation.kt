/*
 * Builds the Apollo GraphQL mutation that files a report and parses its result. The constructor
 * values become the request variables, exposed twice: as a plain value map and through
 * VariablesMarshaller, which writes them with their GraphQL types. OperationRequestBodyComposer
 * assembles the request body from this object's query document, id and variables. The response
 * goes through DataMapper into Data and then Report. Storages is optional in both variable paths,
 * so any change to one path must be copied to the other.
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
import com.valdelor.apollo.type.ReportableTypes
import okio.ByteString

data class ReportCreateMutation(val ids: List<String>, val message:String, val type: ReportableTypes, val reportableId: String, val storages: Input<List<String>>) : GraphqlMutation<ReportCreateMutation.Data, ReportCreateMutation.Data, Operation.Variables> {
    /**
     * Constant id for this operation, read by the request composer through this object when it
     * builds the body.
     */
    override fun operationId(): String = "217ffe8a8ae71df74400040b8ac4b127c3e7896a2d7a6f64b809267ffaef8349"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    override fun name(): OperationName = OPERATION

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun wrapData(data: Data?): Data? = data

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("ids", ids)
            put("message", message)
            put("type", type)
            put("reportableId", reportableId)
            // The optional storages variable is only sent when the caller defined it
            if (storages.defined) put("storages", storages.value)
        }

        // Writes the same values as valueMap with wire types: ids and reportableId as ID scalars,
        // and type as its raw enum string.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@ReportCreateMutation);
    }


    data class Data(val report: Report) : Operation.Data {

        companion object {
            /**
             * One non-null object field under the response name "Report".
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("Report", "Report", null, false, null))

            operator fun invoke(reader: ResponseReader): Data = Data(
                report = reader.readObject(RESPONSE_FIELDS[0]){Report.invoke(it)}!!
            )
        }

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], report.marshaller())
        }
    }

    data class Report(val __typename: String, val create: Boolean?) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Create is nullable, so a missing result is written as null rather than failing.
            writer.writeBoolean(RESPONSE_FIELDS[1], create)
        }

        companion object {
            /**
             * Each create argument names the variable that feeds it, so categories takes the ids
             * variable and reportableType takes type; these names must match the keys used in
             * valueMap and in the query document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("create", "create", mapOf(
                    Pair("categories", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "ids"))),
                    Pair("message", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "message"))),
                    Pair("reportableType", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "type"))),
                    Pair("reportableId", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "reportableId"))),
                    Pair("storages", mapOf(
                        Pair("kind", "Variable"),
                        Pair("variableName", "storages")))), true, null)
            )

            /**
             * Fields are read in array order; a null __typename throws through !!.
             */
            operator fun invoke(reader: ResponseReader): Report = Report(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                create = reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    /**
     * Returned by responseFieldMapper, which creates a new mapper on each call.
     */
    private class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    private class VariablesMarshaller(private val mutation: ReportCreateMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Each id is written as an ID custom scalar inside the list.
            writer.writeList("ids") { listItemWriter ->
                this@VariablesMarshaller.mutation.ids.forEach { listItemWriter.writeCustom(CustomScalarType.ID, it) }
            }
            writer.writeString("message",  this@VariablesMarshaller.mutation.message)
            writer.writeString("type",  this@VariablesMarshaller.mutation.type.rawValue)
            writer.writeCustom("reportableId", CustomScalarType.ID, this@VariablesMarshaller.mutation.reportableId)
            // Three cases: an undefined storages is left out; a defined null passes a null list
            // writer, which sends an explicit null; a defined list such as ["a","b"] is written
            // item by item through StoragesListWriter.
            if (this@VariablesMarshaller.mutation.storages.defined) {
                writer.writeList("storages", this@VariablesMarshaller.mutation.storages.value?.let { StoragesListWriter(it) })
            }
        }
    }

    /**
     * Writes every element as an ID custom scalar, matching the [ID!] type declared for storages.
     */
    private class StoragesListWriter constructor(private val list: List<String>) : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            this.list.forEach {
                listItemWriter.writeCustom(CustomScalarType.ID, it)
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion initialises. ${'$'} yields a literal dollar sign, so
         * the text holds GraphQL variable references instead of Kotlin string templates.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation ReportCreateMutation(${'$'}ids:[ID!]!, ${'$'}message: String!, ${'$'}type:ReportableTypes!, ${'$'}reportableId:ID!, ${'$'}storages: [ID!]) {\n" +
                    "  Report {\n" +
                    "    __typename\n" +
                    "    create(categories:${'$'}ids, message:${'$'}message, reportableType:${'$'}type, reportableId:${'$'}reportableId, storages:  ${'$'}storages)\n" +
                    "  }\n" +
                    "}")

        /**
         * The name must match the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "ReportCreateMutation"
        }
    }
}
