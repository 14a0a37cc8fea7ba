/*
 * Declares a Kodein module named HomeDataModule that holds no bindings.
 */
package com.valdelor.shares.home.di.data

import org.kodein.di.DI

val homeDataModule = DI.Module("HomeDataModule") {
}
