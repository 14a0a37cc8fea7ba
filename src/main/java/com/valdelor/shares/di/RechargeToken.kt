package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.recharge.RechargeAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with RechargeAdapter as its type argument; it has no body.
 */
class RechargeToken : TypeReference<RechargeAdapter>()
