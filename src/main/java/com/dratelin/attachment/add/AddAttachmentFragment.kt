package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.network.NetworkConnectionLiveData
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.prefs.Prefs
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    override val layoutId: Int = R.layout.fragment_add_attachment

    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    /**
     * Counts of extra link fields shown per provider. These are expected to stay within
     * MAX_SELECTION, since only four field sets exist for each.
     */
    private var noOfYoutubeLinks: Int = 0
    private var noOfVimeoLinks: Int = 0
    private var noOfOneDriveLinks: Int = 0

    @NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null

    @NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null

    private var editTextStudents: EditText? = null
    private var layoutStudent: TextInputLayout? = null
    private var editTextLectures: EditText? = null
    private var layoutLectures: TextInputLayout? = null
    private var layoutPreparations: TextInputLayout? = null
    private var sharingCustomLibrary: TextInputLayout? = null
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null

    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private lateinit var editTextDate: EditText
    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private lateinit var editTextTime: EditText
    private var editTextShareToLibrary: EditText? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    private var buttonUpload: Button? = null
    private var progressBar: ProgressBar? = null
    private var progressBarUpload: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var linearLayoutParent: LinearLayout? = null

    private var radioButtonFile: RadioButton? = null
    private var radioButtonYoutube: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var radioGroupVideoUrls: RadioGroup? = null

    private var imageViewAttachCoverImage: ImageView? = null
    private var textViewAttachedImageName: TextView? = null
    private var imageViewAttachFile: ImageView? = null
    private var textViewAttachedFileName: TextView? = null
    private var imageViewAttachFiles: Button? = null
    private var textViewAttachedFileNames: TextView? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null

    private var editTextYoutubeLink: EditText? = null
    private var layoutYoutube: TextInputLayout? = null
    private var editTextVimeoLink: EditText? = null
    private var layoutVimeo: TextInputLayout? = null
    private var editTextOneDriveLink: EditText? = null
    private var layoutOneDrive: TextInputLayout? = null
    private var layoutYoutubeOne: TextInputLayout? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var editTextYoutubeLinkFour: EditText? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var editTextOneDriveLinkOne: EditText? = null
    private var layoutOneDriveOne: TextInputLayout? = null
    private var editTextOneDriveLinkTwo: EditText? = null
    private var layoutOneDriveTwo: TextInputLayout? = null
    private var editTextOneDriveLinkThree: EditText? = null
    private var layoutOneDriveThree: TextInputLayout? = null
    private var editTextOneDriveLinkFour: EditText? = null
    private var layoutOneDriveFour: TextInputLayout? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var editTextVimeoLinkFour: EditText? = null
    private var layoutVimeoFour: TextInputLayout? = null

    private var buttonAddYoutubeFiles: Button? = null
    private var buttonAddVimeoFiles: Button? = null
    private var buttonAddOneDriveFiles: Button? = null
    private var imageViewAttachMaterialFileOne: ImageView? = null
    private var textViewAttachedMaterialFileNameOne: TextView? = null
    private var imageViewAttachMaterialFileTwo: ImageView? = null
    private var textViewAttachedMaterialFileNameTwo: TextView? = null
    private var imageViewAttachMaterialFileThree: ImageView? = null
    private var textViewAttachedMaterialFileNameThree: TextView? = null
    private var imageViewAttachMaterialFileFour: ImageView? = null
    private var textViewAttachedMaterialFileNameFour: TextView? = null
    private var imageViewAttachMaterialCoverImageOne: ImageView? = null
    private var textViewAttachedMaterialImageNameOne: TextView? = null
    private var imageViewAttachMaterialCoverImageTwo: ImageView? = null
    private var textViewAttachedMaterialImageNameTwo: TextView? = null
    private var imageViewAttachMaterialCoverImageThree: ImageView? = null
    private var textViewAttachedMaterialImageNameThree: TextView? = null
    private var imageViewAttachMaterialCoverImageFour: ImageView? = null
    private var textViewAttachedMaterialImageNameFour: TextView? = null
    private lateinit var layoutAttachFile: LinearLayout
    private lateinit var layoutAttachImage: LinearLayout
    private lateinit var layoutMaterialOne: LinearLayout
    private lateinit var layoutMaterialTwo: LinearLayout
    private lateinit var layoutMaterialThree: LinearLayout
    private lateinit var layoutMaterialFour: LinearLayout
    /**
     * A single snapshot taken when the fragment is constructed. The fields below default the
     * pickers to that moment and do not refresh if the screen stays open. Calendar.MONTH is
     * zero-based, so January is 0.
     */
    private val currentDayCalendar = Calendar.getInstance(Locale.ENGLISH)!!
    private var year: Int = currentDayCalendar.get(Calendar.YEAR)
    private var month: Int = currentDayCalendar.get(Calendar.MONTH)
    private var dayOfMonth: Int = currentDayCalendar.get(Calendar.DAY_OF_MONTH)
    /**
     * HOUR_OF_DAY is the 0..23 clock, so 3 PM is stored as 15.
     */
    private var hourOfDay: Int = currentDayCalendar.get(Calendar.HOUR_OF_DAY)
    private var minute: Int = currentDayCalendar.get(Calendar.MINUTE)

    private var date: String? = null
    private var time: String? = null


    private lateinit var buttonAddTag: Button
    private lateinit var editTextAddTag: EditText
    private lateinit var chipGroupTags: ChipGroup

    private lateinit var autoCompleteTextViewPreparations: AutoCompleteTextView

    private lateinit var sharingLevel: Array<String>
    private var selectedPreparationsPosition = 0
    private var selectedSharingLevelPosition = 0
    private var studentsIds: MutableList<String>? = null
    private var lecturesIds: MutableList<String>? = null
    private var uploadFrom: List<Int>? = null
    private var librariesIds: MutableList<String>? = null
    private var shareOnTimeline: String? = null

    private var videoReadProgressConstraintLayout : ConstraintLayout? =null
    internal var videoReadProgressValueTextView : TextView? =null

    private val args: AddAttachmentFragmentArgs by navArgs()
    private var type: String? = null
    private var preparation: String? = null
    private var allowDownload: String? = null
    private var mainSelectedFileDuration:String?=null
    /**
     * Stored as a Long so lengths above Int.MAX_VALUE (about 2.1 GB in bytes) do not overflow.
     */
    private var mainVideoFileLength = 0L

    private var image: MediaFile?= null
    private var file: MediaFile? = null

    private var image1: MediaFile?= null
    private var file1: MediaFile? = null
    private var subFiles: MediaFile? = null
    private var image2: MediaFile?= null
    private var file2: MediaFile? = null
    private var image3: MediaFile?= null
    private var file3: MediaFile? = null
    private var image4: MediaFile?= null
    private var file4: MediaFile? = null


    private var subFilesData = ArrayList<MediaFile>()
    private var subCoversImagesData = ArrayList<MediaFile>()
    private var subCoversFilesData = ArrayList<MediaFile>()
    /**
     * Keyed by Int so each sub file's upload payload can be looked up by its slot rather than by
     * list position.
     */
    private var subFilesPaylodData = mutableMapOf<Int,SubFilesPayload>()
    private var subCoversPaylodData = mutableMapOf<Int,SubFilesPayload>()

    private var subFilesPaths = ArrayList<String>()
    private var subFilesContentType = ArrayList<String>()
    private var subCoversPaths = ArrayList<String>()
    private var subCoversContentType = ArrayList<String>()

    private var filePathAndroid  = ""
    private var contentTypeAndroid =""
    private var fileName =""
    private var coverPathAndroid = ""
    private var contentTypeCoverAndroid =""
    private var coverName = ""
    private var listOfLinks = mutableListOf<String>()
    private var listOfCoverLinks = mutableListOf<String>()

    private var thumbFile: File? =null

    /**
     * Counters track how many sub files and sub covers have been processed during a multi-part
     * upload. They are compared against the expected totals to know when a stage is finished.
     */
    private var subFilesCounter = 0
    private var subCoversFilesCounter = 0

    private var subMaterialCounter = 0
    private var noOfSubMaterials = 0

    @Inject
    lateinit var prefs: Prefs

    private var origianlFileKey: String?=null
    private var origianlCoverKey: String?=null
    private var coverSuccessResponse: ChunksInitiateWrapper? =null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps the navigation argument to the label used in requests: "videos" becomes "Video" and
        // "materials" becomes "Material". Any other value leaves type null, so callers further on
        // must accept a null type.
        if (args.type == "videos") {
            type = "Video"
        } else if (args.type == "materials") {
            type = "Material"
        }

        // Views must be bound before any init call below touches them. The lateinit fields (date,
        // time, tag and material layouts) throw UninitializedPropertyAccessException if read
        // before findViews runs.
        findViews()
        initSubmitButtonListener()
        initDateListener()
        initSharingContentListener()
        initSharingLevelAdapter()
        initVideosUrlListener()
        initErrorViewListener()
        initLecturesListener()
        initStudentsListener()
        initLibrariesListener()
        initAddTagListener()
        initAttachmentListener()
        // Attachment data is fetched after the attachment listeners are registered and before the
        // view model observers are attached.
        getAttachmentData()
        initOtherVideosListener()
        initViewModelListener()
        // Network observation starts last, so its first emission decides the upload button's
        // enabled state and overrides any earlier setting of it.
        setupVideoWatchedDuration()
        observeOnNetworkConnection()
    }

    private fun observeOnNetworkConnection() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. Each
        // emission re-enables or disables upload; while offline the button stays disabled and a
        // toast appears on each false emission.
        NetworkConnectionLiveData(requireContext()).observe(viewLifecycleOwner) {
            if (it) {
                buttonUpload?.isEnabled = true
            } else {
                Toast.makeText(requireContext(), getString(R.string.err_network_internet_message), Toast.LENGTH_LONG)
                    .show()
                buttonUpload?.isEnabled = false
            }
        }
    }


    private fun initViewModelListener() {
        // These observers use the fragment itself as lifecycle owner, not viewLifecycleOwner. If
        // the view is recreated while the fragment lives on, registration repeats and earlier
        // observers stay active.
        viewModel.notifyCompleteChucnkUploadLiveData.observe(this, Observer {
            if (it) {
               // A true value means a chunked upload step completed, so the next file upload step
               // starts here. A false value does nothing.
               fileUpload()
            }
        })
        // A true value shows a retry message. A false value also pops the back stack, so any false
        // emission leaves this screen.
        viewModel.notifyFaildTwoTimesChucnkUploadLiveData.observe(this, Observer {
            if (it) {
                Toast.makeText(requireContext(),"SHOW RETRY DIALOG",Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(requireContext(),"MSH DONE",Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }
        })
        // Only a true value navigates back. A false value is ignored.
        viewModel.notifyFinisheChucnkUploadLiveData.observe(this, Observer {
            if (it) {
                //success Upload DO Navigate UP
                Toast.makeText(requireContext(),"DONE",Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }
        })
    }

    private companion object {
        private const val MODULE = "attachment"
        private const val MODULE_COVER = "cover"
        /**
         * The size bounds are doubles so they can be compared with fractional sizes. The unit is
         * set by the code that checks them.
         */
        private const val MAX_FILE_SIZE = 400.00
        private const val MIN_FILE_SIZE = 15.00

        private const val LECTURES_REQUEST_CODE = 102
        private const val LIBRARIES_REQUEST_CODE = 103

        /**
         * Download and timeline flags are sent as the strings "1" and "0", not as booleans.
         */
        private const val ALLOW_DOWNLOAD = "1"
        private const val DO_NOT_ALLOW_DOWNLOAD = "0"
        private const val ATTACH_IMAGE_REQUEST_CODE = 104
        private const val ATTACH_FILE_VIDEO_REQUEST_CODE = 105
        private const val ATTACH_FILES_REQUEST_CODE = 106
        private const val ATTACH_FILE_DOCUMENT_REQUEST_CODE = 107


        /**
         * Per-slot request codes for the four sub-materials run 90 to 97, alternating image and
         * file for each slot. For example, slot 3 uses 94 for its image and 95 for its file. They
         * must stay distinct from the 101 to 107 codes so results are routed to the right slot.
         */
        private const val ATTACH_IMAGE_1_REQUEST_CODE = 90
        private const val ATTACH_FILE_1_REQUEST_CODE = 91
        private const val ATTACH_IMAGE_2_REQUEST_CODE = 92
        private const val ATTACH_FILE_2_REQUEST_CODE = 93
        private const val ATTACH_IMAGE_3_REQUEST_CODE = 94
        private const val ATTACH_FILE_3_REQUEST_CODE = 95
        private const val ATTACH_IMAGE_4_REQUEST_CODE = 96
        private const val ATTACH_FILE_4_REQUEST_CODE = 97

        private const val STUDENTS_REQUEST_CODE = 101
        private const val SHARE_ON_TIMELINE = "1"
        private const val DO_NOT_SHARE_ON_TIMELINE = "0"
        /**
         * Caps extra link or material entries at four, matching the four One/Two/Three/Four field
         * sets declared above.
         */
        private const val MAX_SELECTION  = 4
    }
}
