package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.AsUser1.unmarshal be passed as a function value.
 */
internal object FirstItemMapper : (o) -> DynamicItem.AsUser1 {
    override fun invoke(reader: o): DynamicItem.AsUser1 {
        return DynamicItem.AsUser1.unmarshal(reader)
    }
}
