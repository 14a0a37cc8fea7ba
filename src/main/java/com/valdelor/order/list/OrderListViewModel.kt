/*
 * Loads service order lists over GraphQL through the Apollo client and exposes them as LiveData.
 * loadOrders chooses one of three queries by list type, builds the status and paging inputs, and
 * dispatches the response into orderLiveData, offlineOrderLiveData or videoChatLiveData. The
 * mediators built by pages() then pass each result on to either the first-page or the further-page
 * stream, according to the shared loadingMore flag. refreshOrders and loadMoreOrders set that flag
 * before calling loadOrders. The other methods each start one query or mutation and return a fresh
 * LiveData that is filled when it completes.
 */
package com.valdelor.order.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.ralrario.base.net.ApiClient as ApolloClientHelper
import com.ralrario.base.net.ResponseHandler as ResultDispatcher
import com.valdelor.common.utils.DistrictLoader
import com.valdelor.common.utils.OrderStatusText
import app.graphql.NearbyServiceOrderListQuery
import app.graphql.ServiceOrderDetailQuery
import app.graphql.ServiceOrderListQuery
import app.graphql.UserServiceOrderListQuery
import com.valdelor.apollo.type.Gender
import com.valdelor.apollo.type.TaskState as OrderStatus
import com.valdelor.apollo.type.BoolFilter
import com.valdelor.apollo.type.DateTimeFilter
import com.valdelor.apollo.type.EnumServiceOrderStatusFilter
import com.valdelor.apollo.type.ServiceOrderOfflineRelationFilter
import com.valdelor.apollo.type.ServiceOrderOfflineWhereInput
import com.valdelor.apollo.type.ServiceOrderVideoChatRelationFilter
import com.valdelor.apollo.type.ServiceOrderVideoChatWhereInput
import com.valdelor.apollo.type.ServiceOrderWhereInput
import com.valdelor.apollo.type.ServiceOrderWhereUniqueInput
import com.valdelor.apollo.type.StringFilter
import com.valdelor.apollo.type.UserGenderEnumFilter
import com.valdelor.order.OrderComViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.graphql.AccreditQuery
import app.graphql.ActionResponse
import app.graphql.RateRequest
import app.graphql.ServerTimeQuery
import app.graphql.ServiceOrderPage
import app.graphql.StatusRequest

class OrderListViewModel : OrderComViewModel() {

    /**
     * Receives type 3 results from ServiceOrderListQuery; both page mediators observe it.
     */
    val orderLiveData by lazy {
        MutableLiveData<ServiceOrderListQuery.Data>()
    }

    /**
     * Receives results for types 1 and 4, which share UserServiceOrderListQuery.
     */
    val offlineOrderLiveData by lazy {
        MutableLiveData<UserServiceOrderListQuery.Data>()
    }

    /**
     * Receives type 2 results from NearbyServiceOrderListQuery.
     */
    val videoChatLiveData by lazy {
        MutableLiveData<NearbyServiceOrderListQuery.Data>()
    }

    /**
     * Read once on first use and kept for the life of the view model, so a later change is not
     * picked up by queries made here; userId and cityCode behave the same way.
     */
    private val gender: Gender by lazy {
        OrderStatusText.currentGender()
    }

    private val userId by lazy {
        OrderStatusText.currentUserId()
    }

    /**
     * Null when DistrictLoader has no location. In that case the type 2 query sends an empty
     * string, and the type 3 filter sends a null startsWith.
     */
    private val cityCode by lazy {
        DistrictLoader.getLocation()?.adCode
    }

