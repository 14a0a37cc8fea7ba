package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Empty subclass whose type argument is Fragment; distinct from ParentFragmentTypeTokenVip.
 */
class ParentFragmentTypeToken : f0<Fragment>()
