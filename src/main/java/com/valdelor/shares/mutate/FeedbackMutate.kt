/*
 * Sends one feedback mutation through the given ApolloClient and maps its response to
 * FeedbackMutateResult. It uses the same order of checks as the album mutations: a null response,
 * then data, then errors, then an empty reply. An IOException becomes Error.
 */
package com.valdelor.shares.mutate

import com.valdelor.apollo.type.FeedbackCreateInput
import com.valdelor.apollo.type.StorageCreateManyWithoutFeedbackInput
import com.valdelor.apollo.type.StorageWhereUniqueInput

import app.common.apollo.mutationExt
import app.graphql.FeedbackMutation
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class FeedbackMutate(private val apolloClient: ApolloClient) {

    sealed class FeedbackMutateResult {
        data class Success(val data: FeedbackMutation.Data) : FeedbackMutateResult()
        data class Error(val msg: String?) : FeedbackMutateResult()
    }

    suspend fun execute(
        content: String,
        storage: List<StorageWhereUniqueInput>
    ): FeedbackMutateResult {
        try {
            // The storage list is wrapped in StorageCreateManyWithoutFeedbackInput and nested with
            // content into FeedbackCreateInput, the single argument the mutation takes.
            val storages = StorageCreateManyWithoutFeedbackInput(storage)
            val createInput = FeedbackCreateInput(
                content,
                storages
            )
            val mutation = FeedbackMutation(createInput)

            val dataRes = apolloClient.mutationExt(mutation)
            if (dataRes == null) {
                return FeedbackMutateResult.Error("网络开小差")
            } else if (dataRes.data != null) {
                return FeedbackMutateResult.Success(data = dataRes.data!!)
            } else if (dataRes.hasErrors()) {
                return FeedbackMutateResult.Error(dataRes.errors?.get(0)?.message ?: "errorMsg is null")
            } else {
                return FeedbackMutateResult.Error("服务器超时")
            }
        } catch (e: IOException) {
            return FeedbackMutateResult.Error(e.message)
        }
    }


}
