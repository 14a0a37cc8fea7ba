package com.valdelor.my.account

import app.graphql.fragments.Sign

/*
 * The WeChat pay parameters under the names the V2 pay screen reads them by.
 */

internal fun Sign.appId() = appid
internal fun Sign.partnerId() = partnerid
internal fun Sign.packageValue() = package_
internal fun Sign.nonceStr() = noncestr
internal fun Sign.timeStamp() = timestamp
internal fun Sign.sign() = paySign
