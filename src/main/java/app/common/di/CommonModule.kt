package app.common.di

import app.ui.nav.NavHandler
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val commonModule = DI.Module("CommonModule") {
    // binds NavHandler as a synchronized singleton
    bind<NavHandler>() with singleton(sync = true) { NavHandler() }
}
