package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Distinct class from ParentFragmentTypeToken, though both carry the Fragment type argument.
 */
class ParentFragmentTypeTokenVip : f0<Fragment>()
