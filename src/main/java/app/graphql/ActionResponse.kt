package app.graphql

/**
 * The server time after an order action, which the V2 order lists count from again.
 */
class ActionResponse : JsonQuery<ActionResponse.Data>(
    "query actionResponse { result: meta { value: time } }", "actionResponse", emptyMap(), Data::class.java
) {

  class Data(private val result: Result) : JsonOperation.Data() {
    fun result() = result
  }

  class Result(private val value: Any?) {
    fun value() = value
  }
}
