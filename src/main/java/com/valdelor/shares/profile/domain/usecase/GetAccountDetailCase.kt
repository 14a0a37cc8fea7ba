/*
 * Loads the user's wealth-history records and their count through the Apollo GraphQL client and
 * wraps each outcome in one Result value. execute turns a numeric category code into a
 * WealthHistoryWhereInput filter and pages through AccountDetailQuery by cursor.
 * getWealthHistoriesCount runs its query with no arguments. Both methods share the same
 * response-to-Result mapping and keep no state between calls.
 */
package com.valdelor.shares.profile.domain.usecase

import app.common.apollo.queryExt
import app.graphql.AccountDetailQuery
import app.graphql.WealthHistoriesCountQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.EnumApprovalStatusEnumFilter
import com.valdelor.apollo.type.WalletFlowType
import com.valdelor.apollo.type.WealthHistoryWhereInput
import com.valdelor.apollo.type.WealthHistoryWhereUniqueInput
import java.io.IOException

class GetAccountDetailCase(
    private val apolloClient: ApolloClient
) {
    /**
     * The cursor and skip are set together: no cursor means both are absent (first page), and a
     * cursor means skip is 1. code only selects the filter. Codes 1 to 4 each pick a single flow
     * type, and any other value (for example 0 or 5) ORs all four of those clauses so every type
     * is listed under its own status rule.
     */
    suspend fun execute(code: Int, cursor: String?): Result {
        return  try {
            val response = apolloClient.queryExt(
                AccountDetailQuery(
                    cursor = if (cursor == null) Input.absent() else Input.fromNullable(WealthHistoryWhereUniqueInput(cursor)),
                    skip = if (cursor != null) Input.fromNullable(1) else Input.absent(),
                    where = when(code) {
                        // Code 1 returns INCOME rows whose status is ACCREDITED or REJECTED, so
                        // records in any other approval status are left out.
                        1 -> Input.fromNullable(
                            WealthHistoryWhereInput(
                                type = Input.fromNullable(WalletFlowType.INCOME),
                                status = Input.fromNullable(
                                    EnumApprovalStatusEnumFilter(
                                        in_ = Input.fromNullable(
                                            listOf(
                                                ApprovalStatus.ACCREDITED,
                                                ApprovalStatus.REJECTED,
                                            )
                                        )
                                    )
                                )
                            ),
                        )
                        // Code 2 applies the same two-status rule as code 1, but to EXPENDITURE
                        // rows.
                        2 -> Input.fromNullable(
                            WealthHistoryWhereInput(
                                type = Input.fromNullable(WalletFlowType.EXPENDITURE),
                                status = Input.fromNullable(
                                    EnumApprovalStatusEnumFilter(
                                        in_ = Input.fromNullable(
                                            listOf(
                                                ApprovalStatus.ACCREDITED,
                                                ApprovalStatus.REJECTED,
                                            )
                                        )
                                    )
                                )
                            ),
                        )
                        // Code 3 has no status filter, so CASHOUT rows come back whatever their
                        // approval status.
                        3 -> Input.fromNullable(
                            WealthHistoryWhereInput(
                                type = Input.fromNullable(WalletFlowType.CASHOUT),
                            ),
                        )
                        // Code 4 passes ACCREDITED as the filter's first positional argument
                        // instead of an in_ list, keeping only that one status for RECHARGE rows.
                        4 -> Input.fromNullable(
                            WealthHistoryWhereInput(
                                type = Input.fromNullable(WalletFlowType.RECHARGE),
                                status = Input.fromNullable(
                                    EnumApprovalStatusEnumFilter(
                                        Input.fromNullable(ApprovalStatus.ACCREDITED)
                                    )
                                )
                            ),
                        )
                        else -> Input.fromNullable(
                            WealthHistoryWhereInput(
                                oR = Input.fromNullable(listOf(
                                    WealthHistoryWhereInput(
                                        type = Input.fromNullable(WalletFlowType.INCOME),
                                        status = Input.fromNullable(
                                            EnumApprovalStatusEnumFilter(
                                                in_ = Input.fromNullable(
                                                    listOf(
                                                        ApprovalStatus.ACCREDITED,
                                                        ApprovalStatus.REJECTED,
                                                    )
                                                )
                                            )
                                        )
                                    ),
                                    WealthHistoryWhereInput(
                                        type = Input.fromNullable(WalletFlowType.EXPENDITURE),
                                        status = Input.fromNullable(
                                            EnumApprovalStatusEnumFilter(
                                                in_ = Input.fromNullable(
                                                    listOf(
                                                        ApprovalStatus.ACCREDITED,
                                                        ApprovalStatus.REJECTED,
                                                    )
                                                )
                                            )
                                        )
                                    ),
                                    WealthHistoryWhereInput(
                                        type = Input.fromNullable(WalletFlowType.CASHOUT),
                                    ),
                                    WealthHistoryWhereInput(
                                        type = Input.fromNullable(WalletFlowType.RECHARGE),
                                        status = Input.fromNullable(
                                            EnumApprovalStatusEnumFilter(
                                                Input.fromNullable(ApprovalStatus.ACCREDITED)
                                            )
                                        )
                                    ),
                                ))
                            ),
                        )
                    }
                )
            )
            // Data takes precedence, so a response carrying both data and errors still yields
            // Success. With no data, the message of the first GraphQL error is used, with
            // "errorMsg is null" when that message is missing. Only if there are no errors either
            // is the fixed timeout text returned.
            when {
                response == null -> Result.Error("网络开小差")
                response.data != null -> Result.Success(response.data!!)
                else -> when {
                    response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            }
        } catch (e: IOException) {
            // e.message can be null, which is why Error.msg is nullable.
            Result.Error(e.message)
        }
    }

    /**
     * Returns the distinct WealthHistoriesCountSuccess subtype, so a caller working with the
     * shared Result type can tell a count result from a page of records.
     */
    suspend fun getWealthHistoriesCount(): Result {
        return  try {
            val response = apolloClient.queryExt(WealthHistoriesCountQuery())
            when {
                response == null -> Result.Error("网络开小差")
                response.data != null -> Result.WealthHistoriesCountSuccess(response.data!!)
                else -> when {
                    response.hasErrors() -> Result.Error(response.errors?.get(0)?.message ?: "errorMsg is null")
                    else -> Result.Error("服务器超时")
                }
            }
        } catch (e: IOException) {
            Result.Error(e.message)
        }
    }

    /**
     * Both methods return this one sealed type, so a `when` over it must handle Success,
     * WealthHistoriesCountSuccess and Error.
     */
    sealed class Result {
        data class Success(val data: AccountDetailQuery.Data) : Result()
        data class WealthHistoriesCountSuccess(val data: WealthHistoriesCountQuery.Data) : Result()
        data class Error(val msg: String?) : Result()
    }
}
