package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Stateless wrapper that lets DynamicItem.Avatar.unmarshal be passed where a function is expected.
 */
internal object FirstObjectMapper : (o) -> DynamicItem.Avatar {
    override fun invoke(reader: o): DynamicItem.Avatar {
        return DynamicItem.Avatar.unmarshal(reader)
    }
}
