/*
 * Handles the result of an IM friend operation. After a successful follow, it pops the back stack
 * when the current destination's m() equals R.id.nav_auth. Unfollow results and errors change
 * nothing.
 */
package com.valdelor.shares.app.presentation.viewmodel

import com.valdelor.shares.R
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class FriendOperationCallback(
    private val follow: Boolean,
    private val viewModel: ViewerViewModel
) : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {

    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
        if (follow) {
            if (viewModel.navManager.currentDestination?.m() == R.id.nav_auth) {
                viewModel.navManager.popBackStack()
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
    }
}
