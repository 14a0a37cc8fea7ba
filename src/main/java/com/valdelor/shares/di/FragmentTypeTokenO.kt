package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Another distinct class whose fixed type argument is also Fragment.
 */
class FragmentTypeTokenO : f0<Fragment>()
