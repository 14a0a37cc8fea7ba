package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Hands FourthNodeMapper to reader.b and returns its result as a non-null Storage.
 */
internal object ThirdNodeListReader : (o.b_2) -> DynamicItem.Storage {
    override fun invoke(reader: o.b_2): DynamicItem.Storage {
        return reader.b(FourthNodeMapper)
    }
}
