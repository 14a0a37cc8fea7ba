package app.graphql.fragments

import d.c.a.i.w.o

/**
 * SecondNodeListReader uses this object to build each DynamicItem.Stargazer.
 */
internal object ThirdNodeMapper : (o) -> DynamicItem.Stargazer {
    override fun invoke(reader: o): DynamicItem.Stargazer {
        return DynamicItem.Stargazer.unmarshal(reader)
    }
}
