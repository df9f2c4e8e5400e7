/*
 * Drives a form that creates a course attachment, either a video or a material, from typed fields,
 * picked files and optional video links. Picker and selection screens return through
 * onActivityResult into MediaFile and id fields. The Upload button runs the validator, then
 * onValidationSucceeded and continueValidation choose a path. Link-only videos are posted at once
 * as a form map through uploadAttachment. File uploads are a chain of addChunksInitiate calls in
 * the order sub-covers, main cover, sub-files, main file, each success handler starting the next
 * stage through shared counters, index-keyed payload maps and key fields; the last stage hands
 * everything to FileUploadService.
 */
package com.dratelin.attachment.add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.attachment.R
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.network.NetworkConnectionLiveData
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.core.utils.android.getDate
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.crypto.removeNull
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.dratelin.selection.multiselection.MultiSelectionActivity
import com.dratelin.utils.TABLE_KEY_TIME_HOUR_MINUTE_SECOND_DATA
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.extension.saveBitmapFromVideo
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements both picker callbacks itself, so the dialogs opened in initDateListener take this
 * fragment as their listener and their results land in onDateSet and onTimeSet.
 */
@Screen("Add Attachment")
internal class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Layout resource for this screen; every id looked up in findViews must exist in it, or the
     * matching field stays null and its ?. calls quietly do nothing.
     */
    override val layoutId: Int = R.layout.fragment_add_attachment

    /**
     * Must be injected before onViewCreated, whose init calls read it at once; it also holds the
     * selected students, lectures and libraries between trips to the selection screen.
     */
    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    /**
     * Counts of extra link fields shown per provider. Only four field sets exist for each, up to
     * MAX_SELECTION; the counts keep growing on taps past it.
     */
    private var noOfYoutubeLinks: Int = 0
    private var noOfVimeoLinks: Int = 0
    private var noOfOneDriveLinks: Int = 0

    /**
     * View fields stay null until findViews runs; most uses go through ?. so a missing view is
     * skipped instead of throwing, apart from the !! and as casts noted further down.
     */
    private var linearLayoutParent: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    /**
     * validator.validate, called from the upload button, checks the fields annotated in this
     * block; onValidationSucceeded runs only after they pass.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null
    @field:NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null
    /**
     * The date field is filled from the date picker, so an empty value here means no date was
     * chosen.
     *
     * The message holds a resource-style key rather than display text; the validation base class
     * is expected to resolve it.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null
    /**
     * Like the date field, this one is filled only from its picker, so an empty value means no
     * time was chosen.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null
    /**
     * Fields from here on carry no validation annotation, so empty values are accepted by the
     * validator.
     *
     * The lectures inputs EditText.
     */
    private var editTextLectures: EditText? = null
    /**
     * Typed tag text; buttonAddTag turns its current text into a chip and then clears it.
     */
    private var editTextAddTag: EditText? = null
    /**
     * Shows the chosen custom libraries; initSharingLevelAdapter hides it for sharing level 0 and
     * shows it for any other level.
     */
    private var editTextShareToLibrary: EditText? = null
    /**
     * The students inputs EditText.
     */
    private var editTextStudents: EditText? = null
    /**
     * Each link provider has one main link field and four extra ones; the main field is sent under
     * the provider's own key, and the extras under its sub_urls keys by field position.
     */
    private var editTextYoutubeLink: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    private var editTextOneDriveLink: EditText? = null
    private var editTextOneDriveLinkOne: EditText? = null
    private var editTextOneDriveLinkTwo: EditText? = null
    private var editTextOneDriveLinkThree: EditText? = null
    private var editTextOneDriveLinkFour: EditText? = null
    /**
     * Sharing level dropdown; the picked position itself is what gets sent, see
     * initSharingLevelAdapter.
     */
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    /**
     * Preparation dropdown; its adapter is set only after the attachment data has loaded
     * successfully.
     */
    private var autoCompleteTextViewPreparations: AutoCompleteTextView? = null
    /**
     * Both download checkboxes write the same allowDownload field, so whichever was toggled last
     * decides; picking the local file radio re-reads the box that matches the navigation type.
     */
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    private var buttonAddTag: Button? = null
    /**
     * Holds the tag chips; both payload builders read every child and cast it to Chip, so nothing
     * else may be added to this group.
     */
    private var chipGroupTags: ChipGroup? = null
    private var imageViewAttachCoverImage: ImageView? = null
    private var imageViewAttachFile: ImageView? = null
    /**
     * In video mode it opens a multi-file picker for sub-videos; in material mode it reveals the
     * next of the four material slots.
     */
    private var buttonAddMoreVideos: Button? = null
    /**
     * Spinner shown in place of the upload button's text while a submit request is loading.
     */
    private var progressBarUpload: ProgressBar? = null
    private var buttonUpload: Button? = null
    private var layoutPreparations: TextInputLayout? = null
    private var layoutStudent: TextInputLayout? = null
    private var layoutLectures: TextInputLayout? = null
    private var layoutAttachFile: LinearLayout? = null
    private var layoutAttachImage: LinearLayout? = null
    private var layoutYoutube: TextInputLayout? = null
    private var layoutVimeo: TextInputLayout? = null
    private var layoutOneDrive: TextInputLayout? = null
    /**
     * Extra link fields, revealed one per tap of the provider's add button in the order one to
     * four.
     */
    private var layoutYoutubeOne: TextInputLayout? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var layoutVimeoFour: TextInputLayout? = null
    private var layoutOneDriveOne: TextInputLayout? = null
    private var layoutOneDriveTwo: TextInputLayout? = null
    private var layoutOneDriveThree: TextInputLayout? = null
    private var layoutOneDriveFour: TextInputLayout? = null
    private var textViewAttachedImageName: TextView? = null
    private var textViewAttachedFileName: TextView? = null
    private var textViewAttachedFileNames: TextView? = null
    /**
     * Choosing a radio here switches between link providers and a local file, and clears the
     * inputs of the choices not taken.
     */
    private var radioGroupVideoUrls: RadioGroup? = null
    private var radioButtonYoutube: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var radioButtonFile: RadioButton? = null
    private var buttonAddYoutubeFiles: Button? = null
    private var buttonAddVimeoFiles: Button? = null
    private var buttonAddOneDriveFiles: Button? = null
    private var sharingCustomLibrary: TextInputLayout? = null
    /**
     * The four material slots, each with its own cover picker and file picker, revealed in order
     * by buttonAddMoreVideos.
     */
    private var layoutMaterialOne: LinearLayout? = null
    private var layoutMaterialTwo: LinearLayout? = null
    private var layoutMaterialThree: LinearLayout? = null
    private var layoutMaterialFour: LinearLayout? = null
    private var imageViewAttachMaterialCoverImageOne: ImageView? = null
    private var imageViewAttachMaterialFileOne: ImageView? = null
    private var textViewAttachedMaterialImageNameOne: TextView? = null
    private var textViewAttachedMaterialFileNameOne: TextView? = null
    private var imageViewAttachMaterialCoverImageTwo: ImageView? = null
    private var imageViewAttachMaterialFileTwo: ImageView? = null
    private var textViewAttachedMaterialImageNameTwo: TextView? = null
    private var textViewAttachedMaterialFileNameTwo: TextView? = null
    private var imageViewAttachMaterialCoverImageThree: ImageView? = null
    private var imageViewAttachMaterialFileThree: ImageView? = null
    private var textViewAttachedMaterialImageNameThree: TextView? = null
    private var textViewAttachedMaterialFileNameThree: TextView? = null
    private var imageViewAttachMaterialCoverImageFour: ImageView? = null
    private var imageViewAttachMaterialFileFour: ImageView? = null
    private var textViewAttachedMaterialImageNameFour: TextView? = null
    private var textViewAttachedMaterialFileNameFour: TextView? = null
    /**
     * Tappable row that opens the watched-duration picker; onActivityResult makes it visible once
     * a main video file is picked.
     */
    private var videoReadProgressConstraintLayout: ConstraintLayout? = null
    /**
     * Holds the picked watched duration as text; an empty value means none was chosen.
     */
    internal var videoReadProgressValueTextView: TextView? = null

    /**
     * Read once when the fragment is created; the five fields below seed the date and time pickers
     * with the current date and time.
     */
    private val currentDayCalendar = Calendar.getInstance(Locale.ENGLISH)!!
    private var year: Int = currentDayCalendar.get(Calendar.YEAR)
    private var month: Int = currentDayCalendar.get(Calendar.MONTH)
    private var dayOfMonth: Int = currentDayCalendar.get(Calendar.DAY_OF_MONTH)
    private var hourOfDay: Int = currentDayCalendar.get(Calendar.HOUR_OF_DAY)
    private var minute: Int = currentDayCalendar.get(Calendar.MINUTE)

    /**
     * Raw date and time texts copied from their fields each time a payload is built; the time is
     * turned from HH:mm into HH:mm:ss before it is sent.
     */
    private var date: String? = null
    private var time: String? = null

    /**
     * Entries from the sharing-status resource array, assigned in initSharingLevelAdapter before
     * the dropdown gets its adapter.
     */
    private lateinit var sharingLevel: Array<String>
    /**
     * Index into viewModel.preparationsIds for the chosen preparation; it starts at 0, but
     * preparation stays null until an item is actually picked.
     */
    private var selectedPreparationsPosition: Int = 0
    /**
     * Sent as sharing_status; it stays 0 if the user never picks a level.
     */
    private var selectedSharingLevelPosition: Int = 0
    /**
     * Ids of entries still marked selected; rebuilt from the view model's selections on validation
     * and again whenever a payload is built.
     */
    private var studentsIds: List<String>? = null
    private var lecturesIds: List<String>? = null
    /**
     * Values from the loaded attachment data; both payload builders send only the first one, as
     * upload_from.
     */
    private var uploadFrom: List<Int>? = null
    private var librariesIds: List<String>? = null
    private var shareOnTimeline: String? = null

    /**
     * Navigation arguments: type selects video or material mode, and course supplies course_id and
     * the co-teacher flag.
     */
    private val args: AddAttachmentFragmentArgs by navArgs()
    /**
     * The attachment type; `Material` selects the material upload flow.
     */
    private var type: String? = null
    /**
     * Id of the picked preparation; it is sent as preparation_id[0] only when it is not empty.
     */
    private var preparation: String? = null
    /**
     * Sent as allow_download, either "1" or "0" from the companion constants; written by the
     * download checkboxes and by the link and file radios.
     */
    private var allowDownload: String? = null
    /**
     * Main video's length as HH:MM:SS, written by getVideoDuration; because it is lateinit,
     * reading it before a main video has been picked throws.
     */
    private lateinit var mainSelectedFileDuration: String
    /**
     * The main video's duration in milliseconds, a Long as the retriever reports it.
     */
    private var mainVideoDurationMs: Long = 0L

    /**
     * Main cover image and main file from the pickers; each picker is reopened with its current
     * choice preselected.
     */
    private var image: MediaFile? = null
    private var file: MediaFile? = null

    /**
     * Per-slot cover and file for material slots one to four; they only preselect the pickers and
     * supply the shown names, while the uploads read the lists below.
     */
    private var image1: MediaFile? = null
    private var file1: MediaFile? = null
    private var subFiles: MediaFile? = null
    private var image2: MediaFile? = null
    private var file2: MediaFile? = null
    private var image3: MediaFile? = null
    private var file3: MediaFile? = null
    private var image4: MediaFile? = null
    private var file4: MediaFile? = null


    /**
     * Picked sub-videos for a video attachment; each pick replaces the whole list.
     */
    private var subFilesData: ArrayList<MediaFile>? = arrayListOf()
    /**
     * Material slot covers and files, appended one per pick in pick order; their list indices, not
     * slot numbers, key the payload maps and the sub_attachment form keys.
     */
    private var subCoversImagesData: ArrayList<MediaFile>? = arrayListOf()
    private var subCoversFilesData: ArrayList<MediaFile>? = arrayListOf()
    /**
     * Results of the sub-file and sub-cover initiate calls, keyed by list index; their sizes
     * decide when the next upload stage starts.
     */
    private var subFilesPayloadData = mutableMapOf<Int,SubFilesPayload>()
    private var subCoversPayloadData = mutableMapOf<Int,SubFilesPayload>()

    /**
     * Local paths and MIME types for each sub-file and sub-cover, inserted at the item's index and
     * read back by that index when its initiate result arrives.
     */
    private var subFilesPaths = ArrayList<String>()
    private var subFilesContentType = ArrayList<String>()
    private var subCoversPaths = ArrayList<String>()
    private var subCoversContentType = ArrayList<String>()

    /**
     * Path and MIME type of the file most recently sent to initiate, and fileName likewise;
     * uploadSingleFile runs after every sub-file, so at service start they describe the main file.
     */
    private var filePathAndroid: String? = null
    private var contentTypeAndroid: String? = null
    private var fileName: String? = null
    /**
     * Same idea for covers: singleCoverUpload runs after every sub-cover, so these fields end up
     * describing the main cover.
     */
    private var coverPathAndroid: String? = null
    private var contentTypeCoverAndroid: String? = null
    private var coverName: String? = null
    private var listOfLinks = mutableListOf<String>()
    private var listOfCoverLinks = mutableListOf<String>()

    /**
     * Thumbnail written from the main video by generateVideoThumbnail; its path becomes the
     * payload's image when the main file is a video.
     */
    private var thumbFile: File? = null

    /**
     * Last index handed to a sub-file or sub-cover upload; once the loop is over it equals the
     * list size minus one, the value the success handlers compare map sizes with.
     */
    private var subFilesCounter = 0
    private var subCoversFilesCounter = 0

    private var subMaterialCounter = 0
    /**
     * Number of material slots revealed so far; it is compared with MAX_SELECTION on every tap of
     * the add button.
     */
    private var noOfSubMaterials = 0

    /**
     * Supplies user_id to both payload builders.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Server keys from the main file and main cover initiate results, sent as original_key and
     * cover_key.
     */
    private var originalFileKey: String? = null
    private var originalCoverKey: String? = null
    /**
     * Main cover initiate result, handed to the service as coverData; it stays null when no main
     * cover was uploaded.
     */
    private var coverSuccessResponse: ChunksInitiateWrapper? = null

    /**
     * Wires the form once the view exists; the order of calls matters because later ones read
     * fields and views set by earlier ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps the navigation argument to the type string that is sent to the server and tested
        // throughout; any other value leaves type null, so the type branches below take neither
        // side.
        if (args.type == "videos") {
            type = "Video"
        } else if (args.type == "materials") {
            type = "Material"
        }

        // Views must be bound before any init call below touches them: until findViews runs, the
        // view fields are null and no listener would be set on them.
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
        // Starts loading course data; its success handler fills the preparations dropdown and
        // uploadFrom.
        getAttachmentData()
        initOtherVideosListener()
        initViewModelListener()
        setupVideoWatchedDuration()
        observeOnNetworkConnection()
    }

    /**
     * Enables upload only while connected and shows a toast when the connection drops; the submit
     * loading handlers also toggle the button, so the most recent signal decides its state.
     */
    private fun observeOnNetworkConnection() {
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
        // Bound to viewLifecycleOwner, so a view recreated while the fragment lives on replaces
        // these observers instead of adding to them.
        viewModel.notifyCompleteChunkUploadLiveData.observe(viewLifecycleOwner, Observer {
            // Runs the file stage through fileUpload when the view model reports a completed chunk
            // upload.
            if (it) {
               fileUpload()
            }
        })
        // A true value, after two failed chunk uploads, shows a retry toast; false shows a toast
        // and leaves the screen.
        viewModel.notifyFailedTwoTimesChunkUploadLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                Toast.makeText(requireContext(),"SHOW RETRY DIALOG",Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(requireContext(),"MSH DONE",Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }
        })
        // The view model's report that the whole chunk upload has finished closes the screen.
        viewModel.notifyFinishedChunkUploadLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                //success Upload DO Navigate UP
                Toast.makeText(requireContext(),"DONE",Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }
        })
    }

    /**
     * Binds every view field by id from the inflated view; view is null before onCreateView
     * returns, so calling this any earlier would leave every field null.
     */
    private fun findViews() {
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_attachment_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_attachment)
        errorView = view?.findViewById(R.id.error_view_fragment_add_attachment)
        buttonUpload = view?.findViewById(R.id.button_fragment_add_attachment_upload)
        progressBarUpload = view?.findViewById(R.id.progress_bar_fragment_add_attachment_upload)
        editTextTitle = view?.findViewById(R.id.edit_text_fragment_add_attachment_title)
        editTextDescription = view?.findViewById(R.id.edit_text_fragment_add_attachment_description)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_date)
        editTextTime = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_time)
        editTextLectures = view?.findViewById(R.id.edit_text_fragment_add_attachment_lecture)
        editTextStudents = view?.findViewById(R.id.edit_text_fragment_add_attachment_student)
        editTextAddTag = view?.findViewById(R.id.edit_text_fragment_add_attachment_add_tag)
        editTextYoutubeLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link)
        editTextYoutubeLinkOne =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_1)
        editTextYoutubeLinkTwo =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_2)
        editTextYoutubeLinkThree =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_3)
        editTextYoutubeLinkFour =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_4)
        editTextVimeoLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link)
        editTextVimeoLinkOne =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_1)
        editTextVimeoLinkTwo =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_2)
        editTextVimeoLinkThree =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_3)
        editTextVimeoLinkFour =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_4)
        editTextOneDriveLink =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link)
        editTextOneDriveLinkOne =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_1)
        editTextOneDriveLinkTwo =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_2)
        editTextOneDriveLinkThree =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_3)
        editTextOneDriveLinkFour =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_one_drive_link_4)
        editTextShareToLibrary =
            view?.findViewById(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library)
        textViewAttachedImageName =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name)
        textViewAttachedFileName =
            view?.findViewById(R.id.text_view_fragment_add_attachment_file_name)
        textViewAttachedFileNames =
            view?.findViewById(R.id.text_view_fragment_add_attachment_file_names)
        autoCompleteTextViewSharingLevel =
            view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level)
        autoCompleteTextViewPreparations =
            view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_preparations)
        checkBoxAllowDownload =
            view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download)
        checkBoxAllowDownloadVideos =
            view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download_videos)
        checkBoxShareOnTimeline =
            view?.findViewById(R.id.checkbox_fragment_add_attachment_share_on_timeline)
        radioButtonYoutube = view?.findViewById(R.id.checkbox_fragment_add_attachment_youtube)
        radioButtonVimeo = view?.findViewById(R.id.checkbox_fragment_add_attachment_viemo)
        radioButtonFile = view?.findViewById(R.id.checkbox_fragment_add_attachment_local_file)
        chipGroupTags = view?.findViewById(R.id.chip_group_fragment_add_attachment_tags)
        imageViewAttachCoverImage =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image)
        imageViewAttachFile =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_file)
        buttonAddMoreVideos =
            view?.findViewById(R.id.button_fragment_add_more_videos)
        buttonAddTag = view?.findViewById(R.id.button_fragment_add_attachment_add_tag)
        layoutPreparations = view?.findViewById(R.id.layout_fragment_add_attachment_preparations)
        layoutLectures = view?.findViewById(R.id.layout_fragment_add_attachment_lecture)
        layoutStudent = view?.findViewById(R.id.layout_fragment_add_attachment_student)
        layoutAttachFile = view?.findViewById(R.id.layout_fragment_add_attachment_attach_file)
        layoutAttachImage = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image)
        radioGroupVideoUrls =
            view?.findViewById(R.id.radio_group_fragment_add_attachment_video_urls)
        layoutYoutube = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link)
        layoutYoutubeOne = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_1)
        layoutYoutubeTwo = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_2)
        layoutYoutubeThree = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_3)
        layoutYoutubeFour = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_4)
        buttonAddYoutubeFiles =
            view?.findViewById(R.id.button_fragment_add_youtube_links)
        layoutVimeo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link)
        layoutVimeoOne = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_1)
        layoutVimeoTwo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_2)
        layoutVimeoThree = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_3)
        layoutVimeoFour = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_4)
        buttonAddVimeoFiles =
            view?.findViewById(R.id.button_fragment_add_vimeo_links)
        layoutOneDrive = view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link)
        layoutOneDriveOne =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_1)
        layoutOneDriveTwo =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_2)
        layoutOneDriveThree =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_3)
        layoutOneDriveFour =
            view?.findViewById(R.id.layout_fragment_add_attachment_one_drive_link_4)
        buttonAddOneDriveFiles =
            view?.findViewById(R.id.button_fragment_add_one_drive_links)
        sharingCustomLibrary =
            view?.findViewById(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library)

        layoutMaterialOne =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_1)
        layoutMaterialTwo =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_2)
        layoutMaterialThree =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_3)
        layoutMaterialFour =
            view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_4)

        imageViewAttachMaterialCoverImageOne =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_1)
        imageViewAttachMaterialFileOne =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_1)
        textViewAttachedMaterialImageNameOne =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_1)
        textViewAttachedMaterialFileNameOne =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_1)

        imageViewAttachMaterialCoverImageTwo =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_2)
        imageViewAttachMaterialFileTwo =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_2)
        textViewAttachedMaterialImageNameTwo =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_2)
        textViewAttachedMaterialFileNameTwo =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_2)

        imageViewAttachMaterialCoverImageThree =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_3)
        imageViewAttachMaterialFileThree =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_3)
        textViewAttachedMaterialImageNameThree =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_3)
        textViewAttachedMaterialFileNameThree =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_3)

        imageViewAttachMaterialCoverImageFour =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_4)
        imageViewAttachMaterialFileFour =
            view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_4)
        textViewAttachedMaterialImageNameFour =
            view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_4)
        textViewAttachedMaterialFileNameFour =
            view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_4)
        videoReadProgressConstraintLayout =
            view?.findViewById(R.id.text_input_fragment_add_attachment_video_read_progress)
        videoReadProgressValueTextView =
            view?.findViewById(R.id.fragment_add_attachment_textView_video_read_progress_value)
    }

    /**
     * Sets which attachment blocks are shown for the mode and wires every picker; each picker's
     * result comes back to onActivityResult under the request code passed here.
     */
    private fun initAttachmentListener() {
        // Videos have no cover image picker and start with the video download box hidden; that box
        // reappears when the local file radio is chosen.
        if(type=="Video"){
            layoutAttachImage?.visibility= View.GONE
            checkBoxAllowDownloadVideos?.visibility= View.GONE
        }
        if(type=="Material"){
            layoutAttachImage?.visibility= View.VISIBLE
            layoutAttachFile?.visibility= View.VISIBLE
            checkBoxAllowDownloadVideos?.visibility= View.VISIBLE
        }
        // Single image for the main cover, reopened with the current image preselected.
        imageViewAttachCoverImage?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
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
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECTION)
        }
        // The main-file picker depends on the mode: video suffixes under one request code,
        // document suffixes under another; with a null type a tap does nothing.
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
                startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION_VCR)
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
                startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION_ASSIGNMENT)
            }


        }
        // Video mode picks up to four sub-videos at once, preselecting the previous set; material
        // mode reveals one more slot per tap.
        buttonAddMoreVideos?.setOnClickListener {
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
                startActivityForResult(intent, REQUEST_CODE_SUBFILES_SELECTION_VCR)
            }
            else if(type=="Material"){
                // Incremented before the check, so taps one to four reveal slots one to four and
                // every tap after that only shows a toast.
                noOfSubMaterials+=1
                if(noOfSubMaterials>MAX_SELECTION){
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_material),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else{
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
        // Slot N's cover and file pickers use request codes 90 + 2(N − 1) and 91 + 2(N − 1), so
        // slot three uses 94 and 95.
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
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECTION_ONE)
        }
        // Slot file pickers use the document suffix list and preselect the slot's previous file.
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
            startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION_ONE)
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
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECTION_TWO)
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
            startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION_TWO)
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
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECTION_THREE)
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
            startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION_THREE)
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
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECTION_FOUR)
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
            startActivityForResult(intent, REQUEST_CODE_FILE_SELECTION_FOUR)
        }
    }

    /**
     * Both fields open dialogs on click instead of taking typed input, so their text always comes
     * from the pickers.
     */
    private fun initDateListener() {
        editTextDate?.setOnClickListener {
            // Year, month and day start at today's date until a date is picked.
            DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth).show()
            hideKeyboard(this)
        }

        // Opens in 12-hour mode, since is24HourView is false, starting from the last picked time;
        // onTimeSet stores the result as HH:mm.
        editTextTime?.setOnClickListener {
            TimePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, hourOfDay, minute, false).show()
            hideKeyboard(this)
        }
    }

    /**
     * Stores the picked date so that reopening the dialog starts from the last choice instead of
     * today.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        // month is zero-based as in Calendar, hence month + 1: a picked month 2 is shown as 3.
        editTextDate?.setText(getString(R.string.text_fragment_add_attachment_date_format, year, month + 1, dayOfMonth))

        // Clears any validation error left on this field; parent.parent is the TextInputLayout
        // around the EditText, and the cast throws if the layout nests it differently.
        removeError(editTextDate?.parent?.parent as TextInputLayout)
    }

    /**
     * Stores the picked time so the dialog reopens there, then writes it to the field.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        this.hourOfDay = hourOfDay
        this.minute = minute
        // The formatted text is parsed and printed again with the HH:mm pattern, so the field
        // holds a 24-hour value; if parsing gives null, setText(null) leaves the field empty.
        editTextTime?.setText(
                toDate(getString(R.string.text_fragment_add_attachment_time_format, hourOfDay, minute), "HH:mm")
                        ?.toString("HH:mm")
        )

        removeError(editTextTime?.parent?.parent as TextInputLayout)
    }

    /**
     * Retry asks the view model for the attachment data again.
     */
    private fun initErrorViewListener() {
        errorView?.setOnRetryClickListener {
            getAttachmentData()
        }
    }

    /**
     * allowDownload starts at "0", and both checkboxes overwrite it on every toggle.
     */
    private fun initSharingContentListener() {
        allowDownload = DO_NOT_ALLOW_DOWNLOAD
        checkBoxAllowDownload?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                ALLOW_DOWNLOAD
            } else {
                DO_NOT_ALLOW_DOWNLOAD
            }
        }

        checkBoxAllowDownloadVideos?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                ALLOW_DOWNLOAD
            } else {
                DO_NOT_ALLOW_DOWNLOAD
            }
        }

        shareOnTimeline = "0"
        checkBoxShareOnTimeline?.setOnCheckedChangeListener { _, isChecked ->
            shareOnTimeline = if (isChecked) {
                "0"
            } else {
                "1"
            }
        }
    }

    /**
     * Material mode offers no choice of link provider, so the whole radio group is hidden.
     */
    private fun initVideosUrlListener() {
        if (type.equals("Material", false)) radioGroupVideoUrls?.visibility = View.GONE
        // Each provider choice shows its own main link field and add button and resets the other
        // providers, clearing their text and counters, so switching drops links typed for the
        // previous choice.
        radioGroupVideoUrls?.setOnCheckedChangeListener { _, checkedId ->

            when (checkedId) {
                R.id.checkbox_fragment_add_attachment_youtube -> {
                    editTextYoutubeLink?.visibility = View.VISIBLE
                    layoutYoutube?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    layoutOneDrive?.visibility = View.GONE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddYoutubeFiles?.visibility = View.VISIBLE
                    resetVimeoLinks()
                    resetOneDriveLinks()
                }
                R.id.checkbox_fragment_add_attachment_viemo -> {
                    editTextVimeoLink?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddVimeoFiles?.visibility = View.VISIBLE
                    resetYoutubeLinks()
                    resetOneDriveLinks()
                }
                R.id.checkbox_fragment_add_attachment_one_drive -> {
                    editTextOneDriveLink?.visibility = View.VISIBLE
                    layoutOneDrive?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddOneDriveFiles?.visibility = View.VISIBLE
                    resetYoutubeLinks()
                    resetVimeoLinks()
                }
                // A local file hides the link fields and clears the main links too, since both
                // payload builders send the main link fields even when they are empty.
                R.id.checkbox_fragment_add_attachment_local_file -> {
                    checkBoxAllowDownloadVideos?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    editTextVimeoLink?.setText("")
                    editTextOneDriveLink?.setText("")
                    editTextYoutubeLink?.setText("")
                    resetYoutubeLinks()
                    resetVimeoLinks()
                    resetOneDriveLinks()
                }
            }
            hideKeyboard()
        }

        // Taps one to four reveal extra fields one to four; once the count passes MAX_SELECTION a
        // tap only shows a toast.
        buttonAddYoutubeFiles?.setOnClickListener {
            noOfYoutubeLinks += 1
            if (noOfYoutubeLinks > MAX_SELECTION) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                when (noOfYoutubeLinks) {
                    1 -> layoutYoutubeOne?.visibility = View.VISIBLE
                    2 -> layoutYoutubeTwo?.visibility = View.VISIBLE
                    3 -> layoutYoutubeThree?.visibility = View.VISIBLE
                    4 -> layoutYoutubeFour?.visibility = View.VISIBLE
                }
            }
        }

        buttonAddVimeoFiles?.setOnClickListener {
            noOfVimeoLinks += 1
            if (noOfVimeoLinks > MAX_SELECTION) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                when (noOfVimeoLinks) {
                    1 -> layoutVimeoOne?.visibility = View.VISIBLE
                    2 -> layoutVimeoTwo?.visibility = View.VISIBLE
                    3 -> layoutVimeoThree?.visibility = View.VISIBLE
                    4 -> layoutVimeoFour?.visibility = View.VISIBLE
                }
            }
        }

        buttonAddOneDriveFiles?.setOnClickListener {
            noOfOneDriveLinks += 1
            if (noOfOneDriveLinks > MAX_SELECTION) {
                Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                when (noOfOneDriveLinks) {
                    1 -> layoutOneDriveOne?.visibility = View.VISIBLE
                    2 -> layoutOneDriveTwo?.visibility = View.VISIBLE
                    3 -> layoutOneDriveThree?.visibility = View.VISIBLE
                    4 -> layoutOneDriveFour?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns the provider to its unpicked state: every field hidden and emptied, and the counter
     * back to 0 so the add button starts again from field one.
     */
    private fun resetYoutubeLinks() {
        layoutYoutube?.visibility = View.GONE
        layoutYoutubeOne?.visibility = View.GONE
        layoutYoutubeTwo?.visibility = View.GONE
        layoutYoutubeThree?.visibility = View.GONE
        layoutYoutubeFour?.visibility = View.GONE
        buttonAddYoutubeFiles?.visibility = View.GONE
        noOfYoutubeLinks = 0
        editTextYoutubeLink?.setText("")
        editTextYoutubeLinkOne?.setText("")
        editTextYoutubeLinkTwo?.setText("")
        editTextYoutubeLinkThree?.setText("")
        editTextYoutubeLinkFour?.setText("")
    }

    private fun resetVimeoLinks() {
        layoutVimeo?.visibility = View.GONE
        layoutVimeoOne?.visibility = View.GONE
        layoutVimeoTwo?.visibility = View.GONE
        layoutVimeoThree?.visibility = View.GONE
        layoutVimeoFour?.visibility = View.GONE
        buttonAddVimeoFiles?.visibility = View.GONE
        noOfVimeoLinks = 0
        editTextVimeoLink?.setText("")
        editTextVimeoLinkOne?.setText("")
        editTextVimeoLinkTwo?.setText("")
        editTextVimeoLinkThree?.setText("")
        editTextVimeoLinkFour?.setText("")
    }

    private fun resetOneDriveLinks() {
        layoutOneDrive?.visibility = View.GONE
        layoutOneDriveOne?.visibility = View.GONE
        layoutOneDriveTwo?.visibility = View.GONE
        layoutOneDriveThree?.visibility = View.GONE
        layoutOneDriveFour?.visibility = View.GONE
        buttonAddOneDriveFiles?.visibility = View.GONE
        noOfOneDriveLinks = 0
        editTextOneDriveLink?.setText("")
        editTextOneDriveLinkOne?.setText("")
        editTextOneDriveLinkTwo?.setText("")
        editTextOneDriveLinkThree?.setText("")
        editTextOneDriveLinkFour?.setText("")
    }

    /**
     * Positions are sent as sharing_status unchanged, so reordering the resource array changes the
     * values sent; position 0 sends "0".
     */
    private fun initSharingLevelAdapter() {
        sharingLevel = resources.getStringArray(R.array.fragment_add_attachment_sharing_status_entries)
        val sharingLevelAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            sharingLevel ?: emptyArray()
        )
        autoCompleteTextViewSharingLevel?.setAdapter(sharingLevelAdapter)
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

    /**
     * Called from the data success handler, once preparationsTitles is available; titles and
     * preparationsIds must line up by index, because the picked position indexes the ids.
     */
    private fun initPreparationsAdapter() {
        // With no preparations the field is hidden, and preparation stays null, so no
        // preparation_id key is sent.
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
            preparation = viewModel.preparationsIds[selectedPreparationsPosition]
        }
    }

    /**
     * Observes with the fragment itself as owner, so each call, such as one made on retry, adds an
     * observer that lives as long as the fragment.
     */
    private fun getAttachmentData() {
        viewModel.getAttachmentData(args.course, type).observe(this, Observer {
            handleDataResource(it)
        })
    }

    /**
     * Dispatches the three resource states; the success cast is unchecked, so a different payload
     * type would only fail later, when its data is read.
     */
    private fun handleDataResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleDataLoadingResource(resource)
            is Resource.Success<*> -> {
                handleDataSuccessResource(
                    resource as Resource.Success<BaseWrapper<AttachmentData>>
                )
            }
            is Resource.Error<*> -> handleDataErrorResource(resource)
        }
    }

    /**
     * Swaps the whole form for the spinner while loading and swaps it back when done.
     */
    private fun handleDataLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutParent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutParent?.visibility = View.VISIBLE
        }
    }

    /**
     * uploadFrom stays null if the response lacks it; both payload builders read its first
     * element.
     */
    private fun handleDataSuccessResource(success: Resource.Success<BaseWrapper<AttachmentData>>) {
        initPreparationsAdapter()
        uploadFrom = success.data?.data?.uploadFrom
    }

    private fun handleDataErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    /**
     * Hides the lecture field only when the list is known and empty; a null list keeps it visible.
     */
    private fun initLecturesListener() {
        val lectures = viewModel.lectures
        if (lectures != null && lectures.isEmpty()) layoutLectures?.visibility = View.GONE
        editTextLectures?.setOnClickListener {
            // Opens multi-selection with all lectures and the current picks; the result comes back
            // through onActivityResult under REQUEST_CODE_LECTURE_SELECTION.
            MultiSelectionActivity.start(this, viewModel.lectures, viewModel.selectedLectures, REQUEST_CODE_LECTURE_SELECTION)
            hideKeyboard()
        }
    }

    private fun initStudentsListener() {
        // Students are not offered for videos; for a null type, equals returns false and the field
        // stays visible.
        if (type.equals("Video")) layoutStudent?.visibility = View.GONE
        editTextStudents?.setOnClickListener {
            MultiSelectionActivity.start(this, viewModel.students, viewModel.selectedStudents, REQUEST_CODE_STUDENTS_SELECTION)
        }
    }

    private fun initLibrariesListener() {
        editTextShareToLibrary?.setOnClickListener {
            MultiSelectionActivity.start(this, viewModel.libraries, viewModel.selectedLibraries, REQUEST_CODE_LIBRARIES_SELECTION)
            hideKeyboard()
        }
    }

    /**
     * Multi-selection results are checked first; students and lectures exclude each other, because
     * picking one clears the other before the new selection is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
            // Picker results need RESULT_OK and data, so a cancelled picker leaves the previous
            // choice untouched; single pickers keep only the first returned file.
            requestCode == REQUEST_CODE_IMAGE_SELECTION && resultCode == Activity.RESULT_OK && data != null -> {
                image = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedImageName?.text = image?.name
            }
            // Picking the main video also reads its duration, which fills
            // mainSelectedFileDuration, and reveals the watched-duration row.
            requestCode == REQUEST_CODE_FILE_SELECTION_VCR && resultCode == Activity.RESULT_OK && data != null -> {
                file = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedFileName?.text =
                    getString(R.string.hint_fragment_add_vcr_title) + " = " + file?.name + "\n" + getVideoDuration(file)
                videoReadProgressConstraintLayout?.visibility = VISIBLE
            }
            requestCode == REQUEST_CODE_FILE_SELECTION_ASSIGNMENT && resultCode == Activity.RESULT_OK && data != null -> {
                file = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedFileName?.text = file?.name
            }

            // The whole sub-video set is replaced, and the label shows how many videos were
            // picked.
            requestCode == REQUEST_CODE_SUBFILES_SELECTION_VCR && resultCode == Activity.RESULT_OK && data != null -> {
                subFilesData = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                subFiles = subFilesData?.firstOrNull()
                textViewAttachedFileNames?.text = getString(R.string.you_have_select_x,subFilesData?.size.toString())
            }

            // Slot covers are appended rather than stored by slot: picking slot one's cover twice
            // adds two entries, and list order follows pick order.
            requestCode == REQUEST_CODE_IMAGE_SELECTION_ONE && resultCode == Activity.RESULT_OK && data != null -> {
                image1 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialImageNameOne?.text = image1?.name
                image1?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_TWO && resultCode == Activity.RESULT_OK && data != null -> {
                image2 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialImageNameTwo?.text = image2?.name
                image2?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_THREE && resultCode == Activity.RESULT_OK && data != null -> {
                image3 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialImageNameThree?.text = image3?.name
                image3?.let { subCoversImagesData?.add(it) }
            }

            requestCode == REQUEST_CODE_IMAGE_SELECTION_FOUR && resultCode == Activity.RESULT_OK && data != null -> {
                image4 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialImageNameFour?.text = image4?.name
                image4?.let { subCoversImagesData?.add(it) }
            }

            // Slot files are appended to subCoversFilesData the same way; in material mode
            // fileUpload walks that list.
            requestCode == REQUEST_CODE_FILE_SELECTION_ONE && resultCode == Activity.RESULT_OK && data != null -> {
                file1 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialFileNameOne?.text = file1?.name
                file1?.let { subCoversFilesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_TWO && resultCode == Activity.RESULT_OK && data != null -> {
                file2 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialFileNameTwo?.text = file2?.name
                file2?.let { subCoversFilesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_THREE && resultCode == Activity.RESULT_OK && data != null -> {
                file3 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialFileNameThree?.text = file3?.name
                file3?.let { subCoversFilesData?.add(it) }
            }

            requestCode == REQUEST_CODE_FILE_SELECTION_FOUR && resultCode == Activity.RESULT_OK && data != null -> {
                file4 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull()
                textViewAttachedMaterialFileNameFour?.text = file4?.name
                file4?.let { subCoversFilesData?.add(it) }
            }
        }
    }

    /**
     * The row opens a duration picker bounded by the main video's length; the answer comes back as
     * a fragment result under the key sent in the bundle.
     */
    private fun setupVideoWatchedDuration() {

        videoReadProgressConstraintLayout?.setOnClickListener {
            val chooseADurationTitle = getString(R.string.select_a_duration)
            // Splits HH:MM:SS into hours, minutes and seconds: "01:02:05" gives 1, 2 and 5, which
            // bound the picker.
            val selectedMaxTime = mainSelectedFileDuration.split(":")[0].toInt()
            val selectedMaxMinute = mainSelectedFileDuration.split(":")[1].toInt()
            val selectedMaxSecond = mainSelectedFileDuration.split(":")[2].toInt()
            val maximumVideoTime = getDate(selectedMaxTime, selectedMaxMinute, selectedMaxSecond)
            var selectedTimedData: Date? = null
            // A value already shown is passed along so the picker can start from it.
            if (videoReadProgressValueTextView?.text?.isNotEmpty() == true) {
                val selectedTime = videoReadProgressValueTextView?.text?.split(":")?.get(0)?.toInt()
                val selectedMinute = videoReadProgressValueTextView?.text?.split(":")?.get(1)?.toInt()
                selectedTimedData = getDate(0, selectedTime, selectedMinute)
            }

            // Registered on every tap; a new listener for the same request key replaces the
            // earlier one, so a result is not handled twice.
            setFragmentResultListener("default_request_key") { _, bundle ->
                val result = bundle.getSerializable(TABLE_KEY_TIME_HOUR_MINUTE_SECOND_DATA) as Date
                // Shows the returned Date as HH:mm:ss, the text that getAllAttachmentData later
                // reads for consider_watched.
                val dateFormat = SimpleDateFormat("HH:mm:ss")
                videoReadProgressValueTextView?.text = dateFormat.format(result)
            }
            // Navigation action defined in the utils module's resources.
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

    /**
     * Reads the duration metadata in milliseconds and formats it as HH:MM:SS; 3,725,000 ms gives 1
     * hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds, so "01:02:05".
     */
    private fun getVideoDuration(videoFile: MediaFile?): String {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, videoFile?.uri)
        val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Missing duration metadata becomes 0, which gives "00:00:00".
        mainVideoDurationMs = durationStr?.toLong() ?: 0L
        // Released right after the single read, as no other metadata is needed.
        mmr.release()
        mainSelectedFileDuration = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(mainVideoDurationMs),
            TimeUnit.MILLISECONDS.toMinutes(mainVideoDurationMs) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mainVideoDurationMs)),
            TimeUnit.MILLISECONDS.toSeconds(mainVideoDurationMs) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mainVideoDurationMs))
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
        viewModel.selectedStudents = students
        // Shows the picked students as their filter text joined by " | "; an entry with a null
        // filter adds empty text, and a null array empties the field.
        editTextStudents?.setText(
            students?.joinToString(" | ", transform = { item ->
                item.filter.orEmpty()
            })
        )
        removeError(editTextStudents?.parent?.parent as TextInputLayout)
    }

    /**
     * Clear the lectures selected chips.
     */
    private fun clearLectureChips() {
        viewModel.selectedLectures = null
        editTextLectures?.setText("")
    }

    /**
     * Stores the picked lectures in the view model, where onValidationSucceeded reads them, and
     * shows their titles joined by " | ".
     */
    private fun addLectureChips(lectures: Array<Selectable>?) {
        viewModel.selectedLectures = lectures
        editTextLectures?.setText(lectures?.joinToString(" | ") { it.title ?: "" })
        removeError(editTextLectures?.parent?.parent as TextInputLayout)
    }

    /**
     * Libraries are kept independent of students and lectures; their ids are sent as library[i].
     */
    private fun addLibrariesChips(libraries: Array<Selectable>?) {
        viewModel.selectedLibraries = libraries
        editTextShareToLibrary?.setText(libraries?.joinToString(" | ") { it.title ?: "" })
        removeError(editTextShareToLibrary?.parent?.parent as TextInputLayout)
    }



    /**
     * Each tap adds a chip from the typed text, blank text included, with a generated id; its
     * close icon removes the chip, and the field is cleared for the next tag.
     */
    private fun initAddTagListener() {
        buttonAddTag?.setOnClickListener {
            val chip = Chip(requireContext())
            chip.isCloseIconVisible = true
            chip.isCheckable = true
            chip.id = View.generateViewId()
            chip.setOnCloseIconClickListener { chipGroupTags?.removeView(chip) }
            chip.text = editTextAddTag?.text
            chipGroupTags?.addView(chip)
            editTextAddTag?.setText("")
        }
    }

    /**
     * validator.validate checks the annotated fields; onValidationSucceeded, overridden below,
     * carries the submit on from there.
     */
    private fun initSubmitButtonListener() {
        buttonUpload?.setOnClickListener {
            validator.validate()
        }
    }

    /**
     * Collects ids of entries still marked selected, then enforces each mode's rule on who the
     * attachment goes to.
     */
    override fun onValidationSucceeded() {
        this.studentsIds = viewModel
            .selectedStudents
            ?.filter { it.selected }
            ?.map { it.id }

        this.lecturesIds = viewModel
            .selectedLectures
            ?.filter { it.selected }
            ?.map { it.id }

        // Materials need students or lectures; every other type needs lectures.
        if (type == "Material") {
            if (this.studentsIds.isNullOrEmpty() && this.lecturesIds.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.stdandmaterialempty), Toast.LENGTH_LONG).show()
            } else continueValidation()
        } else {
            if (this.lecturesIds.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.lecareempty), Toast.LENGTH_LONG).show()

            } else continueValidation()
        }
    }

    /**
     * Picks the upload path: a missing main file when one is required only shows a toast; a local
     * video goes to the file stage; a material with any cover starts with covers; a material
     * without covers goes straight to files; anything else, the link case, posts the form
     * directly.
     */
    private fun continueValidation(){
        // isNullOrBlank on file?.name covers both a missing file and an empty name.
        if (file?.name.isNullOrBlank() && (radioButtonFile?.isChecked == true || type == "Material")) {
            Toast.makeText(requireContext(), getString(R.string.file_not_selected), Toast.LENGTH_LONG).show()
        } else if (radioButtonFile != null && radioButtonFile!!.isChecked) {
            println("DOOO 1")
            fileUpload()
        } else if (type == "Material") {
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

    /**
     * Starts the file stage: sub-files first, each with its own initiate call; the main file waits
     * until every sub-file has answered, or goes at once when there are none.
     */
    private fun fileUpload() {
        when (type == "Material") {
            true -> {
                // Materials take their sub-files from the slot files, videos from the picked
                // sub-videos.
                if (!subCoversFilesData.isNullOrEmpty()) {
                    for (i in 0 until subCoversFilesData?.size!!) {
                        // Holds the last index once the loop ends, which
                        // handleSubmitSubFilesSuccessResource compares with the map size.
                        subFilesCounter = i
                        // Paths that cannot be resolved are skipped
                        (if (subCoversFilesData!![i].path == null) {
                            FIlesUtil.getFilePath(requireContext(), subCoversFilesData!![i].uri)
                        } else
                            subCoversFilesData!![i].path)?.let { subFilesPaths?.add(subFilesCounter, it) }
                        // A missing MIME type is stored as empty text, so every index still gets
                        // an entry.
                        subFilesContentType?.add(subFilesCounter, subCoversFilesData!![i].mimeType ?: "")
                        // Path and type are recorded before the call because the success handler
                        // reads them back by index.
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

    /**
     * Cover stage for materials: every sub-cover first, then the main cover once all have
     * answered, then the file stage.
     */
    private fun coverCaseUpload() {
        if (!subCoversImagesData.isNullOrEmpty()) {
            for (i in 0 until subCoversImagesData?.size!!) {
                uploadMultipleCover(i, subCoversImagesData!![i])

            }
        } else {
            singleCoverUpload()
        }
    }

    /**
     * Initiates the main file as the last stage. The path falls back to the resolved uri, then to
     * empty text; the size in MB picks the branch: 400 or more is refused, under 15 is one chunk,
     * otherwise several.
     */
    private fun uploadSingleFile() {
        val filePath = if (file?.path == null) {
            FIlesUtil.getFilePath(requireContext(), file?.uri) ?: ""
        } else
            file?.path!!

        // Set here, after every sub-file, so the service receives the main file's path and type.
        filePathAndroid = filePath
        contentTypeAndroid = file?.mimeType ?: ""
        val sizeBytes = file?.size
        val size = file?.sizeInMB
        // A null size skips the upload without any message.
        if (size != null) {
            if (size >= MAX_FILE_SIZE) Toast.makeText(requireContext(), getString(R.string.file_exceed_the_limi), Toast.LENGTH_LONG).show()
            else if (size < MIN_FILE_SIZE) {
                val chunkSizes = getChunkSizes(filePath)
                fileName = file?.name
                val chunkArray = mutableListOf<String>()
                chunkArray.add(0, "" + sizeBytes)
                val chunkNumberArray = mutableListOf<String>()
                chunkNumberArray.add(0, "1")

                // The result goes to handleSubmitResource, which hands off to the service on
                // success.
                viewModel.addChunksInitiate(file?.name, file?.mimeType, type
                        ?: "", MODULE, chunkSizes).observe(this, Observer {
                    handleSubmitResource(it)
                })
            } else {
                // Same request as the small-file branch; here the chunk map from getChunkSizes
                // holds several entries.
                val chunkSizes = getChunkSizes(filePath)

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
                        ?: "", MODULE, chunkSizes).observe(this, Observer {
                    handleSubmitResource(it)
                })
            }
        }

    }

    // Splits the file length into 15 MB chunks; the last entry holds the remainder.
    private fun getChunkSizes(filePath: String?): Map<Int, Int> {

        // LinkedHashMap keeps the chunk indices in the order 0, 1, 2 when iterated.
        val dataChunks = LinkedHashMap<Int, Int>()

        // Decimal units: one chunk is 15 × 1000 × 1000 = 15,000,000 bytes.
        val oneKb = 1000
        val oneMb = 1000 * oneKb
        val chunkSizeInMb = 15
        val maxSize = chunkSizeInMb * oneMb

        // File.length() is 0 for a file that does not exist, giving the single entry {0: 0}; a
        // null path throws at !!.
        var length = File(filePath!!).length()
        var counter = 0
        // 32,000,000 bytes fills entries 0 and 1 with 15,000,000 and leaves 2,000,000 for entry 2;
        // an exact multiple such as 30,000,000 ends with an entry of 0.
        while (length / maxSize > 0) {
            dataChunks[counter] = maxSize
            counter++
            length -= maxSize.toLong()
        }
        // The remainder is below 15,000,000 here, so toInt cannot overflow.
        dataChunks[counter] = length.toInt()
        return dataChunks
    }

    /**
     * Initiates one sub-file under MODULE and routes the result to handleSubmitSubFilesResource
     * with this index; a file refused for its size sends no request, so its index never enters
     * subFilesPayloadData.
     */
    private fun uploadMultipleFiles(index: Int, file: MediaFile?) {

        val path = file?.path ?: FIlesUtil.getFilePath(requireContext(), file?.uri) ?: ""
        val mimeType = file?.mimeType
        // Overwrites the shared path and type; uploadSingleFile later replaces them with the main
        // file's values.
        filePathAndroid = path
        contentTypeAndroid = mimeType ?: ""
        val fileSizeInMb = (file?.sizeInMB)

        if (fileSizeInMb != null) {
            if (fileSizeInMb >= MAX_FILE_SIZE) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileSizeInMb < MIN_FILE_SIZE) {
                // Under 15 MB, getChunkSizes returns a single entry holding the whole length.
                val chunkSizes = getChunkSizes(filePathAndroid)
                fileName = file?.name
                val fileSize = ArrayList<String>()
                fileSize.add(0, file?.size.toString())
                val chunksNum = ArrayList<String>()
                chunksNum.add(0, "1")
                viewModel.addChunksInitiate(
                    file?.name,
                    file?.mimeType, type ?: "", MODULE, chunkSizes

                )
                    .observe(this, Observer {
                        handleSubmitSubFilesResource(index, it)
                    })
            } else {
                val chunkSizes = getChunkSizes(filePathAndroid)
                val fileSize = (file?.size)

                val chunksNum = fileSize!! / 15000000
                fileName = file?.name
                val chunksSize = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksSize.add(i.toInt(), "15000000")
                }
                val chunksNumbers = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksNumbers.add(i.toInt(), (i + 1).toString())
                }
                viewModel.addChunksInitiate(
                    file?.name, file?.mimeType, type ?: "", MODULE, chunkSizes

                )
                    .observe(this, Observer {
                        handleSubmitSubFilesResource(index, it)


                    })

            }
        }
    }

    /**
     * Initiates the main cover under MODULE_COVER; on success handleSubmitSuccessCoverResource
     * keeps the key and moves on to the file stage.
     */
    private fun singleCoverUpload() {
        val path = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        val mimeType = image?.mimeType

        // Runs after every sub-cover, so these fields end up describing the main cover.
        coverPathAndroid = path
        coverName = image?.name ?: ""
        contentTypeCoverAndroid = mimeType ?: ""
        val fileSize = (image?.size)
        val fileSizeInMb = (image?.sizeInMB)

        // Same size rules as for files: 400 MB or more is refused, and under 15 MB is a single
        // chunk.
        if (fileSizeInMb != null) {
            if (fileSizeInMb >= MAX_FILE_SIZE) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileSizeInMb < MIN_FILE_SIZE) {

                val chunkSizes = getChunkSizes(coverPathAndroid)
                val coverSize = ArrayList<String>()
                coverSize.add(0, fileSize.toString())
                val chunksNum = ArrayList<String>()
                chunksNum.add(0, "1")
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", MODULE_COVER, chunkSizes

                )
                    .observe(this@AddAttachmentFragment, Observer {
                        handleSubmitCoverResource(it)
                    })
            } else {
                val chunkSizes = getChunkSizes(coverPathAndroid)
                val chunksNum = fileSize!! / 15000000
                val chunksSize = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksSize.add(i.toInt(), "15000000")
                }
                val chunksNumbers = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksNumbers.add(i.toInt(), (i + 1).toString())
                }
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", MODULE_COVER, chunkSizes

                )
                    .observe(this@AddAttachmentFragment, Observer {
                        handleSubmitCoverResource(it)
                    })

            }
        }
    }

    /**
     * Initiates one sub-cover; its path and type go into index-keyed lists first, because
     * handleSubmitSubSuccessCoverResource reads them back by index.
     */
    private fun uploadMultipleCover(index: Int, image: MediaFile?) {
        // The last index assigned is kept, and the sub-cover completion check compares the map
        // size with it.
        this.subCoversFilesCounter = index
        val path = subCoversImagesData?.get(index)?.path
            ?: FIlesUtil
                .getFilePath(requireContext(), subCoversImagesData?.get(index)?.uri)
        if (path != null) {
            subCoversPaths?.add(subCoversFilesCounter, path)
        }

        if (subCoversContentType != null) {
            subCoversContentType?.add(
                subCoversFilesCounter,
                subCoversImagesData?.get(index)?.mimeType ?: ""
            )
        }

        val coverPath = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        val mimeType = image?.mimeType
        coverPathAndroid = coverPath
        coverName = image?.name ?: ""
        contentTypeCoverAndroid = mimeType ?: ""
        val fileSize = (image?.size)
        val fileSizeInMb = (image?.sizeInMB)
        if (fileSizeInMb != null) {
            if (fileSizeInMb >= MAX_FILE_SIZE) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileSizeInMb < MIN_FILE_SIZE) {

                val chunkSizes = getChunkSizes(coverPathAndroid)
                val coverSize = ArrayList<String>()
                coverSize.add(0, fileSize.toString())
                val chunksNum = ArrayList<String>()
                chunksNum.add(0, "1")
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", MODULE_COVER, chunkSizes

                )
                    .observe(this, Observer {
                        handleSubmitSubCoverResource(index, it)
                    })

            } else {
                val chunkSizes = getChunkSizes(coverPathAndroid)
                val chunksNum = fileSize!! / 15000000
                val chunksSize = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksSize.add(i.toInt(), "15000000")
                }
                val chunksNumbers = ArrayList<String>()
                for (i in 0..chunksNum) {
                    chunksNumbers.add(i.toInt(), (i + 1).toString())
                }
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType, type ?: "", MODULE_COVER, chunkSizes

                )
                    .observe(this, Observer {
                        handleSubmitSubCoverResource(index, it)
                    })


            }

        }


    }

    //add AttachmentPayload
    private fun getAllAttachmentData():AttachmentPayload{
        //اختيار ملف او نقوم باختيار فيديو واحفظ الصورة المصرغة
        var path = ""
        var mimeType = ""

        // The image sent with the payload is the main cover; when the main file is a video it is
        // replaced by a thumbnail taken from that video.
        path = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        mimeType = image?.mimeType ?: ""

        //make thumbnail video
        if (isVideoFile()){
           generateVideoThumbnail()
            path = thumbFile?.path ?: ""
            // The type is the text after the first dot of the thumbnail's name, so a name x.jpg
            // gives jpg.
            mimeType = thumbFile?.name?.split(".")?.get(1) ?: ""
        }

      // Inside apply, studentsIds, lecturesIds, librariesIds, date and time are the fragment's own
      // fields, since the map has no such members, so building the payload also refreshes them.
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
            // Every child is cast to Chip; a null chip group throws at childCount!!.
            for (i in 0 until chipGroupTags?.childCount!!) {
                val chip = chipGroupTags?.getChildAt(i) as Chip
                add(chip.text.toString())
            }
        }

         date = editTextDate?.text?.toString()
         time = editTextTime?.text?.toString()

         // HH:mm becomes HH:mm:ss, so 09:05 is sent as 09:05:00.
         val publishTime = time
            ?.toDate("HH:mm")
            ?.toString("HH:mm:ss")

          put("title",  editTextTitle?.text?.toString())
          put("comments", editTextDescription?.text?.toString())
          // publish_date is the date text, a space, then the time with seconds.
          put("publish_date",  "$date $publishTime")
          put("type",  type)
          put("vimeo_url",  editTextVimeoLink?.text?.toString())
          put("one_drive",  editTextOneDriveLink?.text?.toString())
          put("youtube_url",  editTextYoutubeLink?.text?.toString())
          put("share_on_timeline",  shareOnTimeline)
          put("course_id",  args.course?.courseId)
          put("sharing_status",  selectedSharingLevelPosition.toString())
          put("user_id",  prefs.userId)
          put("is_premium",  "0")
          // Sends the first value from the loaded data; when uploadFrom is null, the text "null"
          // is sent.
          put("upload_from",  uploadFrom?.get(0).toString())
          put("tags",  tags.joinToString(",") { it })
          put("allow_download",  allowDownload)
          put("content_type",  contentTypeAndroid)
          // co_teacher is added only for a course where the user is a co-teacher; otherwise the
          // key is absent.
          if (args.course?.isCoTeacher == true) {
              put("co_teacher",  "1")
          }
          if (!preparation.isNullOrEmpty()) {
              put("preparation_id[0]",  preparation)
          }
         // Main-file keys only for local files and materials; fileName and originalFileKey are set
         // by uploadSingleFile and handleSubmitSuccessResource before this runs.
         if (radioButtonFile?.isChecked == true || type == "Material"){
             fileName?.let{
                 put("files[main_attachment][original_filename]",  it)
             }
             originalFileKey?.let {
                 put("files[main_attachment][original_key]",  it)
             }
         }
         //if type is "Material" we use cover image
        if (type == "Material"){
            // Cover key from the main cover result; absent when no main cover was uploaded.
            originalCoverKey?.let {
                put("files[main_attachment][cover_key]",  it)
            }
            image?.name?.let {
                put("files[main_attachment][cover_name]", it)
            }
        }
          // Recipients are sent as indexed keys, so two students give users[0] and users[1].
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

        // Names for the sub_attachment entries come from the list whose uploads filled
        // subFilesPayloadData: slot files for materials, sub-videos otherwise.
        val subFilesDataTemp = if (subFilesPayloadData?.isNotEmpty() == true){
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

        // Keys use the list index, so the name and key of item i land under
        // files[sub_attachment][i].
        subFilesPayloadData?.forEach{(index, payload) ->
              put("files[sub_attachment][$index][original_filename]", subFilesDataTemp?.get(index)?.name)
              put("files[sub_attachment][$index][original_key]", payload.originalFileKey)
          }

         // Sub-cover names and keys use the same index space, so sub-cover i lands in the same
         // files[sub_attachment][i] entry as sub-file i.
         if (subCoversPayloadData?.isNotEmpty() == true){
            //when list type is material add to cover list
            if (type == "Material"){
              subCoversPayloadData?.forEach{
                  (index, payload) ->
                  put("files[sub_attachment][$index][cover_name]", subCoversImagesData?.get(index)?.name)
                  put("files[sub_attachment][$index][cover_key]", payload.originalFileKey)
              }
          }
        }

        // Stays "0" unless a watched duration has been chosen.
        var considerWatched = "0"
        val progressText = "${videoReadProgressValueTextView?.text}"
        if (progressText.isNotEmpty()){
           val str = progressText.replace(":",".").toFloat().toString()
           val split = str.split(".")
           val array = floatArrayOf(split[0].toFloat(),split[1].toFloat())
           val outputString = String.format(Locale.ENGLISH, "%.2f", (array[1] / 60))
           val outputFloat = array[0] + outputString.toFloat()
            considerWatched = outputFloat.toString()
        }
          put("consider_watched", considerWatched)
      }

        // body is passed through removeNull before being wrapped with the image path and type.
        return AttachmentPayload(body.removeNull() , path, mimeType)
    }

    /**
     * Link-mode submit: posts the form straight through viewModel.uploadAttachment with no chunk
     * stage; success leaves the screen, and an error shows a toast.
     */
    private fun uploadAttachment() {
        val imagePath = if (image?.path == null) {
            FIlesUtil.getFilePath(requireContext(), image?.uri)
        } else {
            image?.path
        }

        val imageMimeType = image?.mimeType

        val isVideo = isVideoFile()
        var mediaType: String?
        if(isVideo) {
            generateVideoThumbnail()
            val thumbPath = thumbFile?.path

            mediaType = thumbFile?.name?.split(".")?.get(1)
        }

        // Ids are rebuilt from the view model's current selections.
        studentsIds = viewModel.selectedStudents?.filter { it.selected }?.map { it.id }
        lecturesIds = viewModel.selectedLectures?.filter { it.selected }?.map { it.id }
        librariesIds = viewModel.selectedLibraries?.filter { it.selected }?.map { it.id }


        val tagNames = mutableListOf<String>()
        for (i in 0 until chipGroupTags?.childCount!!) {
            val chip = chipGroupTags?.getChildAt(i) as Chip
            tagNames.add(chip.text.toString())
        }


        this.date = editTextDate?.text?.toString()
        this.time = editTextTime?.text?.toString()


        // Same publish_date shape as getAllAttachmentData: the date, a space, then HH:mm:ss.
        val newDate: String = this.date + " " + this.time?.toDate("HH:mm")?.toString("HH:mm:ss")

        // Main links go under [main_attachment] keys here, while the service payload in
        // getAllAttachmentData uses the plain keys.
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
        if (args.course?.isCoTeacher == true) {
            data["co_teacher"] = 1.toString()
        }
        if (radioButtonFile?.isChecked == true || type == "Material") {
            data["files[main_attachment][original_filename]"] = fileName
            data["files[main_attachment][original_key]"] = originalFileKey
        }
        if (type == "Material") {
            data["files[main_attachment][cover_key]"] = originalCoverKey
            data["files[main_attachment][cover_name]"] = coverName
        }
        // Extra links are added as sub_urls; each provider sets url_type when its first extra
        // field is filled, so if several are filled the last one called wins.
        multiYoutubeUrls(data)
        multiVimeoUrls(data)
        multiOneDriveUrls(data)
        studentsIds?.forEachIndexed { index, studentId ->
            data["users[$index]"] = studentId
        }
        lecturesIds?.forEachIndexed { index, lectureId ->
            data["lectures[$index]"] = lectureId
        }
        librariesIds?.forEachIndexed { index, libraryId ->
            data["library[$index]"] = libraryId
        }
        if (!preparation.isNullOrEmpty()) {
            data["preparation_id[0]"] = preparation
        }

        viewModel.uploadAttachment(data)
            .observe(this, Observer(this::handleSubmitUploadResource))
    }



    private fun handleSubmitUploadResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitUploadLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitUploadSuccessResource()
            is Resource.Error<*> -> handleSubmitUploadErrorResource(resource)

        }
    }

    /**
     * While the request runs, the button is emptied and disabled under the spinner; when loading
     * ends its text and state are restored.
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
        findNavController().popBackStack()
    }

    private fun handleSubmitUploadErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }


    /**
     * Adds non-empty extra links under their field position, so filling only the second field
     * sends index 1 alone; url_type "0" is set only if the first extra field is filled.
     */
    private fun multiYoutubeUrls(data: MutableMap<String, String?>) {


        val link1 = editTextYoutubeLinkOne?.text?.toString()
        if (!link1.isNullOrEmpty()) {
            data["youtube_url[sub_urls][0]"] = link1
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

    private fun multiVimeoUrls(data: MutableMap<String, String?>) {


        // Vimeo follows the same pattern, with url_type "1" set by the first extra field.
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

    private fun multiOneDriveUrls(data: MutableMap<String, String?>) {
        // OneDrive follows the same pattern, with url_type "2" set by the first extra field.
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

    /**
     * Public accessors let code outside the fragment read or replace the keys that the payload
     * sends as original_key and cover_key.
     */
    fun getOrigianlFileKey() = originalFileKey
    fun setOrigianlFileKey(originalFileKey: String?) {
        this.originalFileKey = originalFileKey
    }

    fun getOrigianlCoverKey() = originalCoverKey

    fun setOrigianlCoverKey(originalCoverKey: String?) {
        this.originalCoverKey = originalCoverKey
    }


    /**
     * Writes a frame of the main file to a local image with the picker library's extension; with
     * no file, thumbFile becomes null.
     */
    private fun generateVideoThumbnail() {
        thumbFile = file?.saveBitmapFromVideo(context)
    }

    /**
     * True when the main file's MIME type contains video, as video/mp4 does; a missing type counts
     * as not video.
     */
    private fun isVideoFile() = file?.mimeType?.contains("video") == true

    /**
     * Handles the main file's initiate result; the loading state toggles the upload button and its
     * spinner.
     */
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
     * Sub-file results have no loading branch, so the button is not toggled for each sub-file;
     * success stores the payload under its index.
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

    private fun handleSubmitSubSuccessCoverResource(index: Int, success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        // requireNonNull throws NullPointerException with the given message if the response
        // carries no data.
        val subFilesDataPayload = SubFilesPayload(
                success.data?.data?.key,
                Objects.requireNonNull(
                        success.data?.data,
                        "null cannot be cast to non-null type com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper"),
                subCoversPaths?.get(index),
                subCoversContentType?.get(index))

        subCoversPayloadData?.put(index, subFilesDataPayload)

        // Each sub-cover result is stored under its index, so repeated results for one index don't
        // grow the map. Once the map holds subCoversFilesCounter + 1 entries, every sub-cover has
        // answered and the main cover upload starts.
        if (subCoversPayloadData?.size?.minus(1) ==subCoversFilesCounter){
            singleCoverUpload()
        }
    }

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


    /**
     * Last stage: if the service is already uploading, it only shows a toast and the form stays;
     * otherwise it restarts the service with every key, path and payload and leaves the screen.
     */
    private fun handleSubmitSuccessResource(success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        if (FileUploadService.IS_UPLOADING) {
            Toast.makeText(requireContext(), getString(R.string.file_is_uploading), Toast.LENGTH_LONG)
                    .show()
        } else {

            // Stops any previous instance before starting a new one.
            requireContext().stopService(Intent(requireContext(), FileUploadService::class.java))
            // Stored before getAllAttachmentData runs below, so the payload carries the new main
            // file key.
            originalFileKey = success.data?.data?.key

            val serviceIntent = Intent(requireContext(), FileUploadService::class.java)
            serviceIntent.putExtra(
                    "data",
                    Objects.requireNonNull(
                            success.data?.data,
                            "null cannot be cast to non-null type com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper" // ktlint-disable max-line-length
                    ) as Parcelable?
            )
            // Map values are copied into an ArrayList because the extra has to be Serializable.
            serviceIntent.putExtra("subFilesData", ArrayList(subFilesPayloadData?.values))
            serviceIntent.putExtra("attachmentData", getAllAttachmentData())
            serviceIntent.putExtra("filePathAndroid", filePathAndroid)
            serviceIntent.putExtra("contentTypeAndroid", contentTypeAndroid)
            // Null when no main cover was uploaded, as for video attachments.
            serviceIntent.putExtra("coverData", coverSuccessResponse as Parcelable?)
            serviceIntent.putExtra("coverFilePathAndroid", coverPathAndroid)
            serviceIntent.putExtra("coverContentTypeAndroid", contentTypeCoverAndroid)


            // mutableMapOf gives a LinkedHashMap, so the values come in the order the results
            // arrived, which can differ from index order; each SubFilesPayload carries its own key
            // and path.
            serviceIntent.putExtra(
                    "subCoversData",
                    ArrayList(subCoversPayloadData?.values)
            )

            // Started as a foreground service, after which the screen closes without waiting for
            // the upload.
            ContextCompat.startForegroundService(requireContext(), serviceIntent)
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

        subFilesPayloadData?.put(index, subFilesDataPayload)

        // Same completion rule as for sub-covers: with three sub-files and results arriving after
        // the loop, the counter is 2, and the third stored result triggers the main file.
        if (subFilesPayloadData?.size?.minus(1) == subFilesCounter) {
            uploadSingleFile()
        }
    }


    //cover

    fun getCoverSuccessResponse() = coverSuccessResponse

    fun setCoverSuccessResponse(coverSuccessResponse: ChunksInitiateWrapper?) {
        this.coverSuccessResponse = coverSuccessResponse
    }

    /**
     * Keeps the main cover key and result for the service, then starts the file stage; this is how
     * the cover chain reaches the files.
     */
    private fun handleSubmitSuccessCoverResource(success: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {

      originalCoverKey=success.data?.data?.key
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
     * A null message leaves the screen after a generic toast; a server message is shown and the
     * form stays open for another try.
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

    /**
     * Link radios switch downloads off; the local file radio restores the choice from the checkbox
     * that matches the navigation type.
     */
    private fun initOtherVideosListener() {
        radioButtonYoutube?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allowDownload = DO_NOT_ALLOW_DOWNLOAD
            }
            hideKeyboard()
        }
        radioButtonVimeo?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allowDownload = DO_NOT_ALLOW_DOWNLOAD
            }
            hideKeyboard()
        }
        radioButtonFile?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allowDownload = if (args.type == "videos") {
                    if (checkBoxAllowDownloadVideos?.isChecked == true) ALLOW_DOWNLOAD else DO_NOT_ALLOW_DOWNLOAD
                } else if (args.type == "materials") {
                    if (checkBoxAllowDownload?.isChecked == true) ALLOW_DOWNLOAD else DO_NOT_ALLOW_DOWNLOAD
                } else DO_NOT_ALLOW_DOWNLOAD
            }
            hideKeyboard()
        }
    }

    private companion object {
        /**
         * Module names passed to addChunksInitiate: main and sub-files use MODULE, and covers use
         * MODULE_COVER.
         */
        private const val MODULE = "attachment"
        private const val MODULE_COVER = "cover"
        /**
         * Limits in MB compared with sizeInMB: 400 or more is refused, and below 15 is sent as a
         * single chunk.
         */
        private const val MAX_FILE_SIZE = 400.00
        private const val MIN_FILE_SIZE = 15.00

        private const val LECTURES_REQUEST_CODE = 102
        private const val LIBRARIES_REQUEST_CODE = 103

        /**
         * Values sent as allow_download.
         */
        private const val ALLOW_DOWNLOAD = "1"
        private const val DO_NOT_ALLOW_DOWNLOAD = "0"
        private const val ATTACH_IMAGE_REQUEST_CODE = 104
        private const val ATTACH_FILE_VIDEO_REQUEST_CODE = 105
        private const val ATTACH_FILES_REQUEST_CODE = 106
        private const val ATTACH_FILE_DOCUMENT_REQUEST_CODE = 107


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
         * Caps the extra link fields per provider and the material slots at four.
         */
        private const val MAX_SELECTION  = 4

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
        /**
         * onActivityResult matches results by these codes, so the ones in use must stay distinct:
         * 101 to 107 for the main pickers and selections, and 90 to 97 for the material slots.
         */
        private const val REQUEST_CODE_FILE_SELECTION_VCR = 105
        private const val REQUEST_CODE_FILE_SELECTION_ASSIGNMENT = 107

        private const val REQUEST_CODE_IMAGE_SELECTION_ONE = 90
        private const val REQUEST_CODE_IMAGE_SELECTION_TWO = 92
        private const val REQUEST_CODE_IMAGE_SELECTION_THREE = 94
        private const val REQUEST_CODE_IMAGE_SELECTION_FOUR = 96

        private const val REQUEST_CODE_FILE_SELECTION_ONE = 91
        private const val REQUEST_CODE_FILE_SELECTION_TWO = 93
        private const val REQUEST_CODE_FILE_SELECTION_THREE = 95
        private const val REQUEST_CODE_FILE_SELECTION_FOUR = 97
    }
}
