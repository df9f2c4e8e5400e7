package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.data.models.selection.Selectable
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile
import javax.inject.Inject

/**
 * Collects attachment details, tags, lectures and students, then uploads the chosen file either
 * whole or in chunks.
 */
@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * The attachment type; `Material` selects the material upload flow.
     */
    private var type: String? = null

    private var file: MediaFile? = null
    private var file1: MediaFile? = null
    private var file2: MediaFile? = null
    private var file4: MediaFile? = null
    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var subFilesData: ArrayList<MediaFile>? = arrayListOf()
    private var subCoversImagesData: ArrayList<MediaFile>? = arrayListOf()
    private var subCoversFilesData: ArrayList<MediaFile>? = arrayListOf()

    private var lecturesIds: List<String>? = null
    private var studentsIds: List<String>? = null

    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    private var radioButtonFile: RadioButton? = null
    private var buttonUpload: Button? = null
    private var editTextAddTag: EditText? = null
    private var buttonAddTag: Button? = null
    private var chipGroupTags: ChipGroup? = null
    private var editTextLectures: EditText? = null
    private var editTextShareToLibrary: EditText? = null


    private fun addLectureChips(lectures: Array<Selectable>?) {
        viewModel.setSelectedLectures(lectures)
        // Titles are joined with " | "; a missing title shows as an empty segment.
        editTextLectures?.setText(lectures?.joinToString(" | ") { it.title ?: "" })
        // The cast expects the field's grandparent to be a TextInputLayout and throws if the
        // layout nests it differently.
        removeError(editTextLectures?.parent?.parent as TextInputLayout)
    }

    private fun addLibrariesChips(libraries: Array<Selectable>?) {
        viewModel.setSelectedLibraries(libraries)
        editTextShareToLibrary?.setText(libraries?.joinToString(" | ") { it.title ?: "" })
        removeError(editTextShareToLibrary?.parent?.parent as TextInputLayout)
    }



    private fun initAddTagListener() {
        buttonAddTag?.setOnClickListener {
            val chip = Chip(requireContext())
            chip.isCloseIconVisible = true
            chip.isCheckable = true
            // A generated id keeps each chip distinct inside the ChipGroup so check state and
            // removal address the right view.
            chip.id = View.generateViewId()
            // Closing a chip removes only that chip from the group.
            chip.setOnCloseIconClickListener { chipGroupTags?.removeView(chip) }
            chip.text = editTextAddTag?.text
            chipGroupTags?.addView(chip)
            editTextAddTag?.setText("")
        }
    }

    private fun initSubmitButtonListener() {
        buttonUpload?.setOnClickListener {
            // Validation calls onValidationSucceeded only when every rule passes.
            validator.validate()
        }
    }

    var filePathAndroid: String? = null
    var contentTypeAndroid: String? = null
    var fileName: String? = null
    var coverPathAndroid: String? = null
    var contentTypeCoverAndroid: String? = null
    var coverName: String? = null
    private var subFilesPaths: ArrayList<String>? = arrayListOf()
    private var subFilesContentType: ArrayList<String>? = arrayListOf()
    private var subFilesCounter: Int = 0

    override fun onValidationSucceeded() {
        // Only entries still marked selected count; the result is null when the view model holds
        // no selection.
        val studentsIds = viewModel
            .getSelectedStudents()
            ?.filter { it.selected }
            ?.map { it.id }

        this.studentsIds = studentsIds

        val lecturesIds = viewModel
            .getSelectedLectures()
            ?.filter { it.selected }
            ?.map { it.id }

        this.lecturesIds = lecturesIds

        if (type == "Material") {
            // Materials need at least one selected student or lecture; every other type needs at
            // least one lecture.
            if (this.studentsIds.isNullOrEmpty() && this.lecturesIds.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.stdandmaterialempty), Toast.LENGTH_LONG).show()
            } else continueValidation()
        } else {
            if (this.lecturesIds.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.lecareempty), Toast.LENGTH_LONG).show()

            } else continueValidation()
        }
    }

    private fun continueValidation(){
        // A file is required when the file option is checked or the type is `Material`; a blank
        // name counts as no file.
        if (file?.name.isNullOrBlank() && (radioButtonFile?.isChecked == true || type == "Material")) {
            Toast.makeText(requireContext(), getString(R.string.file_not_selected), Toast.LENGTH_LONG).show()
        } else if (radioButtonFile != null && radioButtonFile!!.isChecked) {
            println("DOOO 1")
            fileUpload()
        } else if (type == "Material") {
            // A material with no cover image, single or multiple, goes through the plain file
            // upload; otherwise the cover upload runs.
            if (image?.name.isNullOrBlank() && subCoversImagesData.isNullOrEmpty()) {
                println("DOOO 2")
                fileUpload()
            } else {
                println("DOOO 3")
                coverCaseUpload()
            }

        } else {
            println("DOOO 4")
            uploadAttachment()

        }
    }

    private fun fileUpload() {
        val caseM = type == "Material"
        when (caseM) {
            true -> {
                if (!subCoversFilesData.isNullOrEmpty()) {
                    // Each sub-file is uploaded on its own as soon as its path and content type
                    // are recorded.
                    for (i in 0 until subCoversFilesData?.size!!) {
                        subFilesCounter = i
                        // Paths that cannot be resolved are skipped
                        (if (subCoversFilesData!![i].path == null) {
                            FIlesUtil.getFilePath(requireContext(), subCoversFilesData!![i].uri)
                        } else
                            subCoversFilesData!![i].path)?.let { subFilesPaths?.add(subFilesCounter, it) }
                        subFilesContentType?.add(subFilesCounter, subCoversFilesData!![i].mimeType ?: "")
                        uploadMultipleFiles(i, subCoversFilesData!![i])


                    }
                } else {
                    uploadSingleFile()
                }
            }
            false -> {
                if (!subFilesData.isNullOrEmpty()) {
                    for (i in 0 until subFilesData?.size!!) {
                        subFilesCounter = i
                        // Paths that cannot be resolved are skipped
                        (if (subFilesData!![i].path == null) {
                            FIlesUtil.getFilePath(requireContext(), subFilesData!![i].uri)
                        } else
                            subFilesData!![i].path)?.let { subFilesPaths?.add(subFilesCounter, it) }

                        subFilesContentType?.add(subFilesCounter, subFilesData!![i].mimeType ?: "")
                        uploadMultipleFiles(i, subFilesData!![i])
                    }
                } else {
                    uploadSingleFile()
                }
            }
        }
    }

    private fun coverCaseUpload() {
        // Each cover image is uploaded with its index; with none, the single cover is used.
        if (!subCoversImagesData.isNullOrEmpty()) {
            for (i in 0 until subCoversImagesData?.size!!) {
                uploadMultipleCover(i, subCoversImagesData!![i])

            }
        } else {
            singleCoverUpload()
        }
    }

    private fun uploadSingleFile() {
        val filePath = if (file?.path == null) {
            // An unresolvable URI leaves an empty path, which is still passed on to be read.
            FIlesUtil.getFilePath(requireContext(), file?.uri) ?: ""
        } else
            file?.path!!

        filePathAndroid = filePath
        contentTypeAndroid = file?.mimeType ?: ""
        val sizeBytes = file?.size
        val size = file?.sizeInMB
        if (size != null) {
            // Sizes are in MB: 400 or more is refused with a message, under 15 goes as one chunk,
            // anything between is split into 15000000-byte chunks.
            if (size >= 400.00) Toast.makeText(requireContext(), getString(R.string.file_exceed_the_limi), Toast.LENGTH_LONG).show()
            else if (size < 15.0) {
                val listBytesArray = getListBytesArray(filePath)
                fileName = file?.name
                val chunkArray = mutableListOf<String>()
                // A small file is described as a single chunk whose size is the full byte count
                // and whose number is "1".
                chunkArray.add(0, "" + sizeBytes)
                val chunkNumberArray = mutableListOf<String>()
                chunkNumberArray.add(0, "1")

                viewModel.addChunksInitiate(file?.name, file?.mimeType, type
                        ?: "", "attachment", listBytesArray).observe(this, Observer {
                    handleSubmitResource(it)
                })
            } else {
                val listBytesArray = getListBytesArray(filePath)

                // Larger files are described as chunks of 15000000 bytes
                val chunksTotal = sizeBytes!! / 15000000
                fileName = file?.name
                val chunkArray = mutableListOf<String>()
                for (i in 0..chunksTotal) {
                    chunkArray.add(i.toInt(), "15000000")
                }
                val chunkNumberArray = mutableListOf<String>()
                for (i in 0..chunksTotal) {
                    chunkNumberArray.add(i.toInt(), "${i + 1L}")
                }

                viewModel.addChunksInitiate(file?.name, file?.mimeType, type
                        ?: "", "attachment", listBytesArray).observe(this, Observer {
                    handleSubmitResource(it)
                })
            }
        }

    }

}
