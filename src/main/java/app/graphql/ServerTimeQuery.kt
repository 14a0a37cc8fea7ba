package app.graphql

/**
 * The server's clock (meta.time, an ISO-8601 time in UTC), which the V2 order lists count from.
 */
class ServerTimeQuery : JsonQuery<ServerTimeQuery.Data>("query serverTime { meta { time } }", "serverTime", emptyMap(), Data::class.java) {

  class Data(val meta: Meta) : JsonOperation.Data()

  class Meta(val time: Any?)
}
