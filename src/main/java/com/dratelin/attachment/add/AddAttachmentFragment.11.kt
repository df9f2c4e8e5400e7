package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.dratelin.attachment.R
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.network.errorhandling.Resource
import com.jaiselrahman.filepicker.extension.saveBitmapFromVideo
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

/**
 * Screen for adding an attachment: collects the OneDrive links, reacts to the
 * upload results and sets the download option for the chosen video source.
 */
@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private var buttonUpload: Button? = null
    private var progressBarUpload: ProgressBar? = null
    private var radioButtonFile: RadioButton? = null
    private var radioButtonYoutube: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var editTextOneDriveLinkOne: EditText? = null
    private var editTextOneDriveLinkTwo: EditText? = null
    private var editTextOneDriveLinkThree: EditText? = null
    private var editTextOneDriveLinkFour: EditText? = null


    private var allowDownload: String? = null
    private var file: MediaFile? = null
    private var type: String? = null
    private var subFilesCounter = 0
    private var subMaterialCounter = 0

    var listOfLinks: List<String> = listOf()
    var listOfCoverLinks: List<String> = listOf()
    private var subFilesPaylodData: MutableMap<Int, SubFilesPayload>? = null
    private var subCoversPaylodData: MutableMap<Int, SubFilesPayload>? = null
    private var subFilesPaths: ArrayList<String>? = null
    private var subFilesContentType: ArrayList<String>? = null
    private var subCoversPaths: ArrayList<String>? = null
    private var subCoversContentType: ArrayList<String>? = null
    private var filePathAndroid: String? = null
    private var contentTypeAndroid: String? = null
    private var coverSuccessResponse: ChunksInitiateWrapper? = null
    private var coverPathAndroid: String? = null
    private var contentTypeCoverAndroid: String? = null


    private fun multiOneDriveUrls(data: MutableMap<String, String?>) {
        // url_type is set only when the first link is filled in. Links two to four keep their
        // fixed indices 1 to 3 even when earlier fields are empty, so the indices can have gaps.
        if (!editTextOneDriveLinkOne?.text?.toString().isNullOrEmpty())
        {
            data["one_drive[sub_urls][0]"] = editTextOneDriveLinkOne?.text?.toString()
            data["url_type"] = "2"
        }
        if (!editTextOneDriveLinkTwo?.text?.toString().isNullOrEmpty())
        {
            data["one_drive[sub_urls][1]"] = editTextOneDriveLinkTwo?.text?.toString()

        }

        if (!editTextOneDriveLinkThree?.text?.toString().isNullOrEmpty())
        {
            data["one_drive[sub_urls][2]"] = editTextOneDriveLinkThree?.text?.toString()

        }
        if (!editTextOneDriveLinkFour?.text?.toString().isNullOrEmpty())
        {
            data["one_drive[sub_urls][3]"] = editTextOneDriveLinkFour?.text?.toString()

        }
    }

    private var thumbFile: File? = null
    private var origianlFileKey: String? = ""

    fun getOrigianlFileKey() = origianlFileKey
    fun setOrigianlFileKey(originalFileKey: String?) {
        this.origianlFileKey = originalFileKey
    }

    private var origianlCoverKey: String? = ""
    fun getOrigianlCoverKey() = origianlCoverKey

    fun setOrigianlCoverKey(origianlCoverKey: String?) {
        this.origianlCoverKey = origianlCoverKey
    }


    private fun generateVideoThumbnail() {
        thumbFile = file?.saveBitmapFromVideo(context)
    }

    /**
     * The check is a substring match on the MIME type, so any type containing "video" counts. A
     * file with no MIME type does not count.
     */
    private fun isVideoFile() = file?.mimeType?.contains("video") == true

    private fun handleSubmitResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                handleSubmitLoadingResource(resource)
            }
            is Resource.Success<*> -> {
                handleSubmitSuccessResource(resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            }
            is Resource.Error<*> -> {
                handleSubmitErrorResource(resource)
            }

        }
    }


    /**
     * Sub-file and sub-cover handlers ignore Loading, so the progress state is driven only by the
     * main file and cover requests.
     */
    private fun handleSubmitSubFilesResource(index:Int ,resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {

                handleSubmitSubFilesSuccessResource(index,resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            }
            is Resource.Error<*> -> {
                handleSubmitErrorResource(resource)
            }

        }
    }

    private fun handleSubmitCoverResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                handleSubmitLoadingResource(resource)
            }
            is Resource.Success<*> -> {
                handleSubmitSuccessCoverResource(resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            }
            is Resource.Error<*> -> {
                handleSubmitErrorResource(resource)
            }

        }
    }

    private fun handleSubmitSubCoverResource(index:Int,  resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                handleSubmitSubSuccessCoverResource(index, resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            }
            is Resource.Error<*> -> {
                handleSubmitErrorResource(resource)
            }

        }
    }

    /**
     * The payload pairs the server key and the initiate data with the local path and content type
     * at the same index. For that reason subCoversPaths and subCoversContentType must be ordered
     * like the requests.
     */
    private fun handleSubmitSubSuccessCoverResource(index: Int, success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        val subFilesDataPayload = SubFilesPayload(
                success.data?.data?.key,
                Objects.requireNonNull(
                        success.data?.data,
                        "null cannot be cast to non-null type com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper"),
                subCoversPaths?.get(index),
                subCoversContentType?.get(index))

        subCoversPaylodData?.put(index, subFilesDataPayload)

        // Each sub-cover result is stored under its index, so repeated results for one index don't
        // grow the map. Once the map holds subMaterialCounter + 1 entries, every sub-cover has
        // answered and the main cover upload starts. For example, with subMaterialCounter at 2,
        // the third distinct index triggers it.
        if (subCoversPaylodData?.size?.minus(1) ==subMaterialCounter){
            singleCoverUpload()
        }
    }

    /**
     * The button is disabled and its label cleared while loading, which blocks double submits.
     * Both are restored when loading ends.
     */
    private fun handleSubmitLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBarUpload?.visibility = View.VISIBLE
            buttonUpload?.text = ""
            buttonUpload?.isEnabled = false
        } else {
            progressBarUpload?.visibility = View.GONE
            buttonUpload?.setText(R.string.button_fragment_add_attachment_upload_attachment)
            buttonUpload?.isEnabled = true
        }
    }


    private fun handleSubmitSuccessResource(success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        // Only one upload can run at a time. While the service reports an upload in progress, the
        // new result is dropped with a message and the screen stays open.
        if (FileUploadService.IS_UPLOADING) {
            Toast.makeText(requireContext(), getString(R.string.file_is_uploading), Toast.LENGTH_LONG)
                    .show()
        } else {

            // Any idle service instance is stopped first, so the foreground start below delivers
            // this intent to a fresh start.
            requireContext().stopService(Intent(requireContext(), FileUploadService::class.java))
            origianlFileKey = success.data?.data?.key

            val i = Intent(requireContext(), FileUploadService::class.java)
            i.putExtra(
                    "data",
                    Objects.requireNonNull(
                            success.data?.data,
                            "null cannot be cast to non-null type com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper" // ktlint-disable max-line-length
                    ) as Parcelable?
            )
            // Map values are copied into an ArrayList because the extra has to be Serializable. If
            // the map is null, the ArrayList constructor throws on the null collection.
            i.putExtra("subFilesData", ArrayList(subFilesPaylodData?.values) as Serializable)
            i.putExtra("attachmentData", getAllAttachmentData() as Parcelable)
            i.putExtra("filePathAndroid", filePathAndroid)
            i.putExtra("contentTypeAndroid", contentTypeAndroid)
            i.putExtra("coverData", coverSuccessResponse as Parcelable?)
            i.putExtra("coverFilePathAndroid", coverPathAndroid)
            i.putExtra("coverContentTypeAndroid", contentTypeCoverAndroid)


            i.putExtra(
                    "subCoversData",
                    ArrayList(subCoversPaylodData?.values) as Serializable
            )

            // The service carries the upload on. The screen is popped right after handing over, so
            // the fragment never sees the upload finish.
            ContextCompat.startForegroundService(requireContext(), i)
            findNavController().popBackStack()
        }
    }

    //sub files success

    private fun handleSubmitSubFilesSuccessResource(index: Int, success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {

        val subFilesDataPayload = SubFilesPayload(
            success.data?.data?.key,
            Objects.requireNonNull(
                success.data?.data,
                "null cannot be cast to non-null type com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper" // ktlint-disable max-line-length
            ),
                subFilesPaths?.get(index),
                subFilesContentType?.get(index)
        )

        subFilesPaylodData?.put(index, subFilesDataPayload)

        // Same completion rule as for sub-covers. The main file upload starts only after
        // subFilesCounter + 1 distinct indices have reported back. A sub-file error only shows a
        // message, so in that case this point is never reached.
        if (subFilesPaylodData?.size?.minus(1) == subFilesCounter) {
            uploadSingleFile()
        }
    }


    //cover

    fun getCoverSuccessResponse() = coverSuccessResponse

    fun setCoverSuccessResponse(coverSuccessResponse: ChunksInitiateWrapper?) {
        this.coverSuccessResponse = coverSuccessResponse
    }

    /**
     * Cover results arrive before the main file upload. The order is sub-covers, then cover, then
     * sub-files, then the file.
     */
    private fun handleSubmitSuccessCoverResource(success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {

      // The cover key and response are kept before the file upload starts. They later travel to
      // the service as the coverData extra.
      origianlCoverKey=success.data?.data?.key
      coverSuccessResponse =Objects.requireNonNull(
             success.data?.data,
                "null cannot be cast to non-null type com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper")

        fileUpload()
    }

    private fun handleCompleteResource(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            findNavController().popBackStack()
        } else {
            println("Error")
        }
    }

    /**
     * An error with no message is treated as an unsupported type, and the screen closes. An error
     * with a message leaves the screen open so the user can retry.
     */
    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        if (resource.error.message == null){
            Toast.makeText(requireContext(),  getString(R.string.cannot_upload_this_type), Toast.LENGTH_LONG).show()
            findNavController().popBackStack()
        }
        else{
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        }


    }

    private fun initOtherVideosListener() {
        // YouTube and Vimeo sources always turn download off.
        radioButtonYoutube?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allowDownload = "0"
            }
            hideKeyboard()
        }
        radioButtonVimeo?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allowDownload = "0"
            }
            hideKeyboard()
        }
        radioButtonFile?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // For a device file, the checkbox that counts depends on the screen type. Any type
                // other than videos or materials never allows download.
                allowDownload = if (args.type == "videos") {
                    if (checkBoxAllowDownloadVideos?.isChecked == true) "1" else "0"
                } else if (args.type == "materials") {
                    if (checkBoxAllowDownload?.isChecked == true) "1" else "0"
                } else "0"
            }
            hideKeyboard()
        }
    }

    private companion object
}
