/*
 * Returns the one wrapped fragment every time it is invoked as a function.
 */
package camerastream

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

  override fun invoke(): Fragment = fragment
}
