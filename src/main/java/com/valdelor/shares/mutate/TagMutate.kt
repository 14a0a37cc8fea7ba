/*
 * Sends a user tag-binding GraphQL mutation through the given ApolloClient and folds the outcome
 * into a TagResult. It checks for data first, then takes the first error message, then falls back
 * to fixed messages. A null call result also becomes Error.
 */
package com.valdelor.shares.mutate

import com.valdelor.apollo.type.UserTagWhereUniqueInput
import app.common.apollo.mutationExt
import app.graphql.UserBindingTagsMutation
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class TagMutate(private val apolloClient: ApolloClient) {
    sealed class TagResult {
        data class Success(val data: UserBindingTagsMutation.Data): TagResult()
        /**
         * msg is nullable because an IOException without a message is passed through as null
         * instead of a placeholder.
         */
        data class Error(val msg: String?): TagResult()
    }
    /**
     * The list is passed to the mutation unchanged, and an empty list is sent without any check.
     */
    suspend fun execute(list: List<UserTagWhereUniqueInput>): TagResult {
        return try {
            val mutationCall = apolloClient.mutationExt(UserBindingTagsMutation(list))
            mutationCall?.let {
                when {
                    null != it.data -> {
                        TagResult.Success(it.data!!)
                    }
                    it.hasErrors() -> {
                        val errorMsg = it.errors?.get(0)?.message ?: "errorMsg is null"
                        TagResult.Error(msg = errorMsg)
                    }
                    else -> {
                        TagResult.Error(msg = "服务器超时")
                    }
                }
            } ?: TagResult.Error(msg = "网络开小差")
        } catch (e: IOException) {
            TagResult.Error(e.message)
        }
    }
}
