package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.servers.VideoCoverAdapter
import k.a.a.f0

/**
 * Subclass of f0 with VideoCoverAdapter as its type argument; it has no body.
 */
class ServerListToken : f0<VideoCoverAdapter>()
