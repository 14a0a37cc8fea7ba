/*
 * Runs the viewer-info mutation, calling AppState.loadingState.o with true before it and false
 * after it when loading is set. On success it refreshes the viewer from the returned viewerItem
 * and passes the data to live.o. On error it hands the message to handleApolloError.
 */
package com.valdelor.shares.app.presentation.viewmodel

import androidx.lifecycle.u
import app.graphql.UserUpdateDataMutation
import com.valdelor.apollo.type.UserUpdateInput
import com.valdelor.shares.app.core.AppState
import com.valdelor.shares.app.mutation.ViewInfoMutate

private suspend fun runViewerInfoUpdate(
    loading: Boolean,
    viewModel: ViewerViewModel,
    input: UserUpdateInput,
    live: u<UserUpdateDataMutation.Data>
) {
    // With loading false, no loadingState call is made on either side.
    if (loading) {
        AppState.loadingState.o(true)
    }
    val result = viewModel.mutate.updateViewInfo(input)
    if (loading) {
        AppState.loadingState.o(false)
    }
    when (result) {
        is ViewInfoMutate.Result.UpdateViewerInfoSuccess -> {
            // The viewer is refreshed before the data reaches live.
            viewModel.refreshViewer(result.data.userUpdateData.viewer.fragments.viewerItem)
            live.o(result.data)
        }
        is ViewInfoMutate.Result.ErrorResult -> {
            viewModel.handleApolloError.handle(result.msg)
        }
    }
}
