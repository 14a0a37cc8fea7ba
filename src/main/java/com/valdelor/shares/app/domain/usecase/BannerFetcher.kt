/*
 * Runs BannerQuery and wraps the response in BannerResult, using the same order as
 * getServiceConfig. Data wins even when errors are present; otherwise the first error message is
 * used, "服务器超时" when there is neither, "网络开小差" for a null response, and the message of any
 * IOException.
 */
package com.valdelor.shares.app.domain.usecase

import app.common.apollo.queryExt
import app.graphql.BannerQuery
import com.apollographql.apollo.ApolloClient
import java.io.IOException

class BannerFetcher(
    private val apolloClient: ApolloClient,
) {

    /**
     * Banner 获取结果
     */
    sealed class BannerResult {
        data class Success(val data: BannerQuery.Data) : BannerResult()
        data class Error(val msg: String?) : BannerResult()
    }

    /**
     * 获取 Banner
     */
    suspend fun execute(): BannerResult {
        return try {
            val response = apolloClient.queryExt(BannerQuery())

            return response?.let {
                if (it.data != null) {
                    BannerResult.Success(it.data!!)
                } else if (it.hasErrors()) {
                    BannerResult.Error(it.errors?.get(0)?.message ?: "errorMsg is null")
                } else {
                    BannerResult.Error("服务器超时")
                }
            } ?: BannerResult.Error("网络开小差")
        } catch (e: IOException) {
            BannerResult.Error(e.message)
        }
    }
}
