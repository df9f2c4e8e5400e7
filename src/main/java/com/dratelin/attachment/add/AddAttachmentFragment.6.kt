package com.dratelin.attachment.add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.getDate
import com.dratelin.data.models.selection.Selectable
import com.dratelin.selection.multiselection.MultiSelectionActivity
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * The students inputs EditText.
     */
    private var editTextStudents: EditText? = null

    /**
     * The lectures inputs EditText.
     */
    private var editTextLectures: EditText? = null

    private var textViewAttachedFileName: TextView? = null
    private var textViewAttachedFileNames: TextView? = null
    private var textViewAttachedImageName: TextView? = null
    private var textViewAttachedMaterialImageNameOne: TextView? = null
    private var textViewAttachedMaterialImageNameTwo: TextView? = null
    private var textViewAttachedMaterialImageNameThree: TextView? = null
    private var textViewAttachedMaterialImageNameFour: TextView? = null
    private var textViewAttachedMaterialFileNameOne: TextView? = null
    private var textViewAttachedMaterialFileNameTwo: TextView? = null
    private var textViewAttachedMaterialFileNameThree: TextView? = null
    private var textViewAttachedMaterialFileNameFour: TextView? = null
    private var videoReadProgressConstraintLayout: ConstraintLayout? = null
    var videoReadProgressValueTextView: TextView? = null
    private var file: MediaFile? = null
    private var subFiles: MediaFile? = null
    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var image2: MediaFile? = null
    private var image3: MediaFile? = null
    private var image4: MediaFile? = null
    private var file1: MediaFile? = null
    private var file2: MediaFile? = null
    private var file3: MediaFile? = null
    private var file4: MediaFile? = null
    private var subFilesData: ArrayList<MediaFile>? = null
    private var subCoversImagesData: ArrayList<MediaFile>? = null
    private var subCoversFilesData: ArrayList<MediaFile>? = null
    private lateinit var mainSelectedFileDuration: String
    private var mainVideoFileLength: Long = 0L

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Choosing students clears any lecture choice, and choosing lectures clears any student
        // choice, so at most one of the two sets is held. A libraries result leaves both as they
        // are.
        if (MultiSelectionActivity.isDone(requestCode, resultCode, data, REQUEST_CODE_STUDENTS_SELECTION)) {
            clearLectureChips()
            addStudentsChips(MultiSelectionActivity.getSelectedFilterFromSharedPreferences(requireContext(), viewModel.students))
        } else if (MultiSelectionActivity.isDone(requestCode, resultCode, data, REQUEST_CODE_LECTURE_SELECTION)) {
            clearStudentChips()
            addLectureChips(MultiSelectionActivity.getSelectedFilterFromSharedPreferences(requireContext(), viewModel.lectures))
        } else if (MultiSelectionActivity.isDone(requestCode, resultCode, data, REQUEST_CODE_LIBRARIES_SELECTION)) {
            addLibrariesChips(MultiSelectionActivity.getSelectedFilterFromSharedPreferences(requireContext(), viewModel.libraries))
        }

        when {
            // A request code is handled only when the result is RESULT_OK and carries data; a
            // cancelled pick leaves the earlier value unchanged. In each branch only the first
            // media file is kept.
            requestCode == REQUEST_CODE_IMAGE_SELECTION && resultCode == Activity.RESULT_OK && data != null -> {
                image = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedImageName?.text = image?.name
            }
            requestCode == REQUEST_CODE_FILE_SELECTION_VCR && resultCode == Activity.RESULT_OK && data != null -> {
                file = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedFileName?.text =
                    getString(R.string.hint_fragment_add_vcr_title) + " = " + file?.name + "\n" + getVideoDuration(file)
                // The watched-duration picker appears only after a VCR video has been chosen,
                // which keeps the duration string from being read before it is set.
                videoReadProgressConstraintLayout?.visibility = VISIBLE
            }
            requestCode == REQUEST_CODE_FILE_SELECTION_ASSIGNMENT && resultCode == Activity.RESULT_OK && data != null -> {
                file = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedFileName?.text = file?.name
            }

            requestCode == REQUEST_CODE_SUBFILES_SELECTION_VCR && resultCode == Activity.RESULT_OK && data != null -> {
                // The full list is kept for the count shown, and the first entry is also held
                // separately.
                subFilesData = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                subFiles = subFilesData?.firstOrNull()
                textViewAttachedFileNames?.text = getString(R.string.you_have_select_x,subFilesData?.size.toString())
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_ONE && resultCode == Activity.RESULT_OK && data != null -> {
                image1 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialImageNameOne?.text = image1?.name
                // Cover images are appended and not replaced, so picking the same slot again adds
                // a further entry. Nothing is added while the list is still null.
                image1?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_TWO && resultCode == Activity.RESULT_OK && data != null -> {
                image2 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialImageNameTwo?.text = image2?.name
                image2?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_THREE && resultCode == Activity.RESULT_OK && data != null -> {
                image3 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialImageNameThree?.text = image3?.name
                image3?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_FOLR && resultCode == Activity.RESULT_OK && data != null -> {
                image4 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialImageNameFour?.text = image4?.name
                image4?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_ONE && resultCode == Activity.RESULT_OK && data != null -> {
                file1 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialFileNameOne?.text = file1?.name
                // Cover files follow the same rule as cover images: appended per pick, and skipped
                // while the list is null.
                file1?.let { subCoversFilesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_TWO && resultCode == Activity.RESULT_OK && data != null -> {
                file2 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialFileNameTwo?.text = file2?.name
                file2?.let { subCoversFilesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_THREE && resultCode == Activity.RESULT_OK && data != null -> {
                file3 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialFileNameThree?.text = file3?.name
                file3?.let { subCoversFilesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_FOUR && resultCode == Activity.RESULT_OK && data != null -> {
                file4 = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
                textViewAttachedMaterialFileNameFour?.text = file4?.name
                file4?.let { subCoversFilesData?.add(it) }
            }
        }
    }

    private fun setupVideoWatchedDuration() {

        videoReadProgressConstraintLayout?.setOnClickListener {
            val chooseADurationTitle = getString(R.string.select_a_duration)
            // The result of getVideoDuration must already be stored here, because this lateinit
            // field is only assigned there; a click before a video is picked throws. The three
            // fields set the upper limit offered by the duration picker.
            val selectedMaxTime = mainSelectedFileDuration.split(":")[0].toInt()
            val selectedMaxMinute = mainSelectedFileDuration.split(":")[1].toInt()
            val selectedMaxSecond = mainSelectedFileDuration.split(":")[2].toInt()
            val maximumVideoTime = getDate(selectedMaxTime, selectedMaxMinute, selectedMaxSecond)
            var selectedTimedData: Date? = null
            if (videoReadProgressValueTextView?.text?.isNotEmpty() == true) {
                // Only two fields are read back, although the result listener writes "HH:mm:ss",
                // so the picker receives the first two fields as minutes and seconds with zero
                // hours.
                val selectedTime = videoReadProgressValueTextView?.text?.split(":")?.get(0)?.toInt()
                val selectedMinute = videoReadProgressValueTextView?.text?.split(":")?.get(1)?.toInt()
                selectedTimedData = getDate(0, selectedTime, selectedMinute)
            }

            // The listener is registered again on each click under the same key as the one passed
            // to the picker, so the result is delivered back here and formatted into the progress
            // text.
            setFragmentResultListener("default_request_key") { _, bundle ->
                val result = bundle.getSerializable(TABLE_KEY_TIME_HOUR_MINUTE_SECOND_DATA) as Date
                // The picker returns a Date; formatting it with "HH:mm:ss" keeps the same
                // colon-separated layout that the click handler splits on.
                val dateFormat = SimpleDateFormat("HH:mm:ss")
                videoReadProgressValueTextView?.text = dateFormat.format(result)
            }
            val action = com.dratelin.utils.R.id.timeHourMinuteSecondActionDirection
            val bundle = bundleOf(
                "key" to "default_request_key",
                "title" to chooseADurationTitle,
                "maxTime" to maximumVideoTime,
                "selectedTime" to selectedTimedData
            )
            findNavController().navigate(action, bundle)
        }
    }

    private fun getVideoDuration(photoPath: MediaFile?): String {
        val mmr = MediaMetadataRetriever()
        // The retriever reads the picked file's content URI, and the length it reports is in
        // milliseconds.
        mmr.setDataSource(context, photoPath?.uri)
        val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // A missing duration entry falls back to 0, which displays "00:00:00".
        mainVideoFileLength = durationStr?.toLong() ?: 0L
        mmr.release()
        // Renders the length as hours, minutes and seconds, each part taking what remains after
        // the larger units; 3725000 ms gives "01:02:05". The setup click handler later splits this
        // string on ":" and reads all three fields.
        mainSelectedFileDuration = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(mainVideoFileLength),
            TimeUnit.MILLISECONDS.toMinutes(mainVideoFileLength) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mainVideoFileLength)),
            TimeUnit.MILLISECONDS.toSeconds(mainVideoFileLength) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mainVideoFileLength))
        )
        return "${getString(R.string.hint_fragment_edit_vcr_duration)} = $mainSelectedFileDuration"
    }

    /**
     * Clear the students selected chips.
     */
    private fun clearStudentChips() {
        viewModel.selectedStudents = null
        editTextStudents?.setText("")
    }

    /**
     * Add the received students as chips in the EditText.
     *
     * @param students The student that will be displayed as chips.
     */
    private fun addStudentsChips(students: Array<Selectable>?) {
        // Null clears the selection. The chips are the filter labels joined with " | ", and a
        // missing label contributes an empty string.
        viewModel.selectedStudents = students
        editTextStudents?.setText(
            students?.joinToString(" | ", transform = { item ->
                item.filter.orEmpty()
            })
        )
        // Two levels up from the EditText is expected to be its TextInputLayout, and the cast
        // fails if the layout nesting changes.
        removeError(editTextStudents?.parent?.parent as TextInputLayout)
    }

    /**
     * Clear the lectures selected chips.
     */
    private fun clearLectureChips() {
        viewModel.selectedLectures = null
        editTextLectures?.setText("")
    }

    private companion object {

        /**
         * A request code for the students multiselection activity call.
         */
        private const val REQUEST_CODE_STUDENTS_SELECTION = 101

        /**
         * A request code for the sub files selection.
         */
        private const val REQUEST_CODE_SUBFILES_SELECTION_VCR = 106

        /**
         * A request code for the lectures multiselection activity call.
         */
        private const val REQUEST_CODE_LECTURE_SELECTION = 102

        /**
         * A request code for the libraries multiselection activity call.
         */
        private const val REQUEST_CODE_LIBRARIES_SELECTION = 103

        /**
         * A request code for the image selection.
         */
        private const val REQUEST_CODE_IMAGE_SELECTION = 104
        private const val REQUEST_CODE_FILE_SELECTION_VCR = 105
        private const val REQUEST_CODE_FILE_SELECTION_ASSIGNMENT = 107

        /**
         * Image slots use even codes and file slots use odd codes from 90 to 97, so no slot
         * overlaps another or the 101–107 range.
         */
        private const val REQUEST_CODE_IMAGE_SELECTION_ONE = 90
        private const val REQUEST_CODE_IMAGE_SELECTION_TWO = 92
        private const val REQUEST_CODE_IMAGE_SELECTION_THREE = 94
        private const val REQUEST_CODE_IMAGE_SELECTION_FOLR = 96

        private const val REQUEST_CODE_FILE_SELECTION_ONE = 91
        private const val REQUEST_CODE_FILE_SELECTION_TWO = 93
        private const val REQUEST_CODE_FILE_SELECTION_THREE = 95
        private const val REQUEST_CODE_FILE_SELECTION_FOUR = 97
    }
}
