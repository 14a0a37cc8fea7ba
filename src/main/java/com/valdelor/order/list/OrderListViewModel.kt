package com.valdelor.order.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.base.library.net.apollo.ApolloClientHelper
import com.base.library.net.result.ResultDispatcher
import com.core.common.util.DistrictLoader
import com.core.common.util.OrderStatusText
import com.core.graphql.NearbyServiceOrderListQuery
import com.core.graphql.ServiceOrderDetailQuery
import com.core.graphql.ServiceOrderListQuery
import com.core.graphql.UserServiceOrderListQuery
import com.valdelor.apollo.type.Gender
import com.core.graphql.type.OrderStatus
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

/**
 * Each order type publishes to its own LiveData, so a screen must observe the one that matches the
 * type it passes to loadOrders.
 */
class OrderListViewModel : OrderComViewModel() {

    val orderLiveData by lazy {
        MutableLiveData<ServiceOrderListQuery.Data>()
    }

    val offlineOrderLiveData by lazy {
        MutableLiveData<UserServiceOrderListQuery.Data>()
    }

    val videoChatLiveData by lazy {
        MutableLiveData<NearbyServiceOrderListQuery.Data>()
    }

    /**
     * Read once per ViewModel, on first use, so a later change of the user's gender is not
     * reflected in queries.
     */
    private val gender: Gender by lazy {
        OrderStatusText.currentGender()
    }

    /**
     * Read once on first use; every query from this ViewModel uses this same user id.
     */
    private val userId by lazy {
        OrderStatusText.currentUserId()
    }

    /**
     * Null when no location is available. Read once, so later location updates do not change the
     * city used in queries.
     */
    private val cityCode by lazy {
        DistrictLoader.getLocation()?.adCode
    }

