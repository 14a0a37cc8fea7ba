package com.valdelor.shares.di

import com.valdelor.shares.menu.MenuAdapter
import org.kodein.di.TypeReference

/**
 * Subclass of TypeReference with MenuAdapter as its type argument; it has no body.
 */
class AttentionPresenterToken : TypeReference<MenuAdapter>()
