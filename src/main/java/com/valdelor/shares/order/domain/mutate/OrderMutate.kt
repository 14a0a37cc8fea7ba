/*
 * Wraps each order and dating GraphQL mutation in a suspend call that sends it through the
 * injected ApolloClient via mutationExt and reduces every outcome to a Result. Most methods follow
 * the same path. They build the generated mutation from their arguments and read the response.
 * Non-null data becomes Success holding an OrderBean built from the returned orderItem or
 * datingItem fragment. A response with errors becomes Error carrying the first error's message,
 * any other response becomes a fixed message, and a null response becomes a second fixed message.
 * The only state is the client, so calls need no particular order.
 */
package com.valdelor.shares.order.domain.mutate

import app.common.apollo.mutationExt
import app.graphql.AgreeOrderRegistrationMutation
import app.graphql.CancelDatingForCreatorMutation
import app.graphql.CancelDatingForRegisterMutation
import app.graphql.CancelOrderByRegistrationMutation
import app.graphql.CancelServiceOrderMutation
import app.graphql.CreateDatingRegistrationMutation
import app.graphql.DelOrderMutation
import app.graphql.DeleteDatingMutation
import app.graphql.DoneOrderMutation
import app.graphql.ProviderComfirmCodeMutation
import app.graphql.SelectedDatingRegistrationMutation
import app.graphql.SelectOrderRegistrationMutation
import app.graphql.SetDatingCreatorAbsentAtMutation
import app.graphql.SetDatingRegisterAbsentAtMutation
import app.graphql.SubmitOrderRegistrationMutation
import app.graphql.VoteDatingForCreatorMutation
import app.graphql.VoteDatingForRegistrationMutation
import app.graphql.VoteOrderForCreatorMutation
import app.graphql.VoteOrderForRegistrationMutation
import com.apollographql.apollo.ApolloClient
import com.valdelor.shares.order.module.bean.OrderBean
import java.io.IOException

/**
 * Holds nothing but the ApolloClient, so one instance can serve every mutation below and no result
 * is kept between calls.
 */
