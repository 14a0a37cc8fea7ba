package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.vip.RecordAdapter
import k.a.a.m0.l_2

/**
 * Each call builds a new RecordAdapter; the receiver goes unused.
 */
internal val VipStateDefinition: l_2<out Any>.() -> RecordAdapter = {
val instance: RecordAdapter = RecordAdapter()
instance
}
