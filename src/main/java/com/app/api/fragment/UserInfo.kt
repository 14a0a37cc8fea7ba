package com.app.api.fragment

/** The user a list row calls: id and name. */
class UserInfo(val userId: String?, val nickname: String?)
