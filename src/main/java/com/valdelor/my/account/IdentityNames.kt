package com.valdelor.my.account

import app.graphql.fragments.UserIdentity

/*
 * The real-name record as the V2 screen reads it: the id card is the record's number, and the
 * update time its verification time.
 */

internal fun UserIdentity.name() = name
internal fun UserIdentity.idCard() = number
internal fun UserIdentity.status() = status
internal fun UserIdentity.createdAt() = createdAt
internal fun UserIdentity.updatedAt() = verifiedAt