class OrderMutate(
    private val apolloClient: ApolloClient,
) {
    /**
     * Each method returns one of these two cases for GraphQL errors and IOException. Callers
     * branch on Success to get the updated OrderBean and on Error to get a displayable message.
     */
    sealed class Result {
        data class Success(val order: OrderBean) : Result()
        data class Error(val message: String) : Result()
    }

    /**
     * The pattern here is repeated by the methods below, differing only in the mutation class and
     * the response field that holds the fragment.
     */
    suspend fun agreeOrderRegistrationMutation(orderId: String): Result {
        // The when inside run always yields a non-null Result, so the trailing elvis fires only
        // when mutationExt itself returns null; the method therefore never returns null.
        return try {
            (apolloClient.mutationExt(AgreeOrderRegistrationMutation(orderId)))?.run {
                // Data is tested before errors, so a response carrying both partial data and
                // errors yields Success and its errors are dropped.
                when {
                    // The !! restates the null check made one line up. The orderItem fragment is
                    // passed positionally to OrderBean.
                    data != null -> Result.Success(OrderBean(data!!.agreeServiceOrderRegistration.fragments.orderItem))
                    // Only the first error's message is kept; if the list or that message is null,
                    // the literal fallback text is used instead.
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            // IOException becomes an Error with its message or a fallback. Any other exception,
            // including coroutine cancellation, propagates to the caller.
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Uses the creator variant of the dating cancel. The returned datingItem is passed by name, so
     * the bean wraps a dating rather than an order.
     */
    suspend fun cancelDating(mutationId: String): Result {
        return try {
            (apolloClient.mutationExt(CancelDatingForCreatorMutation(mutationId)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.cancelDatingForCreator.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Counterpart of cancelDating for the registering side; same mapping, with the dating read
     * from cancelDatingForRegister.
     */
    suspend fun cancelDatingByRegistration(mutationId: String): Result {
        return try {
            (apolloClient.mutationExt(CancelDatingForRegisterMutation(mutationId)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.cancelDatingForRegister.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Cancels by order id and returns the order from cancelServiceOrder.
     */
    suspend fun cancelOrder(orderId: String): Result {
        return try {
            (apolloClient.mutationExt(CancelServiceOrderMutation(orderId)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.cancelServiceOrder.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Takes a registration id, not an order id. The order is read from the response field as it is
     * named, cannelServiceOrderByRegistration.
     */
    suspend fun cancelOrderByRegistration(registrationId: String): Result {
        return try {
            (apolloClient.mutationExt(CancelOrderByRegistrationMutation(registrationId)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.cannelServiceOrderByRegistration.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * The result is the dating nested under createDatingRegistration, not the registration itself.
     */
    suspend fun createDatingRegistrationMutation(id: String): Result {
        return try {
            (apolloClient.mutationExt(CreateDatingRegistrationMutation(id)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.createDatingRegistration.dating.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    // Deletes either the order or the dating, depending on which one the bean holds.
    suspend fun delOrder(orderBean: OrderBean): Result {
        // orderItem is checked first, so a bean holding both items only has its order deleted. A
        // bean holding neither gets Error with a fixed message and no mutation is sent.
        return try {
            when {
                orderBean.orderItem != null -> {
                    (apolloClient.mutationExt(DelOrderMutation(orderBean.orderItem!!.id)))?.run {
                        when {
                            // The Success bean is rebuilt from the input orderItem with isDelete =
                            // true. The response data is only tested for non-null, never read.
                            data != null -> Result.Success(
                                OrderBean(orderBean.orderItem!!, isDelete = true)
                            )
                            hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                            else -> Result.Error("服务器超时")
                        }
                    } ?: Result.Error("网络开小差")
                }
                // Same handling for a dating through DeleteDatingMutation. The input datingItem is
                // reused with isDelete = true.
                orderBean.datingItem != null -> {
                    (apolloClient.mutationExt(DeleteDatingMutation(orderBean.datingItem!!.id)))?.run {
                        when {
                            data != null -> Result.Success(
                                OrderBean(datingItem = orderBean.datingItem!!, isDelete = true)
                            )
                            hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                            else -> Result.Error("服务器超时")
                        }
                    } ?: Result.Error("网络开小差")
                }
                else -> Result.Error("订单不存在")
            }
        } catch (e: IOException) {
            // This single catch covers both delete branches.
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Marks the order done and returns it from doneServiceOrder.
     */
    suspend fun doneOrderMutation(orderId: String): Result {
        return try {
            (apolloClient.mutationExt(DoneOrderMutation(orderId)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.doneServiceOrder.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Parameters arrive as code then orderId, but the mutation is constructed with orderId first
     * and code second. The order comes back nested under providerComfirmCode.order.
     */
    suspend fun providerConfirmCode(code: String, orderId: String): Result {
        return try {
            (apolloClient.mutationExt(ProviderComfirmCodeMutation(orderId, code)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.providerComfirmCode.order.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Selects a dating registration by id; the updated dating is read from
     * selectedDatingRegistration.dating.
     */
    suspend fun selectDatingRegistration(id: String): Result {
        return try {
            (apolloClient.mutationExt(SelectedDatingRegistrationMutation(id)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.selectedDatingRegistration.dating.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * All registrationIds are sent in one mutation together with the order id, and the list is
     * forwarded unchanged, including when empty.
     */
    suspend fun selectOrderRegistration(orderId: String, registrationIds: List<String>): Result {
        return try {
            (apolloClient.mutationExt(SelectOrderRegistrationMutation(orderId, registrationIds)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.selectServiceOrderRegistration.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Records the creator's absence on the dating with this id and returns the dating from
     * setDatingCreatorAbsentAt.
     */
    suspend fun setDatingCreatorAbsentAtMutation(id: String): Result {
        return try {
            (apolloClient.mutationExt(SetDatingCreatorAbsentAtMutation(id)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.setDatingCreatorAbsentAt.dating.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Register-side counterpart of the method above, reading setDatingRegisterAbsentAt.
     */
    suspend fun setDatingRegisterAbsentAtMutation(id: String): Result {
        return try {
            (apolloClient.mutationExt(SetDatingRegisterAbsentAtMutation(id)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.setDatingRegisterAbsentAt.dating.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * The order is read one level down, under submitServiceOrderRegistration.order.
     */
    suspend fun submitOrderRegistration(orderId: String): Result {
        return try {
            (apolloClient.mutationExt(SubmitOrderRegistrationMutation(orderId)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.submitServiceOrderRegistration.order.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * vote is forwarded as given alongside the dating id. The updated dating comes back under
     * voteDatingRegistrationForCreator.dating.
     */
    suspend fun voteDatingForCreator(datingId: String, vote: Boolean): Result {
        return try {
            (apolloClient.mutationExt(VoteDatingForCreatorMutation(datingId, vote)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.voteDatingRegistrationForCreator.dating.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Register-side vote on a dating; the dating is read from
     * voteDatingRegistrationForRegister.dating.
     */
    suspend fun voteDatingForRegistration(id: String, vote: Boolean): Result {
        return try {
            (apolloClient.mutationExt(VoteDatingForRegistrationMutation(id, vote)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(datingItem = data!!.voteDatingRegistrationForRegister.dating.fragments.datingItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
    }

    /**
     * Creator's vote on an order; the order is read from voteServiceOrderForCreator.order.
     */
    suspend fun voteOrderForCreator(id: String, vote: Boolean): Result {
        return try {
            (apolloClient.mutationExt(VoteOrderForCreatorMutation(id, vote)))?.run {
                when {
                    data != null -> Result.Success(OrderBean(data!!.voteServiceOrderForCreator.order.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }

    }

    /**
     * Expression-bodied form of the same pattern. It catches java.io.IOException by full name,
     * which is the same type imported above.
     */
    suspend fun voteOrderForRegistration(id: String, vote: Boolean): Result =
        try {
            (apolloClient.mutationExt(VoteOrderForRegistrationMutation(id, vote)))?.run {
                when {
                    // The order comes from voteServiceOrderForRegistration.order, mirroring
                    // voteOrderForCreator for the registering side.
                    data != null -> Result.Success(OrderBean(data!!.voteServiceOrderForRegistration.order.fragments.orderItem))
                    hasErrors() -> Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            } ?: Result.Error("网络开小差")
        } catch (e: java.io.IOException) {
            Result.Error(e.message ?: "errorMsg is null")
        }
}
