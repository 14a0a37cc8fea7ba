package com.valdelor.shares.home.di.data

import k.a.a.Kodein

/**
 * Declares no bindings; HomeModule still imports it alongside the other two.
 */
val homeDataModule = Kodein.Module("HomeDataModule") {
}
