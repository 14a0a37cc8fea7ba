/*
 * Defines a GraphQL query with no variables that fetches one required boolean, customerNavMsg,
 * from the root. Parsing runs from the response mapper to Data.map, which reads the flag through
 * the single entry in Data.FIELDS, and Data's marshaller writes it back with that same descriptor.
 * The query text, operation name and identifier are fixed companion constants.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString


class CustomerNavMsgQuery : GraphqlQuery<CustomerNavMsgQuery.Data,CustomerNavMsgQuery.Data,Operation.Variables> {
    override fun queryDocument():String = QUERY_DOCUMENT

    /**
     * The query text takes no arguments, so the shared empty variables object is returned instead
     * of building one per instance.
     */
    override fun variables():Operation.Variables = Operation.EMPTY_VARIABLES

    override fun composeRequestBody(autoPersistQueries:Boolean, withQueryDocument:Boolean, scalarTypeAdapters:ScalarTypeAdapters):ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun wrapData(data:Data?):Data? = data

    override fun responseFieldMapper():ResponseFieldMapper<Data> {
        // Stateless mapper, created anew on each call, that forwards to Data.map.
        return CustomerNavMsgResponseMapper()
    }

    private class CustomerNavMsgResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader:ResponseReader):Data{
					return Data.map(reader)
				}
    }

    override fun name():OperationName = OPERATION_NAME

    override fun operationId():String = OPERATION_ID

    class Data(customerNavMsg:Boolean) : Operation.Data {

        val customerNavMsg:Boolean = customerNavMsg


        override fun marshaller():ResponseFieldMarshaller=ResponseFieldMarshaller.invoke {
							writer->
							writer.writeBoolean(Data.FIELDS[0],customerNavMsg)
			}

        override fun equals(other:Any?):Boolean {
					if (this === other) return true
					// Comparing javaClass rather than using is rejects subclasses, so only Data
					// instances holding the same flag are equal.
					if (other?.javaClass != javaClass) return false

					other as Data

							if (customerNavMsg != other.customerNavMsg) return false

							return true
					}


        /**
         * Equal flags give equal hashes, consistent with equals above.
         */
        override fun hashCode():Int {
					// 1 for true, 0 for false
					return if (customerNavMsg) 1 else 0
			}


        override fun toString():String{
					val sb=StringBuilder("Data(")
					sb.append("customerNavMsg=").append(customerNavMsg)
					sb.append(")")
					return sb.toString()
			}

companion object{
					@JvmStatic
										val FIELDS:Array<ResponseField> =arrayOf(ResponseField.forBoolean("customerNavMsg","customerNavMsg",null,false,null))

					fun map(reader:ResponseReader):Data{
					// The !! throws a NullPointerException if customerNavMsg is absent or null,
					// matching the non-optional false flag in FIELDS.
					return Data(reader.readBoolean(Data.FIELDS[0])!!)
			}
			}
		}
		companion object{

					internal val OPERATION_NAME = object : OperationName {
							override fun name():String{
					return "customerNavMsgQuery"
			}
					}

		/**
		 * Minified once at companion initialization; the query selects only the customerNavMsg
		 * field.
		 */
		@JvmStatic						val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query customerNavMsgQuery {\n" +
"  customerNavMsg\n" +
"}")

		/**
		 * Fixed identifier returned by operationId(), the same for every instance since the query
		 * has no variables.
		 */
		const val OPERATION_ID = "461fb702bb0d0c63dffc584916d71fac1bfff4f4b18a46ff96c8481d50d665f8"

		}

	}
