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
import k.a.a.f0
import k.a.a.j0
import k.a.a.m0.w
import k.a.a.o

/**
 * A stateless object used as the module's configuration function, so invoking it always registers
 * the same set of bindings.
 */
object ProfileBindings : (o.b) -> Unit {

    // Binds each profile use case and mutation as a synchronized singleton built from the shared client.
    override fun invoke(receiver: o.b) {
        // Each type token is an anonymous subclass, so its type argument survives erasure and keys
        // the binding by the exact class. The null arguments and true flag are identical in every
        // entry; keep them matching when adding one.
        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<FeedbackMutate>() {}), null, true) {
            // Every factory resolves only d.c.a.b, which this object never binds; it must be
            // supplied to the container before any entry is resolved.
            FeedbackMutate( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        // Each type is bound once here, and no entry references another, so their order carries no
        // meaning.
        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<AlbumCase>() {}), null, true) {
            AlbumCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<AlbumMutate>() {}), null, true) {
            AlbumMutate( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<InvListCase>() {}), null, true) {
            InvListCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<VipCase>() {}), null, true) {
            VipCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<VisitorCase>() {}), null, true) {
            VisitorCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })
        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<GetRechargeInfoCase>() {}), null, true) {
            GetRechargeInfoCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<GetPayResultCase>() {}), null, true) {
            GetPayResultCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<RechargeMutate>() {}), null, true) {
            RechargeMutate( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })
        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<GetAccountDetailCase>() {}), null, true) {
            GetAccountDetailCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<TagCase>() {}), null, true) {
            TagCase( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })

        receiver.g(null, null).a(w(receiver.c(), receiver.a(), j0.b(object : f0<TagMutate>() {}), null, true) {
             TagMutate( this.b().a(j0.b(object : f0<d.c.a.b>() {}), null))
        })
    }
}
