package app.graphql.fragments

/**
 * An order of the V2 order schema, with the members the V2 order view models read: its status
 * (with the cancellation terms), its creator and its registrations, each seen from the viewer
 * (currentCreator / currentUser are set when that party is the viewer).
 */
class OrderDetail(
    private val id: String,
    private val status: Status?,
    private val creator: Creator,
    private val registrations: List<Registration>?
) {
  fun id() = id
  fun status() = status
  fun creator() = creator
  fun registrations() = registrations

  /** penalty: what cancelling now costs, null when free; startTime and deadline are server times. */
  class Status(private val cancelInfo: CancelInfo?) {
    fun cancelInfo() = cancelInfo
  }

  class CancelInfo(private val penalty: Any?, private val startTime: Any?, private val deadline: Any?, private val price: Any?) {
    fun penalty() = penalty
    fun startTime() = startTime
    fun deadline() = deadline
    fun price() = price
  }

  class Creator(private val currentCreator: Party?) {
    fun currentCreator() = currentCreator
  }

  class Registration(private val id: String, private val user: User, private val accepted: Boolean, private val paid: Boolean) {
    fun id() = id
    fun user() = user
    fun isAccepted() = accepted
    fun isPaid() = paid
  }

  class User(private val currentUser: Party?) {
    fun currentUser() = currentUser
  }

  class Party(private val id: String) {
    fun id() = id
  }

  companion object {
    const val DOCUMENT = "fragment OrderDetail on Order { id status { cancelInfo { penalty startTime deadline price } } " +
        "creator { currentCreator { id } } registrations { id user { currentUser { id } } accepted paid } }"
  }
}
