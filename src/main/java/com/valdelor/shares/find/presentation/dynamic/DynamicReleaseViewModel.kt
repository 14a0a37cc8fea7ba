/*
 * Publishes a new moment and checks whether the user may publish another one today, reporting each
 * outcome through LiveData. Both request methods launch on viewModelScope and raise the shared
 * LoadingDialogManager flag around the suspended DynamicMutate call. They then branch on the
 * MutateResult subtype. Each returns a fresh LiveData at once, which gets a value only on its
 * success branch; on Error the message goes to ErrorHandler and the returned LiveData stays empty.
 */
package com.valdelor.shares.find.presentation.dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.valdelor.common.meett.data.model.Filter
import com.valdelor.shares.app.address.AppHelper
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.di.LoadingDialogManager
import com.valdelor.shares.find.domain.mutate.DynamicMutate
import app.graphql.MomentLimitQuery
import app.graphql.fragments.DynamicItem
import app.ui.event.SingleLiveEvent
import app.ui.nav.NavHandler
import kotlinx.coroutines.launch
import java.util.UUID

class DynamicReleaseViewModel(
    val navManager: NavHandler,
    private val dyneMicMutate: DynamicMutate,
    private val handleApolloError: ErrorHandler,
) : ViewModel() {

    /**
     * Receives the same created item as the per-call LiveData, so observers of the view model see
     * every successful release.
     */
    val releaseResultData = MutableLiveData<DynamicItem>()

    val releaseIdData = MutableLiveData<UUID>()

    var filter: Filter? = null

    val limitCount = SingleLiveEvent<Int>()

    /**
     * Returns immediately, so the caller must observe the result. A value arrives only on
     * CreateSuccess; result types other than CreateSuccess and Error are ignored.
     */
    fun releaseDynamic(content: String?): MutableLiveData<DynamicItem> {
        val resultData = MutableLiveData<DynamicItem>()
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val result = dyneMicMutate.releaseDynamic(content)
            // Cleared before branching so the dialog closes on every outcome, including Error and
            // unmatched results.
            LoadingDialogManager.loadingState.value = false
            when (result) {
                is DynamicMutate.MutateResult.CreateSuccess -> {
                    resultData.value = result.data
                    releaseResultData.value = result.data
                }
                is DynamicMutate.MutateResult.Error -> {
                    handleApolloError.showError(result.msg)
                }
                else -> {}
            }
        }
        return resultData
    }

    /**
     * Emits false once the user's moments created today reach the server's daily limit, emits true
     * otherwise, and emits nothing on Error.
     */
    fun releaseDynamicLimitQuery(): MutableLiveData<Boolean> {
        val dynamicWasReleaseToday = MutableLiveData<Boolean>()
        viewModelScope.launch {
            LoadingDialogManager.loadingState.value = true
            val tResult = dyneMicMutate.releaseDynamicLimit()
            LoadingDialogManager.loadingState.value = false
            when (tResult) {
                is DynamicMutate.MutateResult.ReleaseLimitSuccess -> {
                    val dynamicList: List<MomentLimitQuery.FindMany?> = tResult.data.moment.findMany
                    //今天拥有的数据
                    var todayReleaseCount = 0
                    // Counts only items whose createdAt falls on today. For example, with
                    // dailyMomentNum 3 and three items from today, the third match makes the count
                    // 3, so false is posted and the coroutine ends. With two items from today the
                    // loop finishes and true is posted.
                    dynamicList.forEach { newDynamic ->
                        if (TimeUtils.isToday(AppHelper.getFixTimeMillis(newDynamic?.createdAt?.toString()))) {
                            todayReleaseCount++
                            // 今天发布的动态数达到上限, 直接返回 false
                            if (todayReleaseCount >= tResult.data.system_common.dailyMomentNum) {
                                LoadingDialogManager.loadingState.value = false
                                ToastUtils.showLong("今天发布次数已达上限，留点库存明天发吧")
                                dynamicWasReleaseToday.value = false
                                return@launch
                            }
                        }
                    }
                    dynamicWasReleaseToday.value = true
                }
                is DynamicMutate.MutateResult.Error -> {
                    handleApolloError.showError(tResult.msg)
                }
                else -> {}
            }
        }
        return dynamicWasReleaseToday
    }
}
