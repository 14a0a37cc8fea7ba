/*
 * Runs the report-categories query on each execute call and maps the response to Success or Error,
 * using the same checks in the same order as GetRedBagCase.
 */
package com.valdelor.shares.app.domain.usecase

import app.common.apollo.queryExt
import app.graphql.ReportCategoriesQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class GetReportCategoriesCase(private val apolloClient: ApolloClient) {
    sealed class Result {
        data class Success(val data: ReportCategoriesQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }

    suspend fun execute(): Result {
        return try {
            val response = apolloClient.queryExt(ReportCategoriesQuery())
            when {
                // Data wins over errors; a null response or an IOException yields an Error, but
                // any other exception reaches the caller.
                response?.data != null -> Result.Success(response.data!!)
                response?.hasErrors() == true -> {
                    Result.Error(
                        response.errors?.get(0)?.message ?: "errorMsg is null"
                    )
                }
                response != null -> Result.Error("服务器超时")
                else -> null
            }
        } catch (ex: IOException) {
            Result.Error(ex.message)
        } ?: Result.Error("网络开小差")
    }
}
