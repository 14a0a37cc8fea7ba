package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.User.unmarshal be passed as a function value.
 */
internal object SecondEntryMapper : (o) -> DynamicItem.User {
    override fun invoke(reader: o): DynamicItem.User {
        return DynamicItem.User.unmarshal(reader)
    }
}
