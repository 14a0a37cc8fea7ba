/*
 * Defines a Kodein DI module named MessageDataModule that currently binds nothing.
 */
package com.valdelor.shares.message.data

import org.kodein.di.DI

val module = DI.Module("MessageDataModule") {
}