    /**
     * Any type other than 1 to 4 launches a coroutine that sends nothing and leaves every LiveData
     * untouched.
     */
    fun loadOrders(type: Int, status: Int, offlineOrderId: String? = null) {
        // Captures the flag at call time, because another refresh or load-more may change
        // loadingMore before the network answer arrives.
        val further = loadingMore
        // With no offlineOrderId, both the unique-order input and the skip are absent and the
        // first page is requested. With an id, the query gets that order plus a skip of 1, so the
        // named order itself is not returned again.
        val orderIdWhereInput = if (offlineOrderId == null) Input.absent() else Input.optional(
            ServiceOrderWhereUniqueInput(Input.optional(offlineOrderId))
        )
        val skipInput = if (offlineOrderId == null) Input.absent() else Input.optional(1)
        viewModelScope.launch {
            // For status 1 the list filter holds two states, AWAITREGISTRATION and INPROGRESS.
            // Status 2 gives DONE only and 3 gives CANCELLED only. Any other status, 0 for
            // example, sends no status filter at all.
            if (type == 1 || type == 4) {
                val statusWhereInput = when (status) {
                    1 -> Input.optional(listOf(OrderStatus.AWAITREGISTRATION, OrderStatus.INPROGRESS))
                    2 -> Input.optional(listOf(OrderStatus.DONE))
                    3 -> Input.optional(listOf(OrderStatus.CANCELLED))
                    else -> Input.absent()
                }
                val result = ApolloClientHelper.getInstance().query(
                    UserServiceOrderListQuery(orderIdWhereInput, skipInput, statusWhereInput, userId),
                    HttpCachePolicy.NETWORK_FIRST
                )
                // Restores the captured value just before dispatch, so the mediators in pages()
                // route this result by the request that produced it rather than by whichever call
                // ran last.
                loadingMore = further
                ResultDispatcher.dispatch(result, offlineOrderLiveData)
            } else if (type == 2) {
                // The city filter is the first four characters of the location code, for example
                // "123456" becomes "1234".
                val result = ApolloClientHelper.getInstance().query(
                    NearbyServiceOrderListQuery(
                        orderIdWhereInput, skipInput, userId, gender, cityCode?.substring(0, 4) ?: ""
                    ),
                    HttpCachePolicy.NETWORK_FIRST
                )
                loadingMore = further
                ResultDispatcher.dispatch(result, videoChatLiveData)
            } else if (type == 3) {
                // Filter fields are positional; the ones not used are passed as absent
                val statusInput = if (status == 0) {
                    // Status 0 selects offline-related orders. The two entries are alternatives:
                    // the first sets only the eighth field, to a filter whose seventh field is a
                    // nested null filter, and the second sets the eighth field to a null filter
                    // and the ninth to true.
                    val offlineConditions = listOf(
                        ServiceOrderOfflineWhereInput(
                            Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                            Input.absent(), Input.absent(),
                            Input.optional(
                                DateTimeFilter(
                                    Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(), Input.absent(),
                                    Input.optional(DateTimeFilter(Input.fromNullable(null)))
                                )
                            )
                        ),
                        ServiceOrderOfflineWhereInput(
                            Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                            Input.absent(), Input.absent(),
                            Input.optional(DateTimeFilter(Input.fromNullable(null))),
                            Input.optional(BoolFilter(Input.optional(true)))
                        )
                    )
                    // The offline relation must match either entry of offlineConditions through
                    // its oR list. Independently of the offline filter, the order status must also
                    // be AWAITREGISTRATION or INPROGRESS.
                    ServiceOrderWhereInput(
                        offline = Input.optional(
                            ServiceOrderOfflineRelationFilter(
                                Input.optional(
                                    ServiceOrderOfflineWhereInput(
                                        oR = Input.optional(offlineConditions)
                                    )
                                )
                            )
                        ),
                        status = Input.optional(
                            EnumServiceOrderStatusFilter(
                                Input.absent(),
                                Input.optional(
                                    listOf(
                                        OrderStatus.AWAITREGISTRATION,
                                        OrderStatus.INPROGRESS
                                    )
                                )
                            )
                        )
                    )
                } else {
                    // The list holds three alternative order filters, each tied to userId. The
                    // second and third also limit the video chat by gender, accepting the current
                    // gender or Gender.UNKNOWN. The second matches the first four characters of
                    // cityCode in its first field, where the third passes a null.
                    ServiceOrderWhereInput(
                        oR = Input.optional(
                            listOf(
                                ServiceOrderWhereInput(
                                    creatorId = Input.optional(StringFilter(Input.absent(), Input.absent(), Input.optional(userId))),
                                    videoChat = Input.optional(
                                        ServiceOrderVideoChatRelationFilter(
                                            Input.optional(
                                                ServiceOrderVideoChatWhereInput(
                                                    chatEndAt = Input.optional(DateTimeFilter(Input.fromNullable(null)))
                                                )
                                            )
                                        )
                                    )
                                ), ServiceOrderWhereInput(
                                    creatorId = Input.optional(
                                        StringFilter(
                                            not = Input.optional(StringFilter(Input.absent(), Input.absent(), Input.optional(userId)))
                                        )
                                    ),
                                    videoChat = Input.optional(
                                        ServiceOrderVideoChatRelationFilter(
                                            Input.optional(
                                                ServiceOrderVideoChatWhereInput(
                                                    addressCode = Input.optional(
                                                        StringFilter(
                                                            startsWith = Input.optional(cityCode?.substring(0, 4))
                                                        )
                                                    ),
                                                    chatEndAt = Input.optional(DateTimeFilter(Input.fromNullable(null))),
                                                    gender = Input.optional(
                                                        UserGenderEnumFilter(
                                                            Input.absent(),
                                                            Input.optional(
                                                                listOf(
                                                                    gender,
                                                                    Gender.UNKNOWN
                                                                )
                                                            )
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    )
                                ), ServiceOrderWhereInput(
                                    creatorId = Input.optional(
                                        StringFilter(
                                            not = Input.optional(StringFilter(Input.absent(), Input.absent(), Input.optional(userId)))
                                        )
                                    ),
                                    videoChat = Input.optional(
                                        ServiceOrderVideoChatRelationFilter(
                                            Input.optional(
                                                ServiceOrderVideoChatWhereInput(
                                                    addressCode = Input.fromNullable(null),
                                                    chatEndAt = Input.optional(DateTimeFilter(Input.fromNullable(null))),
                                                    gender = Input.optional(
                                                        UserGenderEnumFilter(
                                                            Input.absent(),
                                                            Input.optional(
                                                                listOf(
                                                                    gender,
                                                                    Gender.UNKNOWN
                                                                )
                                                            )
                                                        )
                                                    )
                                                )
                                            )
                                        )
                                    )
                                ))
                        ),
                        status = Input.optional(
                            EnumServiceOrderStatusFilter(
                                Input.absent(),
                                Input.optional(
                                    listOf(
                                        OrderStatus.AWAITREGISTRATION,
                                        OrderStatus.INPROGRESS
                                    )
                                )
                            )
                        )
                    )
                }

                // Both branches of statusInput go into the same query, together with the shared
                // paging inputs.
                val result = ApolloClientHelper.getInstance().query(
                    ServiceOrderListQuery(orderIdWhereInput, skipInput, statusInput),
                    HttpCachePolicy.NETWORK_FIRST
                )
                loadingMore = further
                ResultDispatcher.dispatch(result, orderLiveData)
            }
        }
    }

    /**
     * Each call creates and returns a new LiveData right away. The caller must observe that
     * instance, which is filled once the query returns.
     */
    fun fetchOrderDetail(orderID: String): MutableLiveData<ServiceOrderDetailQuery.Data> {
        val orderLiveData = MutableLiveData<ServiceOrderDetailQuery.Data>()
        viewModelScope.launch {
            // NETWORK_FIRST lets the HTTP cache answer only when the network request does not
            // succeed.
            val result = ApolloClientHelper.getInstance().query(ServiceOrderDetailQuery(orderID), HttpCachePolicy.NETWORK_FIRST)
            ResultDispatcher.dispatch(result, orderLiveData)
        }
        return orderLiveData
    }

    /** Whether the page being asked for or delivered is a further page (load more) rather than a first one. */
    private var loadingMore = false

    /**
     * Builds one mediator over all three result sources and forwards a value only when loadingMore
     * equals further at the moment the source changes. The first-page stream and the further-page
     * stream therefore never receive the same emission.
     */
    private fun pages(further: Boolean) = MediatorLiveData<ServiceOrderPage>().also { pages ->
        listOf(orderLiveData, offlineOrderLiveData, videoChatLiveData).forEach { source ->
            pages.addSource(source) { if (loadingMore == further) pages.value = it }
        }
    }

    /**
     * Created lazily on the first orderList() call; furtherPages works the same way on the first
     * orderListMore() call.
     */
    private val firstPages by lazy { pages(false) }

    private val furtherPages by lazy { pages(true) }

    /** First pages of the list, whichever type it is. */
    fun orderList(): LiveData<ServiceOrderPage> = firstPages

    /** Further pages, after [loadMoreOrders]. */
    fun orderListMore(): LiveData<ServiceOrderPage> = furtherPages

    /**
     * Clears the flag first so loadOrders captures false and the result reaches the first-page
     * stream.
     */
    fun refreshOrders(type: Int, status: Int) {
        loadingMore = false
        loadOrders(type, status)
    }

    /** The page after the order lastOrderId. */
    fun loadMoreOrders(type: Int, status: Int, lastOrderId: String) {
        // Set before loadOrders so that the captured value, and hence the routing, is true for
        // this request.
        loadingMore = true
        loadOrders(type, status, lastOrderId)
    }

    /**
     * NETWORK_ONLY never answers from the HTTP cache; the accredit and ActionResponse queries
     * below use the same policy.
     */
    fun serverTime(): LiveData<ServerTimeQuery.Data> = MutableLiveData<ServerTimeQuery.Data>().also {
        viewModelScope.launch {
            ResultDispatcher.dispatch(ApolloClientHelper.getInstance().query(ServerTimeQuery(), HttpCachePolicy.NETWORK_ONLY), it)
        }
    }

    /** Accepts the invitation of the order. */
    fun acceptOrder(orderID: String) = agreeOrderRegistrationMutation(orderID)

    /** The creator rates a member. */
    fun rateOrder(memberId: String, good: Boolean): LiveData<RateRequest.Result> = MutableLiveData<RateRequest.Result>().also {
        // Mutations are sent without a cache policy argument. The result goes to a new LiveData
        // created for this call alone.
        viewModelScope.launch { ResultDispatcher.dispatch(ApolloClientHelper.getInstance().mutate(RateRequest(memberId, good)), it) }
    }

    /** A member rates the creator. */
    fun changeStatus(memberId: String, good: Boolean): LiveData<StatusRequest.Result> = MutableLiveData<StatusRequest.Result>().also {
        // Sends StatusRequest with the same two arguments that rateOrder sends to RateRequest.
        viewModelScope.launch { ResultDispatcher.dispatch(ApolloClientHelper.getInstance().mutate(StatusRequest(memberId, good)), it) }
    }

    /** The server time after a rating. */
    fun voteOrderForRegistration(): LiveData<ActionResponse.Data> = MutableLiveData<ActionResponse.Data>().also {
        viewModelScope.launch {
            // Takes no arguments and, like the other single calls, gives each caller its own
            // LiveData.
            ResultDispatcher.dispatch(ApolloClientHelper.getInstance().query(ActionResponse(), HttpCachePolicy.NETWORK_ONLY), it)
        }
    }

    /** One order again, with the server time. */
    fun orderDetail(orderID: String) = fetchOrderDetail(orderID)

    /** Where the viewer's TaTa accreditation stands. */
    fun accredit(): LiveData<AccreditQuery.Data> = MutableLiveData<AccreditQuery.Data>().also {
        // Uses the same launch-and-dispatch pattern as serverTime, with a fresh LiveData on every
        // call.
        viewModelScope.launch {
            ResultDispatcher.dispatch(ApolloClientHelper.getInstance().query(AccreditQuery(), HttpCachePolicy.NETWORK_ONLY), it)
        }
    }
}
