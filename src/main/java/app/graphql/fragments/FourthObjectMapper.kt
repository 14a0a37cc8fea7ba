package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.ServiceTataAuth.unmarshal be passed as a function value.
 */
internal object FourthObjectMapper : (o) -> DynamicItem.ServiceTataAuth {
    override fun invoke(reader: o): DynamicItem.ServiceTataAuth {
        return DynamicItem.ServiceTataAuth.unmarshal(reader)
    }
}