    /**
     * type selects the query: 1 and 4 share the user order query, 2 the nearby query, 3 the
     * service order query. Any other type launches a coroutine that does nothing, so no LiveData
     * is updated.
     */
    fun loadOrders(type: Int, status: Int, offlineOrderId: String? = null) {
        // The id filter and the skip of 1 are always set together from offlineOrderId, and both
        // stay absent when it is null.
        val orderIdWhereInput = if (offlineOrderId == null) Input.absent() else Input.c(
            ServiceOrderWhereUniqueInput(Input.c(offlineOrderId))
        )
        val skipInput = if (offlineOrderId == null) Input.absent() else Input.c(1)
        // Each call starts its own request, and nothing cancels an earlier one. Overlapping calls
        // for the same type post to the same LiveData in whatever order they finish.
        viewModelScope.launch {
            if (type == 1 || type == 4) {
                // Status 1 covers both awaiting-registration and in-progress orders. Any status
                // other than 1 to 3 sends no status filter at all.
                val statusWhereInput = when (status) {
                    1 -> Input.c(listOf(OrderStatus.AWAITREGISTRATION, OrderStatus.INPROGRESS))
                    2 -> Input.c(listOf(OrderStatus.DONE))
                    3 -> Input.c(listOf(OrderStatus.CANCELLED))
                    else -> Input.absent()
                }
                val result = ApolloClientHelper.getInstance().query(
                    UserServiceOrderListQuery(orderIdWhereInput, skipInput, statusWhereInput, userId),
                    HttpCachePolicy.d
                )
                ResultDispatcher.dispatch(result, offlineOrderLiveData)
            } else if (type == 2) {
                val result = ApolloClientHelper.getInstance().query(
                    NearbyServiceOrderListQuery(
                        orderIdWhereInput, skipInput, userId, gender, cityCode?.substring(0, 4) ?: ""
                    ),
                    HttpCachePolicy.d
                )
                ResultDispatcher.dispatch(result, videoChatLiveData)
            } else if (type == 3) {
                // Filter fields are positional; the ones not used are passed as absent
                val statusInput = if (status == 0) {
                    // Two offline conditions go into one list field of the outer offline input.
                    // The second one also sets a BoolFilter of true.
                    val offlineConditions = listOf(
                        ServiceOrderOfflineWhereInput(
                            Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                            Input.absent(), Input.absent(),
                            Input.c(
                                DateTimeFilter(
                                    Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(), Input.absent(),
                                    Input.c(DateTimeFilter(Input.b(null)))
                                )
                            )
                        ),
                        ServiceOrderOfflineWhereInput(
                            Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                            Input.absent(), Input.absent(),
                            Input.c(DateTimeFilter(Input.b(null))),
                            Input.c(BoolFilter(Input.c(true)))
                        )
                    )
                    ServiceOrderWhereInput(
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.c(
                            ServiceOrderOfflineRelationFilter(
                                Input.c(
                                    ServiceOrderOfflineWhereInput(
                                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                        Input.absent(),
                                        Input.c(offlineConditions)
                                    )
                                )
                            )
                        ),
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.c(
                            EnumServiceOrderStatusFilter(
                                Input.absent(),
                                Input.c(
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
                    // cityCode in its first field, where the third passes Input.b(null).
                    ServiceOrderWhereInput(
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.c(
                            listOf(
                                ServiceOrderWhereInput(
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(),
                                    Input.c(StringFilter(Input.absent(), Input.absent(), Input.c(userId))),
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(),
                                    Input.c(
                                        ServiceOrderVideoChatRelationFilter(
                                            Input.c(
                                                ServiceOrderVideoChatWhereInput(
                                                    Input.absent(),
                                                    Input.absent(),
                                                    Input.c(DateTimeFilter(Input.b(null)))
                                                )
                                            )
                                        )
                                    )
                                ), ServiceOrderWhereInput(
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(),
                                    Input.c(
                                        StringFilter(
                                            Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                            Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                            Input.c(StringFilter(Input.absent(), Input.absent(), Input.c(userId)))
                                        )
                                    ),
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(),
                                    Input.c(
                                        ServiceOrderVideoChatRelationFilter(
                                            Input.c(
                                                ServiceOrderVideoChatWhereInput(
                                                    Input.c(
                                                        StringFilter(
                                                            Input.absent(), Input.absent(), Input.absent(),
                                                            Input.absent(), Input.absent(), Input.absent(),
                                                            Input.absent(), Input.absent(), Input.absent(),
                                                            Input.absent(),
                                                            Input.c(cityCode?.substring(0, 4))
                                                        )
                                                    ),
                                                    Input.absent(),
                                                    Input.c(DateTimeFilter(Input.b(null))),
                                                    Input.absent(),
                                                    Input.absent(),
                                                    Input.c(
                                                        UserGenderEnumFilter(
                                                            Input.absent(),
                                                            Input.c(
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
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(),
                                    Input.c(
                                        StringFilter(
                                            Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                            Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                            Input.c(StringFilter(Input.absent(), Input.absent(), Input.c(userId)))
                                        )
                                    ),
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                                    Input.absent(),
                                    Input.c(
                                        ServiceOrderVideoChatRelationFilter(
                                            Input.c(
                                                ServiceOrderVideoChatWhereInput(
                                                    Input.b(null),
                                                    Input.absent(),
                                                    Input.c(DateTimeFilter(Input.b(null))),
                                                    Input.absent(),
                                                    Input.absent(),
                                                    Input.c(
                                                        UserGenderEnumFilter(
                                                            Input.absent(),
                                                            Input.c(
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
                        Input.absent(), Input.absent(), Input.absent(), Input.absent(),
                        Input.c(
                            EnumServiceOrderStatusFilter(
                                Input.absent(),
                                Input.c(
                                    listOf(
                                        OrderStatus.AWAITREGISTRATION,
                                        OrderStatus.INPROGRESS
                                    )
                                )
                            )
                        )
                    )
                }

                // Both the where input and the paging inputs from offlineOrderId are applied on
                // top of the status-based filter.
                val result = ApolloClientHelper.getInstance().query(
                    ServiceOrderListQuery(orderIdWhereInput, skipInput, statusInput),
                    HttpCachePolicy.d
                )
                ResultDispatcher.dispatch(result, orderLiveData)
            }
        }
    }

    /**
     * Returns a new LiveData on every call, so the caller must observe this returned instance.
     * Repeated calls send independent requests and do not share results.
     */
    fun fetchOrderDetail(orderID: String): MutableLiveData<ServiceOrderDetailQuery.Data> {
        val orderLiveData = MutableLiveData<ServiceOrderDetailQuery.Data>()
        viewModelScope.launch {
            val result = ApolloClientHelper.getInstance().query(ServiceOrderDetailQuery(orderID), HttpCachePolicy.d)
            ResultDispatcher.dispatch(result, orderLiveData)
        }
        return orderLiveData
    }
}
