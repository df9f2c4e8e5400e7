package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.selection.multiselection.MultiSelectionActivity
import com.google.android.material.textfield.TextInputLayout

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    private var progressBar: ProgressBar? = null
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    private var autoCompleteTextViewPreparations: AutoCompleteTextView? = null
    private var linearLayoutParent: LinearLayout? = null
    private var sharingLevel: Array<String>? = null
    /**
     * Stays 0 until the user picks an item, so a form sent without a choice uses the first sharing
     * level.
     */
    private var selectedSharingLevelPosition: Int = 0
    private var selectedPreparationsPosition: Int = 0
    private var editTextStudents: EditText? = null
    private var editTextLectures: EditText? = null
    private var editTextShareToLibrary: EditText? = null
    private var layoutStudent: TextInputLayout? = null
    private var layoutLectures: TextInputLayout? = null
    private var sharingCustomLibrary: TextInputLayout? = null
    private var layoutPreparations: TextInputLayout? = null
    private var type: String? = null
    private var uploadFrom: List<Int>? = null
    private var preparation: String? = null
    private var errorView: ErrorView? = null

    private companion object

    private fun initSharingLevelAdapter() {
        sharingLevel = resources.getStringArray(R.array.fragment_add_attachment_sharing_status_entries)
        val sharingLevelAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            sharingLevel ?: emptyArray()
        )
        autoCompleteTextViewSharingLevel?.setAdapter(sharingLevelAdapter)
        // Position 0 of the sharing-status entries hides the library picker, and any other
        // position shows it, so the order of that string array decides the behaviour.
        autoCompleteTextViewSharingLevel?.setOnItemClickListener { _, _, position, _ ->
            selectedSharingLevelPosition = position

            // The first sharing level hides the custom library selection
            if (position == 0) {
                editTextShareToLibrary?.visibility = View.GONE
                sharingCustomLibrary?.visibility = View.GONE
            } else {
                editTextShareToLibrary?.visibility = View.VISIBLE
                sharingCustomLibrary?.visibility = View.VISIBLE
            }
        }
    }

    private fun initPreparationsAdapter() {
        // With no preparations the dropdown is hidden, but the adapter is still set so the view
        // never keeps an earlier one.
        if (viewModel.preparationsTitles.isEmpty()) {
            layoutPreparations?.visibility = View.GONE
        }
        val preparationsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.preparationsTitles
        )
        autoCompleteTextViewPreparations?.setAdapter(preparationsAdapter)
        autoCompleteTextViewPreparations?.setOnItemClickListener { _, _, position, _ ->
            selectedPreparationsPosition = position
            // preparationsIds is indexed by the position in preparationsTitles, so both lists must
            // have the same order and length; a shorter ids list would throw here.
            preparation = viewModel.preparationsIds[selectedPreparationsPosition]
        }
    }

    private fun getAttachmentData() {
        viewModel.getAttachmentData(args.course, type).observe(this, Observer {
            handleDataResource(it)
        })
    }

    private fun handleDataResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleDataLoadingResource(resource)
            is Resource.Success<*> -> {
                // The cast is unchecked; a success that does not carry BaseWrapper<AttachmentData>
                // fails only when its data is read.
                handleDataSuccessResource(
                    resource as Resource.Success<BaseWrapper<AttachmentData>>
                )
            }
            is Resource.Error<*> -> handleDataErrorResource(resource)
        }
    }

    private fun handleDataLoadingResource(resource: Resource.Loading) {
        // The progress bar and the form are never shown together; hiding the loader reveals the
        // form.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutParent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutParent?.visibility = View.VISIBLE
        }
    }

    private fun handleDataSuccessResource(success: Resource.Success<BaseWrapper<AttachmentData>>) {
        // The preparations adapter is built only after the data arrives, because
        // preparationsTitles is read from the view model at that point; building it earlier would
        // show a stale or empty list.
        initPreparationsAdapter()
        uploadFrom = success.data?.data?.uploadFrom
    }

    private fun handleDataErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    private fun initLecturesListener() {
        val lectures = viewModel.lectures
        // A null lectures list leaves the field visible; only a loaded but empty list hides it.
        if (lectures != null && lectures.isEmpty()) layoutLectures?.visibility = View.GONE
        editTextLectures?.setOnClickListener {
            val selectedLectures = viewModel.selectedLectures
            // Request code 102 marks lecture results; students use 101 and libraries 103, so each
            // result can be routed back to its own selection.
            MultiSelectionActivity.start(this, viewModel.lectures, selectedLectures, 102)
            hideKeyboard()
        }
    }

    private fun initStudentsListener() {
        // equals on a nullable String returns false for a null type, so the students field stays
        // visible until a type is set.
        if (type.equals("Video")) layoutStudent?.visibility = View.GONE
        editTextStudents?.setOnClickListener {
            val students = viewModel.students
            val selectedStudents = viewModel.selectedStudents
            MultiSelectionActivity.start(this, students, selectedStudents, 101)
        }
    }

    private fun initLibrariesListener() {
        editTextShareToLibrary?.setOnClickListener {
            val libraries = viewModel.libraries
            val selectedLibraries = viewModel.selectedLibraries
            MultiSelectionActivity.start(this, libraries, selectedLibraries, 103)
            hideKeyboard()
        }
    }
}
