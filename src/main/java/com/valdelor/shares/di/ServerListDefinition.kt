/*
 * Binding body usable from any context type that builds a new VideoCoverAdapter with no arguments
 * on every call.
 */
package com.valdelor.shares.di

import com.valdelor.shares.profile.presentation.servers.VideoCoverAdapter
import org.kodein.di.bindings.NoArgSimpleBindingDI

internal val ServerListDefinition: NoArgSimpleBindingDI<out Any>.() -> VideoCoverAdapter = {
VideoCoverAdapter()
}
