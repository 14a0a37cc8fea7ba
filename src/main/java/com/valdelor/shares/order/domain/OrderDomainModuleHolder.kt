/*
 * Registers the order domain's use cases and mutations in a Kodein module. Each one is a singleton
 * built around the ApolloClient that the enclosing container resolves, so all callers share one
 * instance per container.
 */
package com.valdelor.shares.order.domain

import com.apollographql.apollo.ApolloClient
import com.valdelor.shares.order.domain.cases.GetDatingConsumptionsCase
import com.valdelor.shares.order.domain.cases.GetOrderDetailCase
import com.valdelor.shares.order.domain.cases.GetOrderListCase
import com.valdelor.shares.order.domain.cases.GetOrderThemeCase
import com.valdelor.shares.order.domain.mutate.CreateOrderMutate
import com.valdelor.shares.order.domain.mutate.OrderMutate
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

// 订单-域层模块
val module = DI.Module("OrderDomainModule") {
    // Kodein singletons are created on first retrieval and then cached. The bound type is inferred
    // from the class constructed in each block.
    bind() from singleton {
        GetDatingConsumptionsCase((instance<ApolloClient>()))
    }

    bind() from singleton {
        GetOrderDetailCase(instance<ApolloClient>())
    }

    bind() from singleton {
        CreateOrderMutate(instance<ApolloClient>())
    }

    bind() from singleton {
        GetOrderListCase(instance<ApolloClient>())
    }

    bind() from singleton {
        GetOrderThemeCase(instance<ApolloClient>())
    }

    bind() from singleton {
        OrderMutate(instance<ApolloClient>())
    }
}
