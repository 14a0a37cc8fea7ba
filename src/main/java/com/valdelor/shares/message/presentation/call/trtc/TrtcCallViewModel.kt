/*
 * Drives one paid or free video call: it creates or accepts a call order, listens to server event
 * streams for the order, counts call seconds and computes the callee's running charge. It also
 * totals gift and turntable-game coins into callStats and ends the call with the counted seconds.
 * Each public call starts a coroutine and returns a new LiveData that is filled once the result
 * arrives. orderId is set by create or resolve and must be set before donePaidVideoChat runs. The
 * timer fields are touched only on the main thread.
 */
package com.valdelor.shares.message.presentation.call.trtc

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.graphql.ChatFormeSubscription
import app.graphql.ConfirmStartVideoChatSubscription
import app.graphql.CreatePaidVideoChatMutation
import app.graphql.DonePaidVideoChatMutation
import app.graphql.DoneVideoChatMutation
import app.graphql.PaidVideoChatIteratorSubscription
import app.graphql.RandomTurntableGameOptionMutation
import app.graphql.ResolvePaidVideoChatMutation
import app.graphql.TurntableGameOptionsQuery
import app.ui.nav.NavHandler
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.presentation.viewmodel.AppConfigViewModel
import com.valdelor.shares.modules.graphql.ApolloGateway
import com.valdelor.shares.message.domain.mutate.CallMutate
import com.valdelor.shares.message.domain.mutate.TurnGameMutate
import com.valdelor.shares.message.domain.usecase.GetTurnGameOptionsCase
import com.valdelor.shares.message.presentation.call.CallCostDialogFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Holds one call's state across the screen; onInitialize leaves any room and clears counters, so
 * the same instance can be reused for the next call.
 */
