/*
 * Gives generated view bindings the view names their screens read, as top-level extension getters.
 * Most getters return a field of the binding; the profile content getters return a view found by
 * id in the binding's root. No view is created, cached or stored here, and every access goes back
 * to the binding, so a property can only be read while that binding's views exist.
 */
package com.valdelor.my.databinding

import android.view.View
import android.widget.TextView
import com.valdelor.shares.R

/*
 * The names the V2 "my" screens give the views of their bindings, where the binding classes
 * (of another layout revision) hold the same views under other names.
 */

val MyActivityAccountWithdrawalBinding.etCoin get() = amountInput
/**
 * An extension never overrides a member: if a binding gains a generated field with one of these
 * names, Kotlin picks the field and the getter here is no longer used.
 */
val MyActivityAccountWithdrawalBinding.etWithAccountNo get() = accountInput
/**
 * The binding's own field names are used as they stand, so tv2 is what a screen gets when it asks
 * for submitButton.
 */
val MyActivityAccountWithdrawalBinding.submitButton get() = tv2
val MyActivityAccountWithdrawalBinding.tvCoin get() = tv1
val MyActivityAccountWithdrawalBinding.tvInfo get() = serviceText
val MyActivityAccountWithdrawalBinding.tvWithAccountNo get() = tv5
val MyActivityAccountWithdrawalBinding.btnAll get() = tv6
val MyActivityAccountWithdrawalBinding.tvUnit get() = tv7

/**
 * Each getter's type is the type of the field it returns, so the recharge screen sees exactly the
 * generated view classes.
 */
val MyActivityAccountRechargeBinding.switchBalance get() = switchToggle
val MyActivityAccountRechargeBinding.tvBalance get() = tv4
val MyActivityAccountRechargeBinding.tvPay get() = tv5
val MyActivityAccountRechargeBinding.payWeChat get() = rechargeButton
val MyActivityAccountRechargeBinding.payAliPay get() = refreshButton

/**
 * The screen's refresh layout and recycler view are the fields us and usList of
 * MyActivityInvListBinding.
 */
val MyActivityInvListBinding.refreshLayout get() = us
val MyActivityInvListBinding.recyclerView get() = usList
val MyActivityInvListBinding.countView get() = tvInvListSize
val MyActivityInvListBinding.tvAllCoin get() = tvInvListState
val MyActivityInvListBinding.titleView get() = tvEmpty
val MyActivityInvListBinding.actionButton get() = btnInvAdd

val MyActivityServersCenterBinding.tvName get() = nameView
val MyActivityServersCenterBinding.tvVipFlag get() = levelView
val MyActivityServersCenterBinding.tvCoin get() = balanceView
val MyActivityServersCenterBinding.btnSkill get() = countView
val MyActivityServersCenterBinding.btnVideo get() = timeView
/**
 * Here tv1 is the name a screen reads and rankView the binding's field, the reverse of the
 * withdrawal binding, where tv fields are the targets.
 */
val MyActivityServersCenterBinding.tv1 get() = rankView
val MyActivityServersCenterBinding.tvExplain get() = infoView
val MyActivityServersCenterBinding.tvAllIncome get() = scoreView

val MyActivityRedbagDetailBinding.recyclerView get() = recordList
val MyActivityRedbagDetailHeadBinding.tvName get() = firstText
val MyActivityRedbagDetailHeadBinding.tvMessage get() = secondText
val MyActivityRedbagDetailHeadBinding.tvTotal get() = thirdText
/**
 * The coin header reuses the plain header's three text names and adds tvCoin for its fourth text.
 */
val MyActivityRedbagDetailHeadCoinBinding.tvName get() = firstText
val MyActivityRedbagDetailHeadCoinBinding.tvMessage get() = secondText
val MyActivityRedbagDetailHeadCoinBinding.tvTotal get() = thirdText
val MyActivityRedbagDetailHeadCoinBinding.tvCoin get() = fourthText

/**
 * The prove screen's names map in order onto cardView, group, two inputs, a submit button and
 * labelOne to labelSeven.
 */
val MyActivityAccountProveBinding.card get() = cardView
val MyActivityAccountProveBinding.proveGroup get() = group
val MyActivityAccountProveBinding.etName get() = firstInput
val MyActivityAccountProveBinding.etIdCard get() = secondInput
val MyActivityAccountProveBinding.btnSubmit get() = submitButton
val MyActivityAccountProveBinding.tv1 get() = labelOne
val MyActivityAccountProveBinding.tvName get() = labelTwo
val MyActivityAccountProveBinding.tvIdCard get() = labelThree
val MyActivityAccountProveBinding.tv4 get() = labelFour
val MyActivityAccountProveBinding.tv5 get() = labelFive
val MyActivityAccountProveBinding.tvTimeL get() = labelSix
val MyActivityAccountProveBinding.tvTime get() = labelSeven

