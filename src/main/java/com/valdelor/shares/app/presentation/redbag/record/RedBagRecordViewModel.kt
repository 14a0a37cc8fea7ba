/*
 * Loads pages of red bag records through GetRedBagCase and folds each result into ViewState via
 * reduce. redBagRecordQuery runs in viewModelScope. On success it dispatches DataLoaded, and on
 * error it sets status 2 and passes the message to ErrorHandler. The record list is one ArrayList
 * carried across states and appended to in place, so pages pile up until a query with a null
 * cursor clears it.
 */
package com.valdelor.shares.app.presentation.redbag.record

import androidx.lifecycle.viewModelScope
import com.valdelor.common.base.presentation.navigation.NavManager
import com.valdelor.common.base.presentation.viewmodel.BaseViewModel
import app.graphql.RedBagRecordQuery
import com.valdelor.shares.app.di.ErrorHandler
import com.valdelor.shares.app.domain.usecase.GetRedBagCase
import com.valdelor.shares.app.presentation.redbag.record.RedBagRecordSubFragment.RecordItem
import kotlinx.coroutines.launch

class RedBagRecordViewModel(
    val navManager: NavManager,
    private val getRedBagCase: GetRedBagCase,
    private val handleApolloError: ErrorHandler,
) : BaseViewModel<RedBagRecordViewModel.ViewState, RedBagRecordViewModel.ViewAction>(ViewState()) {


    data class ViewState(
        val loadingStatus: Int = 1,

        val viewerHongbaoCount: RedBagRecordQuery.ViewerHongbaoCount? = null,

        var redBagRecord: ArrayList<RecordItem>? = null,

        val redBagRecordNoMoreData: Boolean = false,
    ) : com.valdelor.common.base.presentation.viewmodel.BaseViewState


    sealed class ViewAction : com.valdelor.common.base.presentation.viewmodel.ViewAction {

        class DataLoaded(val data: RedBagRecordQuery.Data, val loadMore: Boolean) : ViewAction()

        class StatusChanged(val status: Int) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.DataLoaded -> {
            // The list is created only on the first load, and later loads append to this same
            // instance.
            if (state.redBagRecord == null) {
                state.redBagRecord = arrayListOf()
            }
            val data = viewAction.data
            // loadMore holds the isSend flag from redBagRecordQuery: true reads the send list as
            // itemType 1, and false reads the received list as itemType 0.
            if (viewAction.loadMore) {
                data.send?.forEach {
                    state.redBagRecord?.add(
                        RecordItem(
                            data = it.fragments.redBag,
                            itemType = 1,
                        )
                    )
                }
            } else {
                data.received?.forEach {
                    state.redBagRecord?.add(
                        RecordItem(
                            data = it.fragments.redBag,
                            itemType = 0,
                        )
                    )
                }
            }
            // Every successful load sets loadingStatus to 0. A page of 15 items leaves noMoreData
            // false, while a page of 7 items, or a null list counted as 0, sets it true.
            state.copy(
                loadingStatus = 0,
                viewerHongbaoCount = data.viewerHongbaoCount,
                redBagRecord = state.redBagRecord,
                // fewer than 15 items on the loaded page marks the end of the list
                redBagRecordNoMoreData = (((if (viewAction.loadMore) data.send?.size else data.received?.size) ?: 0) < 15),
            )
        }
        is ViewAction.StatusChanged -> state.copy(loadingStatus = viewAction.status)
    }

    fun refresh2() {
        // Only resets loadingStatus to 1, the ViewState default, and fetches nothing.
        dispatch(ViewAction.StatusChanged(1))
    }

    fun redBagRecordQuery(cursor: String?, isSend: Boolean) {
        viewModelScope.launch {
            // isReceive is the opposite of isSend, so one call serves both lists.
            val data = getRedBagCase.redBagRecordQuery(id = cursor, isReceive = !isSend)
            if (data is GetRedBagCase.Result.RedBagRecordSuccess) {
                // A null cursor marks a first page, so earlier items are dropped before the new
                // page is added, which stops the list from repeating entries on refresh.
                if (cursor == null) {
                    state.redBagRecord?.clear()
                }
                dispatch(ViewAction.DataLoaded(data.data, isSend))
            } else if (data is GetRedBagCase.Result.Error) {
                dispatch(ViewAction.StatusChanged(2))
                handleApolloError.showError(data.msg)
            }
        }
    }
}
