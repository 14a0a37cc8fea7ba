package com.valdelor.shares.message.data

import k.a.a.o

/**
 * Top-level name in this package; another top-level `module` here would clash.
 */
val module = o.h_2("MessageDataModule") {
}
