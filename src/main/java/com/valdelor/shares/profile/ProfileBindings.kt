/*
 * Registers the profile query cases and mutation classes in a Kodein container, one untagged
 * singleton binding per type. ProfileBindings is a function over DI.Builder, and
 * profileDomainModule applies it when that module is imported. Each factory runs on first
 * retrieval of its type and pulls ApolloClient from the same container. The built instance is then
 * reused, so the client binding must exist before any of these types is requested.
 */
package com.valdelor.shares.profile

import com.valdelor.shares.mutate.AlbumMutate
import com.valdelor.shares.mutate.FeedbackMutate
import com.valdelor.shares.mutate.RechargeMutate
import com.valdelor.shares.mutate.TagMutate
import com.valdelor.shares.profile.domain.usecase.AlbumCase
import com.valdelor.shares.profile.domain.usecase.GetAccountDetailCase
import com.valdelor.shares.profile.domain.usecase.GetPayResultCase
import com.valdelor.shares.profile.domain.usecase.GetRechargeInfoCase
import com.valdelor.shares.profile.domain.usecase.InvListCase
import com.valdelor.shares.profile.domain.usecase.TagCase
import com.valdelor.shares.profile.domain.usecase.VipCase
import com.valdelor.shares.profile.domain.usecase.VisitorCase
import org.kodein.di.TypeReference
import org.kodein.di.TT
import com.apollographql.apollo.ApolloClient
import org.kodein.di.DI
import org.kodein.di.bindings.Singleton

/**
 * Implementing the builder function type lets this object be called directly on any DI.Builder, as
 * ProfileBindings(this) does in the module; it holds no state of its own.
 */
object ProfileBindings : (DI.Builder) -> Unit {

    // Binds each profile use case and mutation as a synchronized singleton built from the shared client.
    override fun invoke(receiver: DI.Builder) {
        // Each entry has the same shape. A null tag and a null override setting key the binding on
        // type alone. The anonymous TypeReference subclass passed to TT keeps the full type, so
        // lookups match the declared class exactly.
        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<FeedbackMutate>() {}), null, true) {
            // Every factory resolves only ApolloClient, which this object never binds; it must be
            // supplied to the container before any entry is resolved.
            FeedbackMutate( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        // Instance is called inside the factory, so the client is looked up when the case is first
        // built, not when the bindings are declared.
        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<AlbumCase>() {}), null, true) {
            AlbumCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<AlbumMutate>() {}), null, true) {
            AlbumMutate( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<InvListCase>() {}), null, true) {
            InvListCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<VipCase>() {}), null, true) {
            VipCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<VisitorCase>() {}), null, true) {
            VisitorCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }
        // The order of entries does not matter, because no factory here depends on another profile
        // type, only on the client.
        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<GetRechargeInfoCase>() {}), null, true) {
            GetRechargeInfoCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<GetPayResultCase>() {}), null, true) {
            GetPayResultCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<RechargeMutate>() {}), null, true) {
            RechargeMutate( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }
        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<GetAccountDetailCase>() {}), null, true) {
            GetAccountDetailCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<TagCase>() {}), null, true) {
            TagCase( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }

        // A new profile type needs its own block like this one; without a binding, retrieving it
        // from the container fails.
        receiver.Bind(null, null) from Singleton(receiver.scope, receiver.contextType, TT(object : TypeReference<TagMutate>() {}), null, true) {
             TagMutate( this.Instance(TT(object : TypeReference<ApolloClient>() {}), null))
        }
    }
}
