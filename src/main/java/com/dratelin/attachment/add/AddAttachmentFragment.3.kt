package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TimePicker
import android.widget.Toast
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    /**
     * The message holds a resource-style key rather than display text; the validation base class
     * is expected to resolve it.
     */
    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null

    private var imageViewAttachCoverImage:ImageView? = null
    private var imageViewAttachFile:ImageView? = null
    private var type:String? = null
    private var imageViewAttachFiles:Button? = null
    private var image: MediaFile? = null
    private var file: MediaFile? = null
    private var subFilesData: ArrayList<MediaFile>? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var layoutAttachImage: LinearLayout? = null
    private var layoutAttachFile: LinearLayout? = null

    private var year: Int = 0
    private var month: Int = 0
    private var dayOfMonth: Int = 0
    private var hourOfDay: Int = 0
    private var minute: Int = 0


    // Material
    private var imageViewAttachMaterialCoverImageOne:ImageView? = null
    private var image1: MediaFile? = null
    private var imageViewAttachMaterialFileOne:ImageView? = null
    private var file1: MediaFile? = null
    private var imageViewAttachMaterialCoverImageTwo:ImageView? = null
    private var image2: MediaFile? = null
    private var imageViewAttachMaterialFileTwo:ImageView? = null
    private var file2: MediaFile? = null
    private var imageViewAttachMaterialCoverImageThree:ImageView? = null
    private var image3: MediaFile? = null
    private var imageViewAttachMaterialFileThree:ImageView? = null
    private var file3: MediaFile? = null
    private var imageViewAttachMaterialCoverImageFour:ImageView? = null
    private var image4: MediaFile? = null
    private var imageViewAttachMaterialFileFour:ImageView? = null
    private var file4: MediaFile? = null

    private var noOfSubMaterials = 0
    private var layoutMaterialOne: LinearLayout? = null
    private var layoutMaterialTwo: LinearLayout? = null
    private var layoutMaterialThree: LinearLayout? = null
    private var layoutMaterialFour: LinearLayout? = null

    /**
     * Wires every picker button for both attachment kinds. Visibility is only changed for "Video"
     * and "Material"; any other type leaves the layouts as inflated, and the file buttons then do
     * nothing on tap.
     */
    private fun initAttachmentListener() {
        // For videos the cover-image row and the download checkbox are hidden, so only the video
        // file and sub-files can be chosen.
        if(type=="Video"){
            layoutAttachImage?.visibility= View.GONE
            checkBoxAllowDownloadVideos?.visibility= View.GONE
        }
        if(type=="Material"){
            layoutAttachImage?.visibility= View.VISIBLE
            layoutAttachFile?.visibility= View.VISIBLE
            checkBoxAllowDownloadVideos?.visibility= View.VISIBLE
        }
        imageViewAttachCoverImage?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            // Passing the current selection back in lets the picker show it as already chosen when
            // reopened.
            intent.putExtra(
                    FilePickerActivity.CONFIGS, Configurations.Builder().setCheckPermission(true)
                    .setShowImages(true)
                    .setShowFiles(false)
                    .setShowVideos(false)
                    .setSkipZeroSizeFiles(true)
                    .setMaxSelection(1)
                    .setSingleClickSelection(true)
                    .setMaxFileSize(400000L)
                    .setIgnoreNoMedia(false)
                    .enableImageCapture(false)
                    .setSelectedMediaFile(image)
                    .build())
            // Request code 104 identifies the cover-image result; each picker uses a distinct code
            // so the result handler can tell which field to fill.
            startActivityForResult(intent, 104)
        }
        imageViewAttachFile?.setOnClickListener{
            if (type=="Video") {
                val intent = Intent(requireContext(), FilePickerActivity::class.java)
                intent.putExtra(
                    FilePickerActivity.CONFIGS, Configurations.Builder().setCheckPermission(true)
                        .setShowImages(false)
                        .setShowFiles(true)
                        .setShowVideos(true)
                        .setSkipZeroSizeFiles(true)
                        .setIgnoreHiddenFile(false)
                        .setMaxSelection(1)
                        .setSingleClickSelection(true)
                        .setSingleChoiceMode(true)
                        .setMaxFileSize(400000L)
                        .setIgnoreNoMedia(false)
                        .enableImageCapture(false)
                        .setSelectedMediaFile(file)
                        .setSuffixes(
                            ".mp4",
                            ".flv",
                            ".avi",
                            ".msvideo",
                            ".x-msvideo",
                            ".quicktime",
                            ".x-flv",
                            ".mpeg",
                            ".3gp",
                            ".x-ms-wmv",
                            ".webm",
                            ".mov", ".wmv"
                        )
                        .build()
                )
                // Code 105 marks the single main video file, as distinct from 107, which marks the
                // main material document.
                startActivityForResult(intent, 105)
            }
            else if(type=="Material"){
                val intent = Intent(requireContext(), FilePickerActivity::class.java)
                intent.putExtra(
                    FilePickerActivity.CONFIGS, Configurations.Builder().setCheckPermission(true)
                        .setShowImages(false)
                        .setShowFiles(true)
                        .setShowVideos(false)
                        .setSkipZeroSizeFiles(true)
                        .setIgnoreHiddenFile(false)
                        .setMaxSelection(1)
                        .setSingleClickSelection(true)
                        .setSingleChoiceMode(true)
                        .setMaxFileSize(400000L)
                        .setIgnoreNoMedia(false)
                        .enableImageCapture(false)
                        .setSelectedMediaFile(file)
                        .setSuffixes(
                            "pdf",
                            "html",
                            "zip",
                            "rar",
                            "doc",
                            "docx",
                            "odt",
                            "ibooks",
                            "ppt",
                            "pptx",
                            "pps",
                            "xls",
                            "xlsx",
                            "SCORM",
                            "ots")
                        .build()
                )
                // Code 107 is used only when type is "Material"; the same button starts 105 for
                // videos, so the result handler must check the code rather than the button.
                startActivityForResult(intent, 107)
            }


        }
        imageViewAttachFiles?.setOnClickListener {
            if(type=="Video") {
                val intent = Intent(requireContext(), FilePickerActivity::class.java)
                intent.putExtra(
                    FilePickerActivity.CONFIGS, Configurations.Builder().setCheckPermission(true)
                        .setShowImages(false)
                        .setShowFiles(true)
                        .setSkipZeroSizeFiles(true)
                        .setMaxSelection(4)
                        .setMaxFileSize(400000L)
                        .setIgnoreNoMedia(false)
                        .enableImageCapture(false)
                        .setSelectedMediaFiles(subFilesData)
                        .setSuffixes(
                            ".mp4",
                            ".flv",
                            ".avi",
                            ".msvideo",
                            ".x-msvideo",
                            ".quicktime",
                            ".x-flv",
                            ".mpeg",
                            ".3gp",
                            ".x-ms-wmv",
                            ".webm",
                            ".mov", ".wmv"
                        )
                        .build()
                )
                // Code 106 returns up to four video sub-files at once into a single list, whereas
                // materials are added one row at a time through the counter below.
                startActivityForResult(intent, 106)
            }
            else if(type=="Material"){
                // The counter is incremented before the limit check, so once it passes 4 it keeps
                // growing on every extra tap and the toast shows each time; nothing here ever
                // decrements it.
                noOfSubMaterials+=1
                if(noOfSubMaterials>4){
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_material),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else{
                    // Each accepted tap reveals exactly the next hidden sub-material row in order,
                    // so the Nth tap shows the Nth layout and rows are never revealed out of
                    // sequence.
                    when (noOfSubMaterials) {
                        1 -> {
                            layoutMaterialOne?.visibility = View.VISIBLE
                        }
                        2-> {
                            layoutMaterialTwo?.visibility=View.VISIBLE
                        }
                        3 -> {
                            layoutMaterialThree?.visibility=View.VISIBLE
                        }
                        4 -> {
                            layoutMaterialFour?.visibility=View.VISIBLE
                        }
                    }
                }

            }



        }
        // Each of the four material rows has its own cover image and file picker; cover codes are
        // the even values 90, 92, 94 and 96, and file codes are the odd values 91, 93, 95 and 97.
        imageViewAttachMaterialCoverImageOne?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(true)
                .setShowFiles(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(1)
                .setSingleClickSelection(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(image1)
                .build())
            startActivityForResult(intent, 90)
        }
        imageViewAttachMaterialFileOne?.setOnClickListener{
            val intent = Intent(requireContext(), FilePickerActivity :: class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(false)
                .setShowFiles(true)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setIgnoreHiddenFile(false)
                .setMaxSelection(4)
                .setSingleChoiceMode(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(file1)
                .setSuffixes(
                    "pdf",
                    "html",
                    "zip",
                    "rar",
                    "doc",
                    "docx",
                    "odt",
                    "ibooks",
                    "ppt",
                    "pptx",
                    "pps",
                    "xls",
                    "xlsx",
                    "SCORM",
                    "ots"
                )
                .build())
            startActivityForResult(intent, 91)
        }
        imageViewAttachMaterialCoverImageTwo?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(true)
                .setShowFiles(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(1)
                .setSingleClickSelection(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(image2)
                .build())
            startActivityForResult(intent, 92)
        }
        imageViewAttachMaterialFileTwo?.setOnClickListener{
            val intent = Intent(requireContext(), FilePickerActivity :: class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(false)
                .setShowFiles(true)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setIgnoreHiddenFile(false)
                .setMaxSelection(4)
                .setSingleChoiceMode(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(file2)
                .setSuffixes(
                    "pdf",
                    "html",
                    "zip",
                    "rar",
                    "doc",
                    "docx",
                    "odt",
                    "ibooks",
                    "ppt",
                    "pptx",
                    "pps",
                    "xls",
                    "xlsx",
                    "SCORM",
                    "ots"
                )
                .build())
            startActivityForResult(intent, 93)
        }
        imageViewAttachMaterialCoverImageThree?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(true)
                .setShowFiles(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(1)
                .setSingleClickSelection(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(image3)
                .build())
            startActivityForResult(intent, 94)
        }
        imageViewAttachMaterialFileThree?.setOnClickListener{
            val intent = Intent(requireContext(), FilePickerActivity :: class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(false)
                .setShowFiles(true)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setIgnoreHiddenFile(false)
                .setMaxSelection(4)
                .setSingleChoiceMode(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(file3)
                .setSuffixes(
                    "pdf",
                    "html",
                    "zip",
                    "rar",
                    "doc",
                    "docx",
                    "odt",
                    "ibooks",
                    "ppt",
                    "pptx",
                    "pps",
                    "xls",
                    "xlsx",
                    "SCORM",
                    "ots"
                )
                .build())
            startActivityForResult(intent, 95)
        }
        imageViewAttachMaterialCoverImageFour?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(true)
                .setShowFiles(false)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setMaxSelection(1)
                .setSingleClickSelection(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(image4)
                .build())
            startActivityForResult(intent, 96)
        }
        imageViewAttachMaterialFileFour?.setOnClickListener{
            val intent = Intent(requireContext(), FilePickerActivity :: class.java)
            intent.putExtra(FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowImages(false)
                .setShowFiles(true)
                .setShowVideos(false)
                .setSkipZeroSizeFiles(true)
                .setIgnoreHiddenFile(false)
                .setMaxSelection(4)
                .setSingleChoiceMode(true)
                .setMaxFileSize(400000L)
                .setIgnoreNoMedia(false)
                .enableImageCapture(false)
                .setSelectedMediaFile(file4)
                .setSuffixes(
                    "pdf",
                    "html",
                    "zip",
                    "rar",
                    "doc",
                    "docx",
                    "odt",
                    "ibooks",
                    "ppt",
                    "pptx",
                    "pps",
                    "xls",
                    "xlsx",
                    "SCORM",
                    "ots"
                )
                .build())
            startActivityForResult(intent, 97)
        }
    }

    /**
     * Both listeners open dialogs that report back through this fragment's onDateSet and onTimeSet
     * callbacks.
     */
    private fun initDateListener() {
        editTextDate?.setOnClickListener {
            // Year, month and day start at 0 until a date is picked, so the first dialog opens at
            // that zero date rather than today.
            DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth).show()
            // The fields open pickers on click, so the soft keyboard is hidden to keep it from
            // covering the dialog.
            hideKeyboard(this)
        }

        editTextTime?.setOnClickListener {
            // The final false argument makes the picker use the 12-hour clock, while the stored
            // and displayed value stays in 24-hour "HH:mm".
            TimePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, hourOfDay, minute, false).show()
            hideKeyboard(this)
        }
    }

    /**
     * Stores the picked date so that reopening the dialog starts from the last choice instead of
     * the initial zero values.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        // DatePicker months are zero-based, so one is added for display: picking March gives month
        // 2, which is shown as 3.
        editTextDate?.setText(getString(R.string.text_fragment_add_attachment_date_format, year, month + 1, dayOfMonth))

        // The cast assumes the EditText sits two levels below a TextInputLayout, as the Material
        // text field nests it inside an inner frame; a different layout nesting would throw a
        // ClassCastException here.
        removeError(editTextDate?.parent?.parent as TextInputLayout)
    }

    /**
     * Stores the picked time so the next TimePickerDialog opens at the previous selection.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        this.hourOfDay = hourOfDay
        this.minute = minute
        // The time is formatted into a string, parsed back with "HH:mm" and formatted again, which
        // normalises it to two-digit hours and minutes; if parsing fails, toDate yields null and
        // the field is set to null text.
        editTextTime?.setText(
                toDate(getString(R.string.text_fragment_add_attachment_time_format, hourOfDay, minute), "HH:mm")
                        ?.toString("HH:mm")
        )

        // Same two-level parent assumption as the date field: the EditText must sit inside a
        // TextInputLayout's inner frame or this cast throws.
        removeError(editTextTime?.parent?.parent as TextInputLayout)
    }

}
