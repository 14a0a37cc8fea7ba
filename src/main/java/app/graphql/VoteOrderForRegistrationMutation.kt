/*
 * Sends a GraphQL mutation carrying an ID and a boolean vote, then turns the reply into typed
 * Kotlin objects. The two constructor values reach the request through a variables object, which
 * lists them and also writes them out. Apollo's composer builds the request body from this
 * operation. Reading runs top-down: ResponseMapper calls Data.read, which hands each nested object
 * to VoteServiceOrderForRegistration.read, Order.read and Fragments.read in turn, while each
 * type's marshaller writes the same shape back in the order the readers use.
 */
package app.graphql

import app.graphql.fragments.OrderItem
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.valdelor.apollo.type.CustomScalarType
import java.io.IOException
import okio.ByteString

/**
 * Only id and vote are constructor properties, so the generated equals and hashCode compare just
 * these two values. Both data type parameters are Data because wrapData returns its input
 * unchanged.
 */
data class VoteOrderForRegistrationMutation(val id: String, val vote: Boolean) : GraphqlMutation<VoteOrderForRegistrationMutation.Data, VoteOrderForRegistrationMutation.Data, Operation.Variables> {
	
	/**
	 * Fixed identifier that the request composer can send with or without the query text,
	 * depending on the flags given to composeRequestBody.
	 */
	override fun operationId(): String = 
			"cf2ccf6b4f44fd9572a155c158f7f15b9e6ed2312f8015df7a9da09c830e6de0"
	
	override fun queryDocument(): String = QUERY_DOCUMENT
	
	override fun wrapData(data: Data?): Data? = data
	
	override fun variables(): Operation.Variables = variables
	
	override fun name(): OperationName = OPERATION_NAME
	
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()
	
