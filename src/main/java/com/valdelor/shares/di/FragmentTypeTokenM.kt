package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Same type argument as FragmentTypeTokenL, yet a separate class from it.
 */
class FragmentTypeTokenM : f0<Fragment>()
