/*
 * Combines the presentation, message-domain and message-data Kodein modules into one module named
 * MessageModule, so a container can pull in all three with a single import.
 */
package com.valdelor.shares.modules

import com.valdelor.shares.message.data.module
import com.valdelor.shares.modules.graphql.messageDomainModule
import com.valdelor.shares.di.presentation.module as presentationModule
import org.kodein.di.DI

object MessageModules {
    val messageModule = DI.Module("MessageModule") {
        import(presentationModule)
        import(messageDomainModule)
        import(module)
    }
}
