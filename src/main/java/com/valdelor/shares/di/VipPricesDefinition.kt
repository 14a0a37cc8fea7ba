package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.OpenVipAdapter
import k.a.a.m0.l_2

/**
 * Each call builds a new OpenVipAdapter; the receiver goes unused.
 */
internal val VipPricesDefinition: l_2<out Any>.() -> OpenVipAdapter = {
val instance: OpenVipAdapter = OpenVipAdapter()
instance
}
