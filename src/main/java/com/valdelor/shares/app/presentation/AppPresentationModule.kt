/*
 * Registers the presentation bindings below as one named DI module.
 */
package com.valdelor.shares.app.presentation

import org.kodein.di.DI

val appPresentationModule = DI.Module("AppPresentationModule", init = PresentationBindings)
