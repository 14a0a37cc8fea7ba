/*
 * Sends a report-creation GraphQL mutation built from the images, content, reportable type and id,
 * and user input, then maps the response into a sealed Result. A null response from mutationExt
 * gives an Error with a fixed message, and non-null data gives Success. Otherwise the first
 * error's message or a second fixed message is used.
 */
package com.valdelor.shares.app.mutation

import com.valdelor.apollo.type.ReportableTypes
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import app.common.apollo.mutationExt
import app.graphql.ReportCreateMutation
import java.io.IOException

class ReportMutate(private val apolloClient: ApolloClient) {
    suspend fun execute(
            images: List<String>,
            content: String,
            reportableTypes: ReportableTypes,
            reportableId: String,
            user: Input<List<String>>
    ): Result {
        // The branch order matches the other mutations: data first, then hasErrors(), then the fixed
        // message.
        return try {
            apolloClient.mutationExt(
                    ReportCreateMutation(
                            images,
                            content,
                            reportableTypes,
                            reportableId,
                            user
                    )
            )?.run {
                if (data != null) {
                    Result.Success(data!!)
                } else {
                    if (hasErrors()) {
                        Result.Error(errors?.get(0)?.message ?: "errorMsg is null")
                    } else {
                        Result.Error("服务器超时")
                    }
                }
            } ?: Result.Error("网络开小差")
        } catch (e: IOException) {
            // Unlike the other branches there is no fallback here, so Error.msg is null when the
            // IOException has no message; only IOException is caught.
            Result.Error(e.message)
        }
    }
    
    sealed class Result {
        data class Success(val data: ReportCreateMutation.Data) : Result()
        data class Error(val msg: String?) : Result()
    }
}
