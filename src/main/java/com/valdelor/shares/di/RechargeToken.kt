package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.account.recharge.RechargeAdapter
import k.a.a.f0

/**
 * Subclass of f0 with RechargeAdapter as its type argument; it has no body.
 */
class RechargeToken : f0<RechargeAdapter>()
