package com.dratelin.core.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the form screens: injects the fragment, inflates [layoutId] and validates the annotated
 * fields; each failure is shown on the field's TextInputLayout, its message key read as a string
 * resource name.
 */
abstract class BaseValidationFragment : Fragment(), Validator.ValidationListener {

    @get:LayoutRes
    abstract val layoutId: Int

    protected lateinit var validator: Validator

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so members are set before any attach callback runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The validator reads this fragment's annotated fields and reports to the listener set
        // next.
        validator = Validator(this)
        validator.setValidationListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        errors.forEach { error ->
            val key = error.getCollatedErrorMessage(requireContext())
            val id = resources.getIdentifier(key, "string", requireContext().packageName)
            val message = if (id != 0) getString(id) else key
            // Expects the field two levels inside a TextInputLayout (field, its inner frame, the
            // layout); any other field gets a toast instead.
            val layout = error.view.parent?.parent as? TextInputLayout
            if (layout != null) layout.error = message
            else Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    /** Clears the error shown on [layout]. */
    fun removeError(layout: TextInputLayout) {
        layout.error = null
    }
}
