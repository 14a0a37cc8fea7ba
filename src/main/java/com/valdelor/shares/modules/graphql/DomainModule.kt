/*
 * Registers the message-domain use cases and mutation classes with Kodein, each built from the
 * container's ApolloClient, plus an ApolloGateway that also takes an OkHttpClient. The container
 * that imports this module must bind both clients; otherwise resolution fails when a dependent
 * instance is first requested.
 */
package com.valdelor.shares.modules.graphql

import com.apollographql.apollo.ApolloClient
import com.valdelor.shares.message.domain.mutate.CallMutate
import com.valdelor.shares.message.domain.mutate.ChatMutate
import com.valdelor.shares.message.domain.mutate.ChatRoomMutate
import com.valdelor.shares.message.domain.mutate.TurnGameMutate
import com.valdelor.shares.message.domain.usecase.GetChatInfoCase
import com.valdelor.shares.message.domain.usecase.GetChatRoomCase
import com.valdelor.shares.message.domain.usecase.GetGiftAllCase
import com.valdelor.shares.message.domain.usecase.GetTurnGameOptionsCase
import com.valdelor.shares.message.domain.usecase.GetUsersCase
import com.valdelor.shares.message.domain.usecase.SendServerAutoMsg
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.threadLocal

val messageDomainModule = DI.Module("MessageDomainModule") {
    // Each singleton is created on its first retrieval and then reused, so every one of these
    // classes keeps a single ApolloClient for the container's lifetime.
    bind() from singleton { SendServerAutoMsg(instance<ApolloClient>()) }
    bind() from singleton { GetGiftAllCase(instance<ApolloClient>()) }
    bind() from singleton { ChatMutate(instance<ApolloClient>()) }
    bind() from singleton { GetChatInfoCase(instance<ApolloClient>()) }
    bind() from singleton { GetTurnGameOptionsCase(instance<ApolloClient>()) }
    bind() from singleton { CallMutate(instance<ApolloClient>()) }
    bind() from singleton { TurnGameMutate(instance<ApolloClient>()) }
    bind() from singleton { GetUsersCase(instance<ApolloClient>()) }
    bind() from singleton { ChatRoomMutate(instance<ApolloClient>()) }
    bind() from singleton { GetChatRoomCase(instance<ApolloClient>()) }
    // With the threadLocal reference, each thread gets its own ApolloGateway. Every subscription
    // call still builds a fresh client that reads the current token.
    bind() from singleton(ref = threadLocal) { ApolloGateway(instance<ApolloClient>(), instance<OkHttpClient>()) }
}
