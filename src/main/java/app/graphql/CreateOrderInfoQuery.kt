/*
 * Collects what the order forms read before an order is created. As a JsonQuery, it hands the
 * document text, the operation name, a variable map and Data::class.java to the superclass; the
 * result is a tree of plain holder classes read through getter functions. Each optional id travels
 * as an Input next to a Boolean that drives an @include: withSku gates targetUser, withTheme gates
 * service.themes and withThemeSub gates skills. orderId defaults to absent and feeds both
 * targetUser and service.orders.
 */
package app.graphql

import app.graphql.fragments.UserInfo
import com.apollographql.apollo.api.Input
import com.valdelor.apollo.type.AccreditStatus
import com.valdelor.apollo.type.Gender

/**
 * What the V2 order forms need before an order is made: the viewer (gender, accreditation, VIP
 * time, wallet), the invited user when there is one, the theme or video skill picked, and the
 * service fee rates. Each variable goes with a flag telling whether it was given.
 */
class CreateOrderInfoQuery(
    skuId: Input<String?>, withSku: Boolean,
    themeId: Input<String?>, withTheme: Boolean,
    themeSubId: Input<String?>, withThemeSub: Boolean,
    orderId: Input<String?> = Input.absent()
) : JsonQuery<CreateOrderInfoQuery.Data>(
    DOCUMENT, "createOrderInfo",
    mapOf(
        "skuId" to skuId, "withSku" to withSku, "themeId" to themeId, "withTheme" to withTheme,
        "themeSubId" to themeSubId, "withThemeSub" to withThemeSub, "orderId" to orderId
    ),
    Data::class.java
) {

  /**
   * myViewer and viewer both read the viewer field. The myViewer alias selects only vipExpireAt,
   * so nothing in the document fills its other Viewer fields.
   */
  class Data(
      private val myViewer: Viewer,
      private val viewer: Viewer,
      private val targetUser: TargetUser?,
      private val service: Service,
      private val skills: Skills,
      private val config: Config?
  ) : JsonOperation.Data() {
    fun myViewer() = myViewer
    fun viewer() = viewer
    fun targetUser() = targetUser
    fun service() = service
    fun skills() = skills
    fun config() = config
  }

  /**
   * memberExpireTime and vipExpireAt are Any?, so callers must check the runtime type before use.
   */
  class Viewer(
      private val gender: Gender?,
      private val accredit: Accredit?,
      private val memberExpireTime: Any?,
      private val vipExpireAt: Any?,
      private val wallet: Wallet?
  ) {
    fun gender() = gender
    fun accredit() = accredit
    fun memberExpireTime() = memberExpireTime
    fun vipExpireAt() = vipExpireAt
    fun wallet() = wallet
  }

  class Accredit(private val status: AccreditStatus?) {
    fun status() = status
  }

  class Wallet(private val balance: Int?) {
    fun balance() = balance
  }

  class TargetUser(private val user: User?) {
    fun user() = user
  }

  class User(private val fragments: Fragments) {
    fun fragments() = fragments

    class Fragments(private val userInfo: UserInfo?) {
      fun userInfo() = userInfo
    }
  }

  class Service(private val themes: List<Theme>?, private val orders: Orders?) {
    fun themes() = themes
    fun orders() = orders
  }

  /** The order asked for (orderId), to order again. */
  class Orders(private val list: List<Order?>?) {
    fun list() = list
  }

  class Order(private val fragments: Fragments) {
    fun fragments() = fragments

    class Fragments(private val orderDetail: OrderInfo?) {
      fun orderDetail() = orderDetail
    }
  }

  /**
   * One entry of orders.list, reached through Order.Fragments; theme is non-null and anonymity is
   * a plain Boolean.
   */
  class OrderInfo(
      private val members: List<Member?>?,
      private val theme: Theme,
      private val serviceInfo: ServiceInfo?,
      private val anonymity: Boolean
  ) {
    fun members() = members
    fun theme() = theme
    fun serviceInfo() = serviceInfo
    fun isAnonymity() = anonymity
  }

  /**
   * user reuses the same User holder as TargetUser, since both selections spread ...UserInfo.
   */
  class Member(private val creator: Boolean, private val specified: Boolean, private val user: User?) {
    fun isCreator() = creator
    fun isSpecified() = specified
    fun user() = user
  }

  class ServiceInfo(private val offline: Offline?) {
    fun offline() = offline
  }

  /** location: "longitude,latitude" of the meeting place; tip in yuan per person and hour. */
  class Offline(private val location: String?, private val gender: Gender, private val num: Int, private val tip: Double) {
    fun location() = location
    fun gender() = gender
    fun num() = num
    fun tip() = tip
  }

  class Theme(private val fragments: Fragments) {
    fun fragments() = fragments

    class Fragments(private val themeItem: app.graphql.fragments.ThemeItem) {
      fun themeItem() = themeItem
    }
  }

  class Image(private val url: String?) {
    fun url() = url
  }

  class Skills(private val nodes: List<Skill>?) {
    fun nodes() = nodes
  }

  class Skill(private val fragments: Fragments) {
    fun fragments() = fragments

    class Fragments(private val skillFragment: SkillFragment?) {
      fun skillFragment() = skillFragment
    }
  }

  /**
   * Filled from skills.nodes, which selects only id and icon.url.
   */
  class SkillFragment(private val id: String, private val icon: Image?) {
    fun id() = id
    fun icon() = icon
  }

  class Config(private val serviceFee: ServiceFee?) {
    fun serviceFee() = serviceFee
  }

  /**
   * Two Double rates, kept as they arrive; this class does not choose between them.
   */
  class ServiceFee(private val rate: Double, private val accreditedRate: Double) {
    fun rate() = rate
    fun accreditedRate() = accreditedRate
  }

  companion object {
    /**
     * ${'$'} puts literal dollar signs into the text, so the GraphQL variables are not read as
     * Kotlin templates. trimIndent strips the shared indentation, but nothing minifies the text.
     * The UserInfo and ThemeItem fragment texts are appended so that each spread in the operation
     * has its definition.
     */
    val DOCUMENT = """
      query createOrderInfo(${'$'}skuId: ID, ${'$'}withSku: Boolean!, ${'$'}themeId: ID, ${'$'}withTheme: Boolean!,
          ${'$'}themeSubId: ID, ${'$'}withThemeSub: Boolean!, ${'$'}orderId: ID) {
        myViewer: viewer { vipExpireAt }
        viewer { gender accredit { status } memberExpireTime vipExpireAt wallet { balance } }
        targetUser(orderId: ${'$'}orderId) @include(if: ${'$'}withSku) { user(id: ${'$'}skuId) { ...UserInfo } }
        service {
          themes(id: ${'$'}themeId, subId: ${'$'}themeSubId) @include(if: ${'$'}withTheme) { ...themeItem }
          orders(id: ${'$'}orderId) { list { members { creator specified user { ...UserInfo } } theme { ...themeItem }
            serviceInfo { offline { location gender num tip } } anonymity } }
        }
        skills @include(if: ${'$'}withThemeSub) { nodes { id icon { url } } }
        config { serviceFee { rate accreditedRate } }
      }
      ${UserInfo.DOCUMENT}
      ${app.graphql.fragments.ThemeItem.QUERY_DOCUMENT}
    """.trimIndent()
  }
}
