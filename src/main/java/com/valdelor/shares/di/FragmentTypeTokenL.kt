package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Fixes Fragment as the type argument in this subclass's generic supertype.
 */
class FragmentTypeTokenL : f0<Fragment>()
