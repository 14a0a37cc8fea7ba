/*
 * Backs the order-creation screen. Theme and dating-consumption loads run through use cases, and
 * each success goes through dispatch into reduce, which folds it into an immutable ViewState. Each
 * publish method builds a CreateOrderBean, sets an orderType (0, 1 or 2) and posts it to
 * orderResult for the screen to observe. Each create method returns a new MutableLiveData that is
 * filled only when its mutation succeeds, and any error message goes to the ErrorHandler. A
 * successful dating creation raises the viewer's daily dating count, and publishOrderWithFreeCheck
 * later reads that count.
 */
package com.valdelor.shares.order.presentation.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ext.getAppConfig
import app.ui.nav.NavHandler
import app.graphql.CreateDatingMutation
import app.graphql.CreateOfflineOrderMutation
import app.graphql.CreateVideoChatOrderMutation
import app.graphql.DatingConsumptionsQuery
import app.graphql.ServiceDataQuery
import app.graphql.fragments.DatingItem
import app.graphql.fragments.OrderItem
import app.graphql.fragments.ThemeItem
import app.graphql.fragments.UserItem
import com.blankj.utilcode.util.JsonUtils
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.CreateServiceOfflineOrderInput
import com.valdelor.apollo.type.CreateServiceVideoChatOrderInput
import com.valdelor.apollo.type.DatingUncheckedCreateInput
import com.valdelor.apollo.type.Gender
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.presentation.viewmodel.ViewerViewModel
import com.valdelor.shares.order.module.bean.CreateOrderBean
import com.valdelor.shares.order.domain.cases.GetDatingConsumptionsCase
import com.valdelor.shares.order.domain.cases.GetOrderThemeCase
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate.CreateOrderResult.CreateDatingSuccess
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate.CreateOrderResult.CreateOfflineOrderSuccess
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate.CreateOrderResult.Error as CreateOrderError
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate.CreateOrderResult.CreateVideoOrderSuccess
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * viewerViewModel is shared state that this class reads for viewer info and writes after a dating
 * is created; it is not owned here.
 */