class TrtcCallViewModel(
    private val navManager: NavHandler,
    private val getTurnGameOptionsCase: GetTurnGameOptionsCase,
    private val turnGameMutate: TurnGameMutate,
    private val callMutate: CallMutate,
    private val subscribe: ApolloGateway,
    private val handleApolloError: ErrorHandler
) : BaseViewModel<TrtcCallViewModel.ViewState, TrtcCallViewModel.ViewAction>(ViewState()) {
    /**
     * Set only by the turntable branch of forMeSubscription, which writes the event id into it.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * 计时时间
     */
    val timeCount = MutableLiveData<Int>()
    /**
     * Non-null exactly while the one-second chain is active; tick reposts itself only while this
     * is set, so nulling it ends the chain after the current tick.
     */
    private var mTimeRunnable: Runnable? = null
    /**
     * Filled by createPaidVideoChat or resolvePaidVideoChat; donePaidVideoChat reads it with a
     * non-null assertion.
     */
    var orderId: String? = null
    val chargeAmount = MutableLiveData<Int>()
    /**
     * Coins charged per started minute; resetCall sets it back to 40.
     */
    var chargeInterval :Int = 40
    val logTag = "CallViewModel"

    /**
     * 创建付费视频通话订单
     */
    fun createPaidVideoChat(uid:String): MutableLiveData<CreatePaidVideoChatMutation.Data> {
        // A fresh LiveData on each call, so observers of an earlier call never get this result.
        val data = MutableLiveData<CreatePaidVideoChatMutation.Data>()
        viewModelScope.launch {
            when(val orderData = callMutate.createPaidVideoChat(uid)){
                is CallMutate.CallResult.CreatePaidSuccess ->{
                    // Kept so that the later done call can name the order without the caller
                    // passing it again.
                    orderId = orderData.data.createPaidVideoChat.id
                    data.value = orderData.data
                }
                is CallMutate.CallResult.Error -> {
                    // On failure the returned LiveData is never set, so observers only see
                    // success.
                    handleApolloError.showError(orderData.msg)
                }
                else -> {}
            }
        }
        return data
    }

    fun resolvePaidVideoChat(uid: String): MutableLiveData<ResolvePaidVideoChatMutation.Data>{
        val result = MutableLiveData<ResolvePaidVideoChatMutation.Data>()
        viewModelScope.launch {
            when(val resolveData = callMutate.resolvePaidVideoChat(uid)){
                is CallMutate.CallResult.ResolvePaidSuccess -> {
                    // The resolve payload is nullable here, so orderId may become null even on
                    // success.
                    orderId = resolveData.data.resolvePaidVideoChat?.id
                    result.value = resolveData.data
                }
                is CallMutate.CallResult.Error -> {
                    handleApolloError.showError(resolveData.msg)
                }
                else -> {}
            }
        }
        return result
    }

    /**
     * Pushes each payload to the returned LiveData and stops the call timer once the payload
     * reports the call as completed; failures go to the optional error LiveData.
     */
    fun paidVideoChatIteratorSubscription(orderId: String, error: MutableLiveData<String>?): MutableLiveData<PaidVideoChatIteratorSubscription.Data>{
        val times = MutableLiveData<PaidVideoChatIteratorSubscription.Data>()
        viewModelScope.launch {
            val errorMsg = "订阅超时"
            // A null stream from the gateway is reported through the run branch below with the
            // same timeout message as an empty payload.
            subscribe.executeMutation(orderId)?.collect {
                if (it.data != null) {
                    // The timer is stopped before observers see the final payload, so the shown
                    // seconds no longer change.
                    if(it.data!!.paidVideoChatIterator.fragments.videoChatEndInfo.completed){
                        stopTimer()
                    }
                    times.value = it.data!!
                } else if(it.hasErrors()){
                    // Only the first server error is passed on.
                    error?.value = it.errors?.get(0)?.message ?: "errorMsg is null"
                } else {
                    error?.value = errorMsg
                }
            } ?: run { error?.value = errorMsg }
        }
        return times
    }

    /**
     * Runs once a second on the main handler; it shows the count before adding one, so tick N
     * works with N-1 elapsed seconds.
     */
    private fun tick(){
        // A null count, before startTimer has run, is treated as zero.
        val showTimeCount = timeCount.value ?: 0
        Log.d(logTag, "showTimeCount: $showTimeCount")
        timeCount.value = showTimeCount + 1
        // 被叫时，在每分钟开始的前2秒内更新费用。
        val isCallee = !callStats.isCaller
        // The fee is refreshed only in the first two seconds of each minute, and only on the
        // receiving side of the call.
        if(isCallee && showTimeCount%60 < 2){
            // 计算费用 向上取整，一分钟一计费。
            val timeI = showTimeCount/60.0
            val amount = ceil(timeI) * chargeInterval
            chargeAmount.value = (amount).toInt()
        }

        // Reposting from inside the tick keeps the one-second chain going.
        mTimeRunnable?.run {
            ThreadUtils.getMainHandler().postDelayed(this, 1000)
        }
    }

    /**
     * Always resets the count to zero; if a chain already runs it is kept, so a second call does
     * not double the tick rate.
     */
    fun startTimer() {
        timeCount.value = 0
        Log.d(logTag, "mTimeRunnable: $mTimeRunnable")
        if(mTimeRunnable != null) return
        if(mTimeRunnable == null) mTimeRunnable = Runnable {
            tick()
        }
        mTimeRunnable?.run {
            ThreadUtils.getMainHandler().postDelayed(this, 1000)
        }
    }

    /**
     * Removes any pending tick; the count itself is kept so the done calls can send it.
     */
    fun stopTimer(){
        mTimeRunnable?.run {
            ThreadUtils.getMainHandler().removeCallbacks(this)
        }
        mTimeRunnable = null
    }


    /**
     * Running totals for the call, filled by forMeSubscription and cleared by resetCall.
     */
    val callStats = CallCostDialogFragment.CallEndInfo()

    /**
     * Listens to the user's own event stream and adds gift and turntable-game coins to callStats.
     * The returned LiveData is set only for gifts made after this call started and for game events
     * sent by a user.
     */
    fun forMeSubscription(): MutableLiveData<ChatFormeSubscription.Data> {
        val result = MutableLiveData<ChatFormeSubscription.Data>()
        // Captured once when the subscription starts; gift events at or before this instant are
        // not counted.
        val chatStartTime = AppConfigViewModel.serverTime
        viewModelScope.launch {
            val errorMsg = "订阅超时"
            subscribe.executeTokenQuery()?.collect {
                if (it.data != null) {
                    val forme = (it.data as ChatFormeSubscription.Data).forme
                    val asVideoChatGift = forme?.asVideoChatGiftWith
                    if (asVideoChatGift != null) {
                        // The trailing Z is replaced with " UTC" so the timestamp matches the
                        // pattern's zone field and is parsed as UTC milliseconds.
                        val giftTime = TimeUtils.string2Millis(asVideoChatGift.createdAt.toString().replace("Z", " UTC"), TimeUtils.getSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z"))
                        Log.d("trtcVideoCall", "onBindView: ${giftTime > chatStartTime}")
                        if(giftTime > chatStartTime){
                            // A present coin field on the giver adds to the spent totals; a
                            // present one on the receiver adds to the earned totals. Both can be
                            // counted for the same gift.
                            if(asVideoChatGift.giver.coin != null){
                                callStats.coinGiftConsume = callStats.coinGiftConsume + asVideoChatGift.gift.coin
                                callStats.numGiftConsume ++
                                callStats.coinGiftOther = callStats.coinGiftOther + asVideoChatGift.receiverCoin
                            }
                            if(asVideoChatGift.receiver.coin != null){
                                callStats.coinGift = callStats.coinGift + asVideoChatGift.receiverCoin
                                callStats.numGift ++
                                callStats.coinGiftConsumeOther = callStats.coinGiftConsumeOther + asVideoChatGift.gift.coin
                            }
                            result.value = it.data!!
                        }
                    }

                    val asChatTurnGameSelected = forme?.asChatTurntableGameOptionSelected
                    if (asChatTurnGameSelected != null) {
                        // Both branches add the same coin amounts; only the user branch also sets
                        // errorMessage and emits the event to observers.
                        if(asChatTurnGameSelected.from.coin != null){
                            callStats.coinGameConsume = callStats.coinGameConsume + asChatTurnGameSelected.coin
                            callStats.numGame ++
                            callStats.coinGame = callStats.coinGame + asChatTurnGameSelected.toUserCoin
                        } else if(asChatTurnGameSelected.from.user != null){
                            errorMessage.value = asChatTurnGameSelected.id
                            callStats.coinGame = callStats.coinGame + asChatTurnGameSelected.toUserCoin
                            callStats.coinGameConsume = callStats.coinGameConsume + asChatTurnGameSelected.coin
                            callStats.numGame ++
                            result.value = it.data!!
                        }
                    }
                } else if(it.hasErrors()){
                    // Stream errors go to the shared error handler, not to a caller-supplied
                    // LiveData.
                    handleApolloError.showError(it.errors?.get(0)?.message ?: "errorMsg is null")
                } else {
                    handleApolloError.showError(errorMsg)
                }
            }
        }
        return result
    }

    /**
     * Forwards each payload for the order to the returned LiveData until the stream ends; failures
     * go to the optional error LiveData.
     */
    fun confirmStartVideoChatSubscription(orderId: String, error: MutableLiveData<String>?): MutableLiveData<ConfirmStartVideoChatSubscription.Data> {
        val times = MutableLiveData<ConfirmStartVideoChatSubscription.Data>()
        viewModelScope.launch {
            val errorMsg = "订阅超时"
            subscribe.executeQuery(orderId)?.collect {
                if (it.data != null) {
                    times.value = it.data!!
                } else if(it.hasErrors()){
                    error?.value = it.errors?.get(0)?.message ?: "errorMsg is null"
                } else {
                    error?.value = errorMsg
                }
            } ?: run { error?.value = errorMsg }
        }
        return times
    }

    fun donePaidVideoChat(error: MutableLiveData<String>? = null): MutableLiveData<DonePaidVideoChatMutation.Data> {
        val doneData = MutableLiveData<DonePaidVideoChatMutation.Data>()
        // The timer is stopped first so the second count sent below stays fixed.
        stopTimer()
        viewModelScope.launch {
            // Fails at once if no order was created or resolved, because orderId is asserted
            // non-null.
            when(val doneCall = callMutate.donePaidVideoChatMutation(orderId!!, timeCount.value)){
                is CallMutate.CallResult.PaidSuccess -> {
                    doneData.value = doneCall.data
                    // The room is left only after the server accepts the end of the order; on
                    // error the room stays joined.
                    TRTCCallManager.instance.leaveRoom()
                }
                is CallMutate.CallResult.Error -> {
                    handleApolloError.showError(doneCall.msg)
                    error?.value = doneCall.msg
                }
                else -> {}
            }
        }
        return doneData
    }

    /**
     * Ends a free call with the counted seconds; no order id is needed here.
     */
    fun doneVideoChat(error: MutableLiveData<String>?): MutableLiveData<DoneVideoChatMutation.Data> {
        val doneData = MutableLiveData<DoneVideoChatMutation.Data>()
        stopTimer()
        viewModelScope.launch {
            when(val doneCall = callMutate.doneVideoChatMutation( timeCount.value)){
                is CallMutate.CallResult.OrderSuccess -> {
                    doneData.value = doneCall.data
                    TRTCCallManager.instance.leaveRoom()
                }
                is CallMutate.CallResult.Error -> {
                    handleApolloError.showError(doneCall.msg)
                    error?.value = doneCall.msg
                }
                else -> {}
            }
        }
        return doneData
    }

    /**
     * SetGameOptions is the only action; it stores the options and clears the loading flag.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is TrtcCallViewModel.ViewAction.SetGameOptions -> {
                state.copy(isLoading = false, gameOptions = viewAction.gameOptions)
            }
        }
    }

    /**
     * 数据初始化
     */
    override fun onInitialize() {
        // Leaves any room still open from an earlier call before counters are cleared.
        TRTCCallManager.instance.leaveRoom()
        resetCall()
    }

    /**
     * 数据刷新
     */

    override fun onRefresh() {
        // Options are fetched once; later refreshes reuse the stored copy.
        if(state.gameOptions == null){
            getTurnGameOptions()
        }
    }

    /**
     * Clears all per-call values so that a reused instance starts the next call from zero.
     */
    private fun resetCall(){
        chargeInterval = 40
        callStats.clear()
        mTimeRunnable?.run {
            ThreadUtils.getMainHandler().removeCallbacks(this)
        }
        orderId = null
        chargeAmount.value = 0
        // Also resets the shared call manager, whose state outlives this view model.
        TRTCCallManager.instance.resetState()
    }

    private fun getTurnGameOptions(){
        viewModelScope.launch {
            when(val result = getTurnGameOptionsCase.execute()){
                is GetTurnGameOptionsCase.Result.Success ->
                    dispatch(ViewAction.SetGameOptions(result.data))
                is GetTurnGameOptionsCase.Result.Error -> {
                    handleApolloError.showError(result.msg)
                }
            }
        }
    }
    /**
     * Spins the turntable for the given user; on error the LiveData is set to null so observers
     * still get a reply.
     */
    fun turntableGame(uid: String): MutableLiveData<RandomTurntableGameOptionMutation.Data>{
        val result = MutableLiveData<RandomTurntableGameOptionMutation.Data>()
        viewModelScope.launch {
            when(val game = turnGameMutate.turntableGame(uid)){
                is TurnGameMutate.TurnGameResult.Success -> result.value = game.data
                is TurnGameMutate.TurnGameResult.Error -> {
                    result.value = null
                    handleApolloError.showError(game.msg)
                }
            }
        }
        return result
    }

    /**
     * isLoading starts true and turns false only when game options arrive.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val gameOptions: TurntableGameOptionsQuery.Data? = null
    ): com.valdelor.common.base.presentation.viewmodel.BaseViewState

    /**
     * Actions fed to reduce, which turns each into a new ViewState.
     */
    sealed class ViewAction: com.valdelor.common.base.presentation.viewmodel.ViewAction {
        class SetGameOptions(val gameOptions: TurntableGameOptionsQuery.Data): ViewAction()
    }
}
