package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * A separate class from the other Fragment tokens despite an identical argument.
 */
class FragmentTypeTokenN : f0<Fragment>()
