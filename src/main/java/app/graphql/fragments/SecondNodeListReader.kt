package app.graphql.fragments

import d.c.a.i.w.o

/**
 * Hands ThirdNodeMapper to reader.b and returns its result as a non-null Stargazer.
 */
internal object SecondNodeListReader : (o.b_2) -> DynamicItem.Stargazer {
    override fun invoke(reader: o.b_2): DynamicItem.Stargazer {
        return reader.b(ThirdNodeMapper)
    }
}
