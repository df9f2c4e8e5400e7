package com.dratelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dratelin.core.activities.placeholderView

/**
 * The one screen that stands for every destination this program opens but does not hold: it shows
 * the destination's title and the arguments it was given.
 */
class PlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        placeholderView(requireContext(), findNavController().currentDestination?.label?.replace(ARGUMENT) {
            arguments?.getString(it.groupValues[1]).orEmpty()
        }, arguments)

    private companion object {
        /** A label's `{name}` slot, filled from the argument of that name. */
        val ARGUMENT = Regex("\\{(\\w+)\\}")
    }
}
