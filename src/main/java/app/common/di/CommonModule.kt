package app.common.di

import app.ui.nav.NavHandler
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.w
import k.a.a.o

val commonModule = o.h_2("CommonModule") {
    // binds NavHandler as a synchronized singleton
    g(null, null).a(w(c(), a(), j0.b(object : f0<NavHandler>() {}), null, true) { NavHandler() })
}
