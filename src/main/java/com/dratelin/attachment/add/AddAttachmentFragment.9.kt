package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.core.utils.android.removeNull
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File
import java.util.Locale

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    @NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null

    private var editTextYoutubeLink: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextOneDriveLink: EditText? = null
    private var radioButtonFile: RadioButton?=null
    private var file: MediaFile? = null
    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var image2: MediaFile? = null
    private var thumbFile: File? = null
    private var date: String? = null
    private var time: String? = null
    private var shareOnTimeline: String? = null
    private var origianlFileKey: String? = null
    private var origianlCoverKey: String? = null
    var videoReadProgressValueTextView : TextView? = null
    private var subFilesPaylodData: Map<Int, SubFilesPayload>?= null
    private var subCoversPaylodData: Map<Int, SubFilesPayload>?= null
    private var contentTypeAndroid: String? = null
    private var fileName: String? = null
    //add AttachmentPayload
    private fun getAllAttachmentData():AttachmentPayload{
        //اختيار ملف او نقوم باختيار فيديو واحفظ الصورة المصرغة
        var path = ""
        var mimeType = ""

        // Falls back to resolving the content URI when the picked image has no direct path. An
        // empty string means there is no file.
        path = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        mimeType = image?.mimeType ?: ""

        //make thumbnail video
        if (isVideoFile()){
           generateVideoThumbnail()
            path = thumbFile?.path ?: ""
            mimeType = thumbFile?.name?.split(".")?.get(1) ?: ""
        }

      val body =  mutableMapOf<String,String?>().apply {
          studentsIds = viewModel.selectedStudents
            ?.filter { it.selected }
            ?.map { it.id }

          lecturesIds = viewModel.selectedLectures
            ?.filter { it.selected }
            ?.map { it.id }

          librariesIds = viewModel.selectedLibraries
            ?.filter { it.selected }
            ?.map { it.id }

          val tags = arrayListOf<String>().apply {
            for (i in 0 until chipGroupTags?.childCount!!) {
                val chip = chipGroupTags?.getChildAt(i) as Chip
                add(chip.text.toString())
            }
        }

         date = editTextDate?.text?.toString()
         time = editTextTime?.text?.toString()

         // The picker time in "HH:mm" is re-emitted with seconds, giving a publish_date like
         // "2024-01-05 14:30:00". A null time produces the literal "null" in the string.
         val publishTime = time
            ?.toDate("HH:mm")
            ?.toString("HH:mm:ss")

          put("title",  editTextTitle?.text?.toString())
          put("comments", editTextDescription?.text?.toString())
          put("publish_date",  "$date $publishTime")
          put("type",  type)
          put("vimeo_url",  editTextVimeoLink?.text?.toString())
          put("one_drive",  editTextOneDriveLink?.text?.toString())
          put("youtube_url",  editTextYoutubeLink?.text?.toString())
          put("share_on_timeline",  shareOnTimeline)
          put("course_id",  args.course?.courseId)
          put("sharing_status",  selectedSharingLevelPosition.toString())
          put("user_id",  prefs.userId)
          // Attachments created here are never premium.
          put("is_premium",  "0")
          put("upload_from",  uploadFrom?.get(0).toString())
          put("tags",  tags.joinToString(",") { it })
          put("allow_download",  allowDownload)
          put("content_type",  contentTypeAndroid)
          // The co_teacher flag is added only when true, so ordinary teachers omit the key
          // entirely.
          if (args.course?.isCoTeacher == true) {
              put("co_teacher",  "1")
          }
          if (!preparation.isNullOrEmpty()) {
              put("preparation_id[0]",  preparation)
          }
         // The main upload's filename and key are sent when the file option is checked or the type
         // is Material. Either value is skipped while it is still null.
         if (radioButtonFile?.isChecked == true || type == "Material"){
             fileName?.let{
                 put("files[main_attachment][original_filename]",  it)
             }
             origianlFileKey?.let {
                 put("files[main_attachment][original_key]",  it)
             }
         }
         //if type is "Material" we use cover image
        if (type == "Material"){
            origianlCoverKey?.let {
                put("files[main_attachment][cover_key]",  it)
            }
            image?.name?.let {
                put("files[main_attachment][cover_name]", it)
            }
        }
          // List fields use indexed keys such as "users[0]" and "users[1]" because the body is a
          // flat String map. Only items marked selected in the view model are sent.
          if (studentsIds?.isNotEmpty() == true) {
              studentsIds?.forEachIndexed { index, id ->
                  put("users[$index]",  id)
              }
          }

          if (lecturesIds?.isNotEmpty() == true) {
              lecturesIds?.forEachIndexed { index: Int, id: String? ->
                  put("lectures[$index]",  id)
              }
          }
          if (librariesIds?.isNotEmpty() == true) {
              librariesIds?.forEachIndexed { index: Int, id: String? ->
                  put("library[$index]",  id)
              }
          }

        // For Material the sub-file names are read from subCoversFilesData, otherwise from
        // subFilesData. Entries are matched to the payload by map key, so a key missing from the
        // list sends a null name, which removeNull later drops.
        val subFilesDataTemp = if (subFilesPaylodData?.isNotEmpty() == true){
              //when list type is material add to cover list
              if (type == "Material"){
                  subCoversFilesData
              }else{
                  //add to files()
                  subFilesData
              }
        }else{
            subFilesData
        }

        subFilesPaylodData?.forEach{(key ,values) ->
              put("files[sub_attachment][$key][original_filename]", subFilesDataTemp?.get(key)?.name)
              put("files[sub_attachment][$key][original_key]", values.origianlFileKey)
          }

         // Cover keys for sub-attachments are sent only for Material. They share the same index as
         // the sub-file entries, so each cover pairs with its file.
         if (subCoversPaylodData?.isNotEmpty() == true){
            //when list type is material add to cover list
            if (type == "Material"){
              subCoversPaylodData?.forEach{
                  (key ,values) ->
                  put("files[sub_attachment][$key][cover_name]", subCoversImagesData?.get(key)?.name)
                  put("files[sub_attachment][$key][cover_key]", values.origianlFileKey)
              }
          }
        }

        // Defaults to "0" when the progress view is empty or absent, so the field is always sent.
        // Otherwise the "minutes:seconds" text becomes decimal minutes: "5:45" gives 5.45, then 45
        // / 60 = 0.75 formatted to two places, so 5 + 0.75 = 5.75.
        var consider_watched = "0"
        val bundleValue = "${videoReadProgressValueTextView?.text}"
        if (bundleValue.isNotEmpty()){
           val str = bundleValue.replace(":",".").toFloat().toString()
           val split = str.split(".")
           val array = floatArrayOf(split[0].toFloat(),split[1].toFloat())
           // Locale.ENGLISH keeps the decimal point a dot, so the following toFloat can parse the
           // formatted string.
           val outputString = String.format(Locale.ENGLISH, "%.2f", (array[1].toFloat() / 60))
           val outputFloat = array[0].toFloat() + outputString.toFloat()
            consider_watched = outputFloat.toString()
        }
          put("consider_watched", consider_watched)
      }

        // removeNull strips entries with null values, so optional fields such as empty links are
        // left out of the request rather than sent as nulls.
        return AttachmentPayload(body.removeNull() , path, mimeType)
    }
    private var studentsIds: List<String>? = null
    private var lecturesIds: List<String>? = null
    private var librariesIds: List<String>? = null
    private var chipGroupTags: ChipGroup? = null
    private var selectedSharingLevelPosition: Int = 0
    private var type: String? = null
    private var uploadFrom: List<Int>? = null
    private var allowDownload: String? = null
    private var preparation: String? = null
    private var subFilesData:  ArrayList<MediaFile>? = null
    private var subCoversImagesData:  ArrayList<MediaFile>? = null
    private var subCoversFilesData:  ArrayList<MediaFile>? = null
}
