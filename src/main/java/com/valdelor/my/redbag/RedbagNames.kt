package com.valdelor.my.redbag

import app.graphql.RedbagOneQuery
import app.graphql.fragments.PwdRedBagItem
import app.graphql.fragments.RedBagCollect
import app.graphql.fragments.RedBagFragment
import app.graphql.fragments.RedBagItem

/*
 * The names the V2 red-bag detail reads the red bag by, on the schema's red-bag fragments (the V1
 * detail reads the same fields): a plain red bag is the "receive" one and a password red bag the
 * "send" one, its collections are its records, its publisher its owner, a viewer a visitor; amount
 * is the coin, count the number of bags and totalFixed whether the coin is the whole pot.
 */

internal val RedbagOneQuery.Data.redBagOne get() = redbag?.fragments?.redBag

internal val RedBagFragment.Fragments.redBagReceive get() = redBagItem
internal val RedBagFragment.Fragments.redBagSend get() = pwdRedBagItem

internal val RedBagItem.records get() = collections
internal val RedBagItem.owner get() = publisher
internal val RedBagItem.totalFixed get() = isRandom
internal val RedBagItem.amount get() = coin
internal val RedBagItem.count get() = total
internal val RedBagItem.Collection.Fragments.redBagDetailReceive get() = redBagCollect
internal val RedBagItem.Publisher.asVisitor get() = asViewer
internal val RedBagItem.AsUser.nickname get() = username
internal val RedBagItem.AsViewer.nickname get() = username

internal val PwdRedBagItem.records get() = collections
internal val PwdRedBagItem.owner get() = publisher
internal val PwdRedBagItem.totalFixed get() = isRandom
internal val PwdRedBagItem.amount get() = coin
internal val PwdRedBagItem.count get() = total
internal val PwdRedBagItem.Collection.Fragments.redBagDetailSend get() = redBagCollect
internal val PwdRedBagItem.Publisher.asVisitor get() = asViewer
internal val PwdRedBagItem.AsUser.nickname get() = username
internal val PwdRedBagItem.AsViewer.nickname get() = username

internal val RedBagCollect.User.asVisitor get() = asViewer
internal val RedBagCollect.AsUser.nickname get() = username
internal val RedBagCollect.AsViewer.nickname get() = username
internal val RedBagCollect.createTime get() = createdAt