val MyActivityAccountPayBinding.switchBalance get() = firstSwitch
val MyActivityAccountPayBinding.switchCoin get() = secondSwitch
val MyActivityAccountPayBinding.tvAmount get() = firstText
val MyActivityAccountPayBinding.tvPay get() = secondText
val MyActivityAccountPayBinding.payWeChat get() = firstButton
val MyActivityAccountPayBinding.payAliPay get() = secondButton

val MyActivityRedbagSendBinding.etCoins get() = amountInput
val MyActivityRedbagSendBinding.etBags get() = countInput
val MyActivityRedbagSendBinding.etWish get() = messageInput
val MyActivityRedbagSendBinding.etPwd get() = passwordInput
val MyActivityRedbagSendBinding.etHint get() = noteInput
val MyActivityRedbagSendBinding.btnSend get() = sendButton
val MyActivityRedbagSendBinding.switchPwd get() = luckSwitch
/**
 * These pairs do not follow the field names: layoutLimit reads typeRow, layoutPwd amountRow and
 * layoutHint countRow, so edit the layout by the right-hand name.
 */
val MyActivityRedbagSendBinding.layoutLimit get() = typeRow
val MyActivityRedbagSendBinding.layoutPwd get() = amountRow
val MyActivityRedbagSendBinding.layoutHint get() = countRow
val MyActivityRedbagSendBinding.tv1 get() = label1
val MyActivityRedbagSendBinding.tvChange get() = label2
val MyActivityRedbagSendBinding.tvType get() = label3
val MyActivityRedbagSendBinding.tvBalance get() = label4
val MyActivityRedbagSendBinding.tv3 get() = label6
val MyActivityRedbagSendBinding.tvLimit get() = label7
val MyActivityRedbagSendBinding.tvHint get() = label9

// The TaTa profile (ToServersProfileActivity): its list, footer and header rows. The header binding
// holds another screen's views; the rows it lacks are in its layout and looked up by id here.
val MyActivityServersProfileBinding.recyclerView get() = listView
val MyActivityServersProfileFootBinding.mb1 get() = firstButton
val MyActivityServersProfileFootBinding.mb2 get() = secondButton
val MyActivityServersProfileFootBinding.btnSkip get() = thirdButton
val MyActivityServersProfileFootBinding.btnSubmit get() = fourthButton
/**
 * Text and row views come in pairs: tvHeight is heightView and itemHeight is heightView1, and
 * birth follows the same pattern.
 */
val MyActivityProfileContentBinding.tvHeight get() = heightView
val MyActivityProfileContentBinding.itemHeight get() = heightView1
val MyActivityProfileContentBinding.tvBirth get() = birthdayView
val MyActivityProfileContentBinding.itemBirth get() = birthdayView1
val MyActivityProfileContentBinding.itemWeight get() = weightView1
val MyActivityProfileContentBinding.tvIntro get() = descView
/**
 * From here on, each getter calls findViewById on the binding's root at every access, with the
 * view type taken from the declared type and the ids from com.valdelor.shares.R.
 */
val MyActivityProfileContentBinding.tvCity: TextView get() = root.findViewById(R.id.region_view)
val MyActivityProfileContentBinding.tvPhoto: TextView get() = root.findViewById(R.id.photo_view)
val MyActivityProfileContentBinding.itemWork: View get() = root.findViewById(R.id.itemWork)
val MyActivityProfileContentBinding.tvWork: TextView get() = root.findViewById(R.id.tvWork)
val MyActivityProfileContentBinding.tvWeight: TextView get() = root.findViewById(R.id.tvWeight)
val MyActivityProfileContentBinding.itemIntro: View get() = root.findViewById(R.id.itemIntro)
val MyActivityProfileContentBinding.itemSkill: View get() = root.findViewById(R.id.itemSkill)
val MyActivityProfileContentBinding.tvSkill: TextView get() = root.findViewById(R.id.tvSkill)
val MyActivityProfileContentBinding.skillTips: View get() = root.findViewById(R.id.skillTips)
val MyActivityProfileContentBinding.itemVideo: View get() = root.findViewById(R.id.itemVideo)
val MyActivityProfileContentBinding.tvVideo: TextView get() = root.findViewById(R.id.tvVideo)
val MyActivityProfileContentBinding.videoTips: View get() = root.findViewById(R.id.videoTips)
val MyActivityProfileContentBinding.btnLocation: View get() = root.findViewById(R.id.btnLocation)
val MyActivityProfileContentBinding.groupServers2: View get() = root.findViewById(R.id.groupServers2)
val MyActivityProfileContentBinding.groupServers3: View get() = root.findViewById(R.id.groupServers3)

/**
 * The album screen's three names read the binding's decoration fields and tv2.
 */
val MyActivityAlbumBinding.titleText get() = decorationTitle
val MyActivityAlbumBinding.btnSetRed get() = decorationToggle
val MyActivityAlbumBinding.tvRedTips get() = tv2
