package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.servers.VideoCoverAdapter
import k.a.a.m0.l_2

/**
 * Each call builds a new VideoCoverAdapter; the receiver goes unused.
 */
internal val ServerListDefinition: l_2<out Any>.() -> VideoCoverAdapter = {
val instance: VideoCoverAdapter = VideoCoverAdapter()
instance
}
