package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.recharge.RechargeAdapter
import k.a.a.m0.l_2

/**
 * Builds a fresh RechargeAdapter on each call; the receiver is never read.
 */
internal val RechargeDefinition: l_2<out Any>.() -> RechargeAdapter = {
val instance: RechargeAdapter = RechargeAdapter()
instance
}
