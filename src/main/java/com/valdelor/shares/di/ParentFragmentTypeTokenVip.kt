/*
 * Captures Fragment as a Kodein type reference through its generic supertype.
 */
package com.valdelor.shares.di

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class ParentFragmentTypeTokenVip : TypeReference<Fragment>()
