/*
 * Defines a GraphQL query that fetches the viewer's wealth histories whose id equals one given
 * value, with each entry's type name, id and approval status. The constructor argument feeds the
 * variables object, which writes it into the request and exposes it by name, so the query text's
 * $wealthHistorId placeholder is filled when the request is built. A response is parsed top-down:
 * the mapper calls Data.map, which reads the viewer through Viewer.map, which reads each list item
 * through WealthHistory.map. Each nested type's FIELDS array is shared by its map and marshaller,
 * so both must use the same field order.
 */
package app.graphql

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
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CustomType
import okio.ByteString

class AccountOneDetailQuery(val wealthHistorId: String) : GraphqlQuery<AccountOneDetailQuery.Data,AccountOneDetailQuery.Data,Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("wealthHistorId", this@AccountOneDetailQuery.wealthHistorId)
        }

        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order; here it holds one entry, wealthHistorId, mapped
            // to the constructor value.
            val map = LinkedHashMap<String, Any?>()
            map["wealthHistorId"] = this@AccountOneDetailQuery.wealthHistorId
            return map
        }
    }

    override fun queryDocument():String = QUERY_DOCUMENT

    override fun variables():Operation.Variables = variables

    /**
     * Passes the flags and scalar adapters straight to Apollo's composer, which builds the body
     * from this operation's document, name, id and variables.
     */
    override fun composeRequestBody(autoPersistQueries:Boolean, withQueryDocument:Boolean, scalarTypeAdapters:ScalarTypeAdapters):ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data needs no conversion, so the parsed value is returned as is, null included.
     */
    override fun wrapData(data:Data?):Data? = data

    override fun responseFieldMapper():ResponseFieldMapper<Data> {
        // A new mapper is built on each call; it holds no state and only forwards to Data.map.
        return AccountOneDetailResponseMapper()
    }

    private class AccountOneDetailResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader:ResponseReader):Data{
					return Data.map(reader)
				}
    }

    override fun name():OperationName = OPERATION_NAME

    override fun operationId():String = OPERATION_ID

    /**
     * Two queries are equal exactly when their wealthHistorId strings are equal, which matches
     * hashCode below, so queries for the same id compare equal and hash alike.
     */
    override fun equals(other:Any?):Boolean {
					if (this === other) return true
					if (other !is AccountOneDetailQuery) return false

							if (wealthHistorId != other.wealthHistorId) return false

							return true
					}

    override fun hashCode():Int {
					return wealthHistorId.hashCode()
			}

    override fun toString():String{
					val sb=StringBuilder("AccountOneDetailQuery(")
					sb.append("wealthHistorId=").append(wealthHistorId)
					sb.append(")")
					return sb.toString()
			}

    class Data(viewer:Viewer) : Operation.Data {

        val viewer:Viewer = viewer


        /**
         * Writes viewer with the same FIELDS[0] descriptor that map reads, nesting the Viewer's
         * own marshaller.
         */
        override fun marshaller():ResponseFieldMarshaller=ResponseFieldMarshaller.invoke {
							writer->
							writer.writeObject(Data.FIELDS[0],viewer.marshaller())
			}

        override fun equals(other:Any?):Boolean {
					if (this === other) return true
					if (other?.javaClass != javaClass) return false

					other as Data

							if (viewer != other.viewer) return false

							return true
					}


        override fun hashCode():Int {
					return viewer.hashCode()
			}


        override fun toString():String{
					val sb=StringBuilder("Data(")
					sb.append("viewer=").append(viewer)
					sb.append(")")
					return sb.toString()
			}

        companion object{
					/**
					 * The false flag marks viewer as non-optional; the response key and the field
					 * name are both viewer.
					 */
					@JvmStatic
										val FIELDS:Array<ResponseField> =arrayOf(ResponseField.forObject("viewer","viewer",null,false,null))

					/**
					 * The !! turns a missing or null viewer into a NullPointerException instead of
					 * a Data without a viewer.
					 */
					fun map(reader:ResponseReader):Data{
					return Data(reader.readObject<Viewer>(Data.FIELDS[0]) { reader ->
																Viewer.map(reader)
					}!!)
			}
			}
	}

        /**
         * The wealthHistories list itself is required, but its entries are typed as nullable.
         */
        class Viewer(__typename:String,wealthHistories:List<WealthHistory?>) {

        val __typename:String = __typename
        val wealthHistories:List<WealthHistory?> = wealthHistories


        fun marshaller():ResponseFieldMarshaller=ResponseFieldMarshaller.invoke {
							writer->
							writer.writeString(AccountOneDetailQuery.Viewer.FIELDS[0],__typename)
							writer.writeList(AccountOneDetailQuery.Viewer.FIELDS[1],wealthHistories) {
											item,listItemWriter->
											if (item != null) {
															for ( _item in item) {
																			listItemWriter.writeObject(_item?.marshaller())
															}
											}
					}
			}

        override fun equals(other:Any?):Boolean {
					if (this === other) return true
					if (other?.javaClass != javaClass) return false

					other as Viewer

							if (__typename != other.__typename) return false
							if (wealthHistories != other.wealthHistories) return false

							return true
					}


        /**
         * Folds the two field hashes as typenameHash*31 + listHash; for example hashes 2 and 5
         * give 2*31+5 = 67.
         */
        override fun hashCode():Int {
									var result=__typename.hashCode()
									result = result*31+wealthHistories.hashCode()
									return result
			}


        override fun toString():String{
					val sb=StringBuilder("Viewer(")
					sb.append("__typename=").append(__typename)
					sb.append(", ")
					sb.append("wealthHistories=").append(wealthHistories)
					sb.append(")")
					return sb.toString()
			}

        companion object{
					/**
					 * The second entry's argument map restates where: {id: {equals:
					 * $wealthHistorId}} from the query text, with kind Variable marking that the
					 * value comes from the wealthHistorId variable rather than a literal.
					 */
					@JvmStatic
										val FIELDS:Array<ResponseField> =arrayOf(ResponseField.forString("__typename","__typename",null,false,null), 	 	 	ResponseField.forList("wealthHistories","wealthHistories", mapOf("where" to mapOf("id" to mapOf("equals" to mapOf("kind" to "Variable", "variableName" to "wealthHistorId")))),false,null))

					/**
					 * Reads __typename, then the list, building each item with WealthHistory.map;
					 * the !! calls throw if either field comes back null.
					 */
					fun map(reader:ResponseReader):Viewer{
					return Viewer(reader.readString(Viewer.FIELDS[0])!!,reader.readList<WealthHistory>(Viewer.FIELDS[1]) {
																								listItemReader->
																listItemReader.readObject<WealthHistory> { reader ->
																											WealthHistory.map(reader)
																		}
					}!!)
			}
			}
		}
        class WealthHistory(__typename:String,id:String,status:ApprovalStatus) {

        val __typename:String = __typename
        val id:String = id
        val status:ApprovalStatus = status


        fun marshaller():ResponseFieldMarshaller=ResponseFieldMarshaller.invoke {
							writer->
							writer.writeString(AccountOneDetailQuery.WealthHistory.FIELDS[0],__typename)
							// FIELDS[1] is built by forCustomType, so the cast to CustomTypeField
							// holds, and id is written through the CustomType.ID scalar adapter.
							writer.writeCustom(AccountOneDetailQuery.WealthHistory.FIELDS[1] as ResponseField.CustomTypeField,id)
							// status is written as its raw string, the same form map reads and
							// passes to ApprovalStatus.fromRawValue, so the value round-trips.
							writer.writeString(AccountOneDetailQuery.WealthHistory.FIELDS[2],status.rawValue)
			}

        override fun equals(other:Any?):Boolean {
					if (this === other) return true
					if (other?.javaClass != javaClass) return false

					other as WealthHistory

							if (__typename != other.__typename) return false
							if (id != other.id) return false
							if (status != other.status) return false

							return true
					}


        /**
         * Folds the three fields left to right: ((typenameHash*31)+idHash)*31+statusHash.
         */
        override fun hashCode():Int {
									var result=__typename.hashCode()
									result = result*31+id.hashCode()
									result = result*31+status.hashCode()
									return result
			}


        override fun toString():String{
					val sb=StringBuilder("WealthHistory(")
					sb.append("__typename=").append(__typename)
					sb.append(", ")
					sb.append("id=").append(id)
					sb.append(", ")
					sb.append("status=").append(status)
					sb.append(")")
					return sb.toString()
			}

        companion object{
					@JvmStatic
										val FIELDS:Array<ResponseField> =arrayOf(ResponseField.forString("__typename","__typename",null,false,null), 	 	 	ResponseField.forCustomType("id","id",null,false, CustomType.ID,null), 	 	 	ResponseField.forEnum("status","status",null,false,null))

					/**
					 * Reads in FIELDS order; id goes through the custom-type adapter as a String,
					 * and status is read as a plain string and converted with fromRawValue, with
					 * !! throwing on any null.
					 */
					fun map(reader:ResponseReader):WealthHistory{
					return WealthHistory(reader.readString(WealthHistory.FIELDS[0])!!,reader.readCustomType<String>(WealthHistory.FIELDS[1] as ResponseField.CustomTypeField)!!,ApprovalStatus.fromRawValue(reader.readString(WealthHistory.FIELDS[2])!!))
			}
			}
		}
		companion object{

					/**
					 * Returns the same name that QUERY_DOCUMENT declares after the query keyword.
					 */
					internal val OPERATION_NAME = object : OperationName {
							override fun name():String{
					return "accountOneDetailQuery"
			}
					}

		/**
		 * The \$ escapes stop Kotlin string templates so the text keeps a literal $wealthHistorId;
		 * minify runs once, when the companion initializes.
		 */
		@JvmStatic						val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query accountOneDetailQuery(\$wealthHistorId:String!) {\n" +
"  viewer {\n" +
"    __typename\n" +
"    wealthHistories(where: {id: {equals: \$wealthHistorId}}) {\n" +
"      __typename\n" +
"      id\n" +
"      status\n" +
"    }\n" +
"  }\n" +
"}")

		/**
		 * Fixed identifier returned by operationId(); it stays the same for every wealthHistorId.
		 */
		const val OPERATION_ID = "ac9aa74e0543c1a481609e4a3d7d46ddfcd7972693af0037e5bdee4227982c11"

		}

	}
