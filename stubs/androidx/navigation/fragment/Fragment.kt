// Stands in for androidx.navigation:navigation-fragment-ktx 2.3.5, which no registry here serves:
// its Fragment.findNavController() extension, as the library defines it.
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The NavController of the NavHost this fragment is in. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