	/**
	 * Delegates to Apollo's composer. autoPersistQueries and withQueryDocument decide whether the
	 * id, the document text or both go into the body, and scalarTypeAdapters formats custom
	 * scalars such as the ID variable.
	 */
	override fun composeRequestBody(
			autoPersistQueries: Boolean,
			withQueryDocument: Boolean,
			scalarTypeAdapters: ScalarTypeAdapters
	): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Keys match the $id and $vote variables declared in QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any> = mapOf("id" to id, "vote" to vote)
		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
			@Throws(IOException::class)
			override fun marshal(writer: InputFieldWriter) {
				// id is written through the custom-scalar path tagged CustomScalarType.ID, so the
				// adapter for that type formats it; vote is a plain boolean.
				writer.writeCustom("id", CustomScalarType.ID, id)
				writer.writeBoolean("vote", vote)
			}
		}
	}
	
	data class VoteServiceOrderForRegistration(
			val __typename: String,
			val order: Order
	) {
		/**
		 * Writes in FIELDS order: the type name first, then the nested order object through its
		 * own marshaller.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			writer->
			writer.writeString(FIELDS[0], __typename)
			writer.writeObject(FIELDS[1], order.marshaller())
		}
		companion object {
			/**
			 * Both fields are declared non-optional (the false argument), which is why read
			 * applies !! to each value.
			 */
			private val FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("order", "order", null, false, null)
			)
			/**
			 * If the reader yields null for either field, !! throws NullPointerException and the
			 * whole response parse fails.
			 */
			fun read(reader: ResponseReader): VoteServiceOrderForRegistration {
				val __typename = reader.readString(FIELDS[0])!!
				val order = reader.readObject<Order>(FIELDS[1]) { 
					order->
					Order.read(order)
				}!!
				return VoteServiceOrderForRegistration(__typename, order)
			}
		}
	}
	
	data class Order(
			val __typename: String,
			val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			writer->
			writer.writeString(FIELDS[0], __typename)
			// Fragment fields are written straight into this object's writer rather than under a
			// nested key, matching the ...OrderItem spread inside order in the query.
			fragments.marshaller().marshal(writer)
		}
		companion object {
			/**
			 * Only FIELDS[0] is read here; the fragment lookup uses the field list in Fragments.
			 */
			private val FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)
			fun read(reader: ResponseReader): Order {
				val __typename = reader.readString(FIELDS[0])!!
				// Fragments is given the same reader as this object because the OrderItem fields
				// sit at this level, not inside a sub-object.
				val fragments = Fragments.read(reader)
				return Order(__typename, fragments)
			}
		}
		
		data class Fragments(
				val orderItem: OrderItem
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
				writer->
				writer.writeFragment(orderItem.marshaller())
			}
			companion object {
				private val FIELDS = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)
				/**
				 * readFragment passes its reader to the OrderItem constructor; a null result makes
				 * !! throw.
				 */
				fun read(reader: ResponseReader): Fragments {
					val orderItem = reader.readFragment<OrderItem>(FIELDS[0]) { 
						orderItem->
						OrderItem(orderItem)
					}!!
					return Fragments(orderItem)
				}
			}
		}
	}
	
	data class Data(
			val voteServiceOrderForRegistration: VoteServiceOrderForRegistration
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
			writer->
			writer.writeObject(FIELDS[0], voteServiceOrderForRegistration.marshaller())
		}
		companion object {
			private val FIELDS = arrayOf(
				ResponseField.forObject("voteServiceOrderForRegistration", "voteServiceOrderForRegistration", mapOf(
				        "id" to mapOf("kind" to "Variable", "variableName" to "id"),
				        "vote" to mapOf("kind" to "Variable", "variableName" to "vote")
			        ), false, null)
			)
			fun read(reader: ResponseReader): Data {
				val voteServiceOrderForRegistration = reader.readObject<VoteServiceOrderForRegistration>(FIELDS[0]) { 
					voteServiceOrderForRegistration->
					VoteServiceOrderForRegistration.read(voteServiceOrderForRegistration)
				}!!
				return Data(voteServiceOrderForRegistration)
			}
		}
	}
	
	/**
	 * Handed to Apollo through responseFieldMapper; each map call builds a new Data from one
	 * response.
	 */
	class ResponseMapper : ResponseFieldMapper<Data> {
		override fun map(responseReader: ResponseReader): Data = Data.read(responseReader)
	}
	
	companion object {
		/**
		 * Minified once when the companion object loads; each ${'$'} yields a literal $ for the
		 * GraphQL variable names. The operation requests only __typename and the OrderItem
		 * fragment on order. That fragment in turn uses themeItem and userItem, so all three are
		 * defined in this same text, which is sent as one document.
		 */
		private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation voteOrderForRegistrationMutation(${'$'}id: ID!, ${'$'}vote: Boolean!) {
  voteServiceOrderForRegistration(id: ${'$'}id, vote: ${'$'}vote) {
    __typename
    order {
      __typename
      ...OrderItem
    }
  }
}
fragment OrderItem on ServiceOrder {
  __typename
  anonymous
  categoryId
  cateogry {
    __typename
    ...themeItem
  }
  createdAt
  creator {
    __typename
    ... on User {
      id
      username
      avatar {
        __typename
        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
      }
      gender
      birthday
      positiveRating
    }
    ... on Viewer {
      id
      username
      avatar {
        __typename
        url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
      }
      gender
      birthday
      positiveRating
    }
  }
  creatorId
  extends {
    __typename
    ... on ServiceOrderOffline {
      address
      detailAddress
      addressPoint {
        __typename
        latitude
        longitude
      }
      startAt
      endAt
      gender
      totalPeople
      paidAt
      postpaid
      price
      suctomDesc
      totalAmount
      providerTotalAmount
      commissionFeeTotalAmount
      commissionFeeProportion
      fixed
      confirmCode
    }
    ... on ServiceOrderVideoChat {
      addressCode
      coin
      gender
      chatEndAt
    }
  }
  selectedAt
  id
  registrations {
    __typename
    agree
    createdAt
    id
    selected
    user {
      __typename
      ...userItem
      ... on Viewer {
        id
        username
        avatar {
          __typename
          url(process: "image/quality,q_70/resize,m_fill,h_200,w_200")
        }
        birthday
        job
        gender
        height
        width
        positiveRating
        urgentContacts
      }
    }
    creatorVote
    vote
    confirmCode
  }
  status
}
fragment themeItem on ChildServiceCategory {
  __typename
  id
  name
  nameEN
  order
  icon {
    __typename
    url(process: "image/format,webp/quality,q_75/resize,p_75")
  }
  bg {
    __typename
    url(process: "image/format,webp/quality,q_75/resize,p_75")
  }
}
fragment userItem on User {
  __typename
  id
  avatar {
    __typename
    url(process: "image/quality,q_95/resize,p_70")
  }
  username
  gender
  birthday
  vipExpiredAt
  serviceAuth {
    __typename
    status
  }
  serviceTataAuth {
    __typename
    status
  }
  servicePrice {
    __typename
    offlinePrice
    videoChatPrice
  }
  height
  width
  address
  addressCode
  point {
    __typename
    latitude
    longitude
  }
  job
  hasFollow
  bio
  allowVideoChat
  raes {
    __typename
    expenditure
    income
  }
  positiveRating
  disabledAt
  notDisturb
}""")
		
		/**
		 * Matches the operation name declared at the top of QUERY_DOCUMENT.
		 */
		private val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "voteOrderForRegistrationMutation"
		}
	}
}
