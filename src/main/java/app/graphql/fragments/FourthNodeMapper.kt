package app.graphql.fragments

import d.c.a.i.w.o

/**
 * ThirdNodeListReader uses this object to build each DynamicItem.Storage.
 */
internal object FourthNodeMapper : (o) -> DynamicItem.Storage {
    override fun invoke(reader: o): DynamicItem.Storage {
        return DynamicItem.Storage.unmarshal(reader)
    }
}
