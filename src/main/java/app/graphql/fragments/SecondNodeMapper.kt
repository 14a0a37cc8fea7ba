package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.Publisher.unmarshal be passed as a function value.
 */
internal object SecondNodeMapper : (o) -> DynamicItem.Publisher {
    override fun invoke(reader: o): DynamicItem.Publisher {
        return DynamicItem.Publisher.unmarshal(reader)
    }
}
