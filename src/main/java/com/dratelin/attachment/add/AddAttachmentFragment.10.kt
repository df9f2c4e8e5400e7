package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File

// This file shows part of the AddAttachmentFragment class: the upload submission,
// the handling of its resource states, and the collection of YouTube and Vimeo links.
// Members used here but declared in other parts of the class:
//   val prefs: Prefs
//   private val args: AddAttachmentFragmentArgs
//   val viewModel: AddAttachmentViewModel
//   private fun multiOneDriveUrls(map: MutableMap<String, String?>)
//   private fun generateVideoThumbnail()
//   private fun isVideoFile(): Boolean
@Screen("Add Attachment")
internal class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    @NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null

    private var allowDownload: String? = null
    private var buttonUpload: Button? = null
    private var chipGroupTags: ChipGroup? = null
    private var date: String? = null
    private var editTextOneDriveLink: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextYoutubeLink: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var lecturesIds: List<String>? = null
    private var librariesIds: List<String>? = null
    private var origianlCoverKey: String? = null
    private var origianlFileKey: String? = null
    private var preparation: String? = null
    private var progressBarUpload: ProgressBar? = null
    private var radioButtonFile: RadioButton? = null
    private var selectedSharingLevelPosition: Int = 0
    private var shareOnTimeline: String? = null
    private var studentsIds: List<String>? = null
    private var thumbFile: File? = null
    private var time: String? = null
    private var type: String? = null
    private var uploadFrom: List<Int>? = null

    private var contentTypeAndroid: String? = null


    private var fileName: String? = null
    private var coverName:String? = null

    private fun uploadAttachment() {
        // Uses the media file's path when present and otherwise resolves a path from its URI. The
        // result is not used further in this method.
        val file = if (image?.path == null) {
            FIlesUtil.getFilePath(requireContext(), image?.uri)
        } else {
            image?.path
        }

        val mimeTypeFile = image?.mimeType

        val isIsVideoFile = isVideoFile()
        var mediaType: String?
        if(isIsVideoFile) {
            generateVideoThumbnail()
            val thumbPath = thumbFile?.path

            // Takes the second segment after splitting on ".". A thumbnail name with no dot throws
            // IndexOutOfBoundsException, and for "a.b.jpg" this yields "b".
            mediaType = thumbFile?.name?.split(".")?.get(1)
        }

        // Only entries marked selected are sent. Each list later becomes indexed keys such as
        // users[0], users[1], in list order.
        studentsIds = viewModel.selectedStudents?.filter { it.selected }?.map { it.id }
        lecturesIds = viewModel.selectedLectures?.filter { it.selected }?.map { it.id }
        librariesIds = viewModel.selectedLibraries?.filter { it.selected }?.map { it.id }


        val tagNames = mutableListOf<String>()
        // The double-bang throws if chipGroupTags is null. Every child is cast to Chip, so any
        // other view in the group throws ClassCastException.
        for (i in 0 until chipGroupTags?.childCount!!) {
            val chip = chipGroupTags?.getChildAt(i) as Chip
            val tagName = chip.text.toString()
            tagNames.add(tagName)
        }


        this.date = editTextDate?.text?.toString()
        this.time = editTextTime?.text?.toString()


        // Joins the date text with the time reformatted from HH:mm to HH:mm:ss, so "2" plus
        // "14:05" gives "2 14:05:00". If the time text does not parse, the second half becomes
        // "null".
        val newDate: String = this.date + " " + this.time?.toDate("HH:mm")?.toString("HH:mm:ss")

        val data = mutableMapOf(

            "title" to editTextTitle?.text?.toString(),
            "comments" to editTextDescription?.text?.toString(),
            "publish_date" to newDate,
            "type" to type,
            "vimeo_url[main_attachment]" to editTextVimeoLink?.text?.toString(),
            "one_drive[main_attachment]" to editTextOneDriveLink?.text?.toString(),
            "youtube_url[main_attachment]" to editTextYoutubeLink?.text?.toString(),
            "share_on_timeline" to shareOnTimeline,
            "course_id" to args.course?.courseId,
            "sharing_status" to selectedSharingLevelPosition.toString(),
            "user_id" to prefs.userId,
            "is_premium" to "0",
            "upload_from" to uploadFrom?.get(0).toString(),
            "tags" to tagNames.joinToString(separator = ",", transform = { it }),
            "allow_download" to allowDownload,
            "content_type" to contentTypeAndroid
        )
        // The "co_teacher" key is added only for co-teachers. Otherwise it is left out entirely,
        // not sent as "0".
        if (args.course?.isCoTeacher == true) {
            data["co_teacher"] = 1.toString()
        }
        // Original file name and key are sent for a checked file radio button or for any
        // "Material" upload. Cover fields are sent only for "Material".
        if (radioButtonFile?.isChecked == true || type == "Material") {
            data["files[main_attachment][original_filename]"] = fileName
            data["files[main_attachment][original_key]"] = origianlFileKey
        }
        if (type == "Material") {
            data["files[main_attachment][cover_key]"] = origianlCoverKey
            data["files[main_attachment][cover_name]"] = coverName
        }
        multiYoutubeUrls(data)
        // Runs after the Youtube helper, so when the first Vimeo sub-link is filled its "url_type"
        // of "1" replaces the "0" set by a first Youtube sub-link.
        multiVimeoUrls(data)
        multiOneDriveUrls(data)
        // Selected students, lectures and libraries are sent as indexed array entries starting at
        // 0. A null list adds no keys.
        studentsIds?.forEachIndexed { index, studentId ->
            data["users[$index]"] = studentId
        }
        lecturesIds?.forEachIndexed { index, lectureId ->
            data["lectures[$index]"] = lectureId
        }
        librariesIds?.forEachIndexed { index, libraryId ->
            data["library[$index]"] = libraryId
        }
        // A preparation is sent only when non-empty, and always at index 0.
        if (!preparation.isNullOrEmpty()) {
            data["preparation_id[0]"] = preparation
        }

        // The result is observed with the fragment as lifecycle owner, so calling this again adds
        // another observer on a new LiveData.
        viewModel.uploadAttachment(data)
            .observe(this, Observer(this::handleSubmitUploadResource))
    }



    /**
     * Sends each resource state to its handler: Loading toggles the progress UI, Success leaves
     * the screen, Error shows a toast.
     */
    private fun handleSubmitUploadResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitUploadLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitUploadSuccessResource()
            is Resource.Error<*> -> handleSubmitUploadErrorResource(resource)

        }
    }

    /**
     * While loading, the button is cleared and disabled so the upload cannot be submitted twice.
     * The label and enabled state come back when loading ends.
     */
    private fun handleSubmitUploadLoadingResource(resource: Resource.Loading) {
        if(resource.show) {
            progressBarUpload?.visibility = View.VISIBLE
            buttonUpload?.text = ""
            buttonUpload?.isEnabled = false
        } else {
            progressBarUpload?.visibility = View.GONE
            buttonUpload?.setText(R.string.button_fragment_add_attachment_upload_attachment)
            buttonUpload?.isEnabled = true
        }
    }

    private fun handleSubmitUploadSuccessResource() {
        // Returns to the previous screen once the upload succeeds.
        findNavController().popBackStack()
    }

    private fun handleSubmitUploadErrorResource(resource: Resource.Error<*>) {
        // Shows the error message text, which may be null.
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }


    /**
     * Adds up to four filled Youtube sub-links at fixed indexes 0 to 3. Blank fields leave gaps,
     * so filling only fields one and three gives indexes 0 and 2.
     */
    private fun multiYoutubeUrls(data: MutableMap<String, String?>) {


        val link1 = editTextYoutubeLinkOne?.text?.toString()
        if (!link1.isNullOrEmpty()) {
            data["youtube_url[sub_urls][0]"] = link1
            // "url_type" is set only when the first sub-link is filled.
            data["url_type"] = "0"
        }
        val link2 = editTextYoutubeLinkTwo?.text?.toString()
        if (!link2.isNullOrEmpty()) {
            data["youtube_url[sub_urls][1]"] = link2
        }
        val link3 = editTextYoutubeLinkThree?.text?.toString()
        if (!link3.isNullOrEmpty()) {
            data["youtube_url[sub_urls][2]"] = link3
        }
        val link4 = editTextYoutubeLinkFour?.text?.toString()
        if (!link4.isNullOrEmpty()) {
            data["youtube_url[sub_urls][3]"] = link4
        }
    }

    /**
     * Adds up to four filled Vimeo sub-links, indexed the same way as the Youtube ones.
     */
    private fun multiVimeoUrls(data: MutableMap<String, String?>) {


        val link1 = editTextVimeoLinkOne?.text?.toString()
        if (!link1.isNullOrEmpty()) {
            data["vimeo_url[sub_urls][0]"] = link1
            data["url_type"] = "1"
        }
        val link2 = editTextVimeoLinkTwo?.text?.toString()
        if (!link2.isNullOrEmpty()) {
            data["vimeo_url[sub_urls][1]"] = link2
        }
        val link3 = editTextVimeoLinkThree?.text?.toString()
        if (!link3.isNullOrEmpty()) {
            data["vimeo_url[sub_urls][2]"] = link3
        }
        val link4 = editTextVimeoLinkFour?.text?.toString()
        if (!link4.isNullOrEmpty()) {
            data["vimeo_url[sub_urls][3]"] = link4
        }
    }
}
