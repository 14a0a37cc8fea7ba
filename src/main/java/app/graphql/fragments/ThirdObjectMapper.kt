package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.ServiceAuth.unmarshal be passed as a function value.
 */
internal object ThirdObjectMapper : (o) -> DynamicItem.ServiceAuth {
    override fun invoke(reader: o): DynamicItem.ServiceAuth {
        return DynamicItem.ServiceAuth.unmarshal(reader)
    }
}