class OrderCreateViewModel constructor(
    val navManager: NavHandler,
    private val getDatingConsumptionsCase: GetDatingConsumptionsCase,
    private val getOrderThemeCase: GetOrderThemeCase,
    private val createOrderMutate: CreateOrderMutate,
    private val viewerViewModel: ViewerViewModel,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<OrderCreateViewModel.ViewState, OrderCreateViewModel.ViewAction>(OrderCreateViewModel.ViewState()) {

    /**
     * Every publish method replaces this value with a freshly built bean. Because it uses
     * setValue, those methods must run on the main thread.
     */
    val orderResult = MutableLiveData<CreateOrderBean>()

    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class LoadedThemes(val themeList: ServiceDataQuery.Data) : ViewAction()
        class LoadedDatingConsumptions(val datingConsumptions: List<DatingConsumptionsQuery.DatingConsumption>) : ViewAction()
    }

    data class ViewState(
        val themeList: ServiceDataQuery.Data? = null,
        val datingConsumptions: List<DatingConsumptionsQuery.DatingConsumption>? = null,
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState

    /**
     * Returns at once with an empty LiveData that the coroutine fills later. On an error result
     * the value is never set and only the message is shown; any other result is ignored.
     */
    fun createVideoChatOrder(input: CreateServiceVideoChatOrderInput): MutableLiveData<CreateVideoChatOrderMutation.Data> {
        val data = MutableLiveData<CreateVideoChatOrderMutation.Data>()
        viewModelScope.launch {
            val createType = createOrderMutate.createVideoChatOrder(input)
            when (createType) {
                is CreateVideoOrderSuccess -> {
                    data.value = createType.createVideo
                }
                is CreateOrderError -> {
                    handleApolloError.showError(createType.msg)
                }
                else -> {}
            }
        }
        return data
    }

    /**
     * Raised at the start of every getAllTheme call, before the request finishes, so failed loads
     * are counted too.
     */
    private var createCount = 0

    /**
     * How many theme loads this view model has started; past the first, the theme list shows the
     * themes it already holds.
     */
    fun getCreateCount() = createCount

    fun getAllTheme() {
        createCount++
        viewModelScope.launch {
            when (val dataResult = getOrderThemeCase.execute()) {
                is GetOrderThemeCase.Result.Success -> {
                    dispatch(ViewAction.LoadedThemes(dataResult.data))
                }
                is GetOrderThemeCase.Result.Error -> {
                    handleApolloError.showError(dataResult.msg)
                }
            }
        }
    }

    /**
     * Each action replaces one field of the current state and keeps the other, so themes and
     * consumptions can arrive in either order.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadedThemes -> {
                state.copy(themeList = viewAction.themeList)
            }
            is ViewAction.LoadedDatingConsumptions -> {
                state.copy(datingConsumptions = viewAction.datingConsumptions)
            }
        }
    }

    fun getDatingConsumptions() {
        viewModelScope.launch {
            when (val dataResult = getDatingConsumptionsCase.execute()) {
                is GetDatingConsumptionsCase.Result.Success -> {
                    // Only the consumption list from the query data goes into state.
                    dispatch(ViewAction.LoadedDatingConsumptions(dataResult.data.datingConsumptions))
                }
                is GetDatingConsumptionsCase.Result.Error -> {
                    handleApolloError.showError(dataResult.msg)
                }
            }
        }
    }

    /**
     * With a null dating, the bean carries just orderType 2 and no theme or other fields.
     */
    fun publishOrderDetail(dating: DatingItem?) {
        val bean = CreateOrderBean(orderType = 2)
        dating?.run {
            bean.theme = cateogry.fragments.themeItem
            bean.consumption = consumption
            bean.addressCode = addressCode
            bean.whoPay = payment
            bean.gender = gender
            bean.pNumber = totalPeople
        }
        orderResult.value = bean
    }

    fun publishSelectedOrder(selectItem: OrderItem) {
        // A user is taken only when there is exactly one registration, it is not agreed and it is
        // selected. Two registrations, or one with agree null or true, leave user null.
        val user = selectItem.registrations?.takeIf {
            it.size == 1
        }?.get(0)?.takeIf {
            it.agree == false
        }?.takeIf {
            it.selected == true
        }?.user?.fragments?.userItem
        val bean = CreateOrderBean()
        bean.user = user
        bean.theme = selectItem.cateogry.fragments.themeItem
        bean.isAnonymous = selectItem.anonymous
        selectItem.extends_?.asServiceOrderOffline?.let {
            bean.orderType = 0
            // Gender and people count are copied only when no user was picked above; the price is
            // copied either way.
            if (bean.user == null) {
                bean.gender = it.gender
                bean.pNumber = it.totalPeople
            }
            bean.price = it.price
        }
        // This block runs after the offline one, so when both are present its orderType, gender
        // and addressCode overwrite the values set there.
        selectItem.extends_?.asServiceOrderVideoChat?.let{
            bean.orderType = 1
            bean.callPrice = it.coin
            bean.gender = it.gender
            bean.addressCode = it.addressCode
        }
        orderResult.value = bean
    }

    fun publishOrderWithFreeCheck(select: ThemeItem) {
        val viewerInfo = viewerViewModel.liveState.value?.viewerInfo
        val order_type =
            if (viewerInfo?.gender == Gender.FEMALE && viewerInfo.serviceTataAuth?.status == ApprovalStatus.ACCREDITED && viewerInfo.serviceAuth?.status == ApprovalStatus.ACCREDITED) {
                // The !! throws if the viewer state has not yet loaded today's dating count.
                val todayCreatedDatingCount = viewerViewModel.liveState.value?.createdDatingsTodayNumber!!
                // The limit comes from the app config JSON key "freeOrderNumber" and falls back to
                // 2 when it is missing.
                val freeTimes = JsonUtils.getInt(MMKV.defaultMMKV()?.let { getAppConfig(it) }, "freeOrderNumber", 2)
                // With the default limit of 2, a count of 1 gives orderType 2. A count of 2 falls
                // through to the theme check, where a match with the fixed theme id gives 1 and
                // any other theme gives 0.
                if (todayCreatedDatingCount < freeTimes) {
                    2
                } else {
                    // 视频通话主题
                    if (select.id == "99d016d6-4ba2-4e3d-8c69-6460525103f7") {
                        1
                    } else {
                        0
                    }
                }
            } else {
                // 视频通话主题
                if (select.id == "99d016d6-4ba2-4e3d-8c69-6460525103f7") {
                    1
                } else {
                    0
                }
            }
        val bean = CreateOrderBean(orderType = order_type)
        bean.theme = select
        orderResult.value = bean
    }

    /**
     * Produces an orderType 0 bean with a user but no theme; a null user is stored as is.
     */
    fun publishOrderWithDiscount(user: UserItem?) {
        val bean = CreateOrderBean(orderType = 0)
        bean.user = user
        orderResult.value = bean
    }

    /**
     * 创建发布约会详情
     */
    fun createDatingMutation(
        categoryId: String,
        data: DatingUncheckedCreateInput
    ): MutableLiveData<CreateDatingMutation.CreateDatingData> {
        val create = MutableLiveData<CreateDatingMutation.CreateDatingData>()
        viewModelScope.launch {
            val createDating = createOrderMutate.createDatingMutation(categoryId, data)
            when (createDating) {
                is CreateDatingSuccess -> {
                    // Updates the shared daily count right away, so a later
                    // publishOrderWithFreeCheck sees the new dating without a reload.
                    viewerViewModel.incrementDatingCount()
                    create.value = createDating.createDating
                }
                is CreateOrderError -> {
                    handleApolloError.showError(createDating.msg)
                }
                else -> {}
            }
        }
        return create
    }

    /**
     * 线下订单创建
     */
    fun createOfflineOrderMutation(input: CreateServiceOfflineOrderInput): MutableLiveData<CreateOfflineOrderMutation.Data> {
        val data = MutableLiveData<CreateOfflineOrderMutation.Data>()

        viewModelScope.launch {
            // Follows the same pattern as the other create methods: the value is set only on
            // success, errors are shown, and other results are ignored.
            when (val createType = createOrderMutate.createOfflineOrderMutation(input)) {
                is CreateOfflineOrderSuccess -> {
                    data.value = createType.createOffline
                }
                is CreateOrderError -> {
                    handleApolloError.showError(createType.msg)
                }
                else -> {}
            }
        }
        return data
    }
}
