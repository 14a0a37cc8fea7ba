package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.AsUser.unmarshal be passed as a function value.
 */
internal object FirstValueMapper : (o) -> DynamicItem.AsUser {
    override fun invoke(reader: o): DynamicItem.AsUser {
        return DynamicItem.AsUser.unmarshal(reader)
    }
}
