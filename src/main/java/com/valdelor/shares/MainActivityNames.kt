package com.valdelor.shares

import app.graphql.NewRedBagSubscription
import app.graphql.RedBagListQuery
import app.graphql.fragments.PwdRedBagItem
import app.graphql.fragments.RedBagFragment
import app.graphql.fragments.RedBagItem
import com.valdelor.common.databinding.CommonPopTipsBinding

// MainActivity (V2) reads the new-red-bag push and the tips popup under another revision's names:
// node.content is the payload's red bag, redBagFields a red bag for an audience (tag), popupFields
// a password red bag; detail is the sender, whose id is set when it is a user; sponsor is the
// red bag's id, which RedBagDialog opens; redBags are the red-bag list's rows.

val NewRedBagSubscription.NewRedBag.node: NewRedBagSubscription.Payload get() = payload

val NewRedBagSubscription.Payload.content: RedBagFragment get() = redBag

val RedBagFragment.Fragments.redBagFields: RedBagItem? get() = redBagItem

val RedBagFragment.Fragments.popupFields: PwdRedBagItem? get() = pwdRedBagItem

val RedBagItem.tag get() = allowType

val RedBagItem.detail: RedBagItem.Publisher get() = publisher

val RedBagItem.Publisher.id: String? get() = asUser?.id

val RedBagItem.sponsor: String get() = id

val PwdRedBagItem.detail: PwdRedBagItem.Publisher get() = publisher

val PwdRedBagItem.Publisher.id: String? get() = asUser?.id

val PwdRedBagItem.sponsor: String get() = id

val CommonPopTipsBinding.tvTips get() = messageText

val RedBagListQuery.RedBagListData.redBags get() = hongbaoFindMnay
