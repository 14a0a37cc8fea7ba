package com.valdelor.find.redbag

import com.valdelor.common.utils.AppPrefs

/**
 * The system sender's page from the V2 red-bag hall: the chat with the system's customer-service
 * account (the id the home list and the rankings leave out).
 */
fun AppPrefs.openSystemPage() = startChat("fed35d6d-0e42-4d44-aa16-7651cd01d2ac", "客服")
