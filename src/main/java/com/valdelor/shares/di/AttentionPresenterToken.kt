package com.valdelor.shares.di

import com.valdelor.shares.menu.MenuAdapter
import k.a.a.f0

/**
 * Subclass of f0 with MenuAdapter as its type argument; it has no body.
 */
class AttentionPresenterToken : f0<MenuAdapter>()
