/*
 * Keeps one mutable OfflineMessageBean reference, null until something assigns it.
 */
package com.valdelor.shares.message.data

class DelegateHolder {
    var delegate: OfflineMessageBean? = null
}
