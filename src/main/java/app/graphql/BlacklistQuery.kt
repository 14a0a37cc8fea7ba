package app.graphql

import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.ApprovalStatus
import com.valdelor.apollo.type.UserBlacklistWhereUniqueInput

/**
 * The viewer's blacklist as V2's blacklist screen (com/valdelor/my/blacklist) reads it:
 * blackList.edges[].node.fragments.userInfo, a user with its follow and fan counts. The fields
 * are aliases of the viewer's blacklist (newest first); cursor is the last row of the page before
 * (with skip 1), absent for the first page.
 */
class BlacklistQuery(
    cursor: Input<UserBlacklistWhereUniqueInput> = Input.absent(), skip: Input<Int> = Input.absent()
) : JsonQuery<BlacklistQuery.Data>(
    "query blacklist(\$cursor: UserBlacklistWhereUniqueInput, \$skip: Int) { blackList: viewer { " +
        "edges: blacklist(cursor: \$cursor, skip: \$skip, orderBy: {joindAt: desc}) { by { ... on User { " +
        "id avatar { url(process: \"image/quality,q_95/resize,p_70\") } nickName: username " +
        "followCount: followingNum fansCount: followersNum vipTime: vipExpiredAt " +
        "auth: serviceTataAuth { status } height width address } } } } }",
    "blacklist", mapOf("cursor" to cursor, "skip" to skip), Data::class.java
) {
  class Data(val blackList: BlackList) : JsonOperation.Data()

  class BlackList(val edges: List<Edge?>)

  /** One blacklisted user; node.fragments.userInfo is that user. */
  class Edge(private val by: UserInfo?) {
    val node: Node? get() = by?.let { Node(Fragments(it)) }
  }

  class Node(val fragments: Fragments)

  class Fragments(val userInfo: UserInfo?)

  class UserInfo(
      val id: String,
      val avatar: Avatar?,
      val nickName: String?,
      val followCount: Int?,
      val fansCount: Int?,
      val vipTime: Any?,
      val auth: Auth?,
      val height: Int?,
      val width: Int?,
      val address: String?
  )

  class Avatar(val url: String?)

  class Auth(val status: ApprovalStatus?)
}
