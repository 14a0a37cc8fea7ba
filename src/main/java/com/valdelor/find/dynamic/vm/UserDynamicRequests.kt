/*
 * Gives the view model's operation names on ApiClient and ResponseHandler. request sends a
 * mutation through mutate and may yield null. The two load functions pass that result, null or
 * not, to the handler along with the LiveData to fill.
 */
package com.valdelor.find.dynamic.vm

import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.ralrario.base.net.ApiClient
import com.ralrario.base.net.ResponseHandler

/**
 * The request and result names UserDynamicViewModel sends its operations and hands on their
 * answers by.
 */
suspend fun <D : Operation.Data, T, V : Operation.Variables> ApiClient.request(mutation: Mutation<D, T, V>): Response<T>? =
    mutate(mutation)

/**
 * `in T` lets a LiveData typed with a supertype of T receive the answer; the error variant also
 * takes a nullable error LiveData.
 */
fun <T> ResponseHandler.loadResponse(response: Response<T>?, liveData: MutableLiveData<in T>) = handle(response, liveData)

fun <T> ResponseHandler.loadResponseWithState(
    response: Response<T>?,
    liveData: MutableLiveData<in T>,
    errors: MutableLiveData<Error>?
) = handleWithError(response, liveData, errors)
