package app.graphql

/**
 * The server's clock, which the V2 order screens count their deadlines from.
 */
class ServerDatetimeQuery : JsonQuery<ServerDatetimeQuery.Data>(
    "query serverDatetime { system { now } }", "serverDatetime", emptyMap(), Data::class.java
) {

  data class Data(val system: System) : JsonOperation.Data()

  /** now: an ISO-8601 time in UTC. */
  data class System(val now: Any?)
}
