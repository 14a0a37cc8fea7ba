/*
 * Adapts Apollo's ResponseFieldMapper interface by building MyViewerQuery.Data directly from the
 * response reader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<MyViewerQuery.Data> {
    override fun map(reader: ResponseReader): MyViewerQuery.Data = MyViewerQuery.Data(reader)
}
