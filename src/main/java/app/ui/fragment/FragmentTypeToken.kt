package app.ui.fragment

import androidx.fragment.app.Fragment
import k.a.a.f0

/**
 * Passed to j0.b in BaseFragment to build the Fragment Kodein context.
 */
class FragmentTypeToken : f0<Fragment>()
