package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.servers.VideoCoverAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with VideoCoverAdapter as its type argument; it has no body.
 */
class ServerListToken : TypeReference<VideoCoverAdapter>()
