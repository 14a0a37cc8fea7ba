/*
 * After a registration is confirmed, stores the returned order detail on the activity and then
 * reloads the server time through the view model.
 */
package com.valdelor.order.detail

import androidx.lifecycle.Observer
import lib.app.graphql.ConfirmRegistrationMutation

class SelectOrderObserver(private val statusObserver: OrderStatusObserver) : Observer<ConfirmRegistrationMutation.Data> {

    override fun onChanged(registration: ConfirmRegistrationMutation.Data) {
        OrderDetailActivity.setOrderDetail(statusObserver.activity, registration.registration().order().fragments().orderDetail())
        OrderDetailActivity.viewModelOf(statusObserver.activity).refreshRegistrationResult()
    }

}
